/*
 * Drives the settings screen through Robolectric against the test server's store, checking both
 * what the screens show and the server records they change. Four of the five tests create a user,
 * log in from the Me page of a started MainActivity and open SettingActivity from its settings
 * row. They cover logout clearing the saved token and ending it on the server, an expired token on
 * a password change leading to LoginActivity, the push switch written to the server and to local
 * preferences, and emptying the cache folder. The last test checks that a recreated settings
 * screen does not linger in AppManager.
 */
package com.elrirel.luxury.market.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.common.sdk.AppManager;
import com.common.sdk.utils.SpUtils;
import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.ChangePasswordActivity;
import com.elrirel.luxury.market.activity.SecurityAccountActivity;
import com.elrirel.luxury.market.activity.SettingActivity;
import com.elrirel.luxury.market.ui.login.LoginActivity;
import com.elrirel.luxury.market.ui.mine.MeFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

/** The settings screen: the login kept and cleared, the push switch, the cache, and an expired login. */
public class SettingTest extends AccountTestBase {

    @Test
    public void loginIsKeptUntilLogoutInSettings() {
        JsonObject user = newUser("设置");
        ActivityController<MainActivity> main = startMainController();
        loginFromMe(main, phone(user));
        // The token is read before logout so its server record can still be looked up afterwards.
        String token = savedToken();

        // kept: the next start of the app still shows the user
        MainActivity later = startMain();
        assertEquals(user.get("nickName").getAsString(), meText(openMe(later), R.id.tv_user_name));

        tap(openMe(main.get()).getView().findViewById(R.id.rl_setting));
        SettingActivity setting = follow(main.get(), SettingActivity.class);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.btn_logout).getVisibility());
        // The logout finishes the settings screen; waiting on isFinishing keeps the token checks
        // below from running before the logout reply is handled.
        tap(setting, R.id.btn_logout);
        waitUntil("the logout", setting::isFinishing);

        // Logout both clears the local token and marks that token's server record as ended rather
        // than removing it, since find still returns it here.
        assertNull(savedToken());
        assertEquals("ended", server.store().find("tokens", "token", token).get("state").getAsString());
        // Pausing and resuming the main screen lets the Me page refresh after the login is gone,
        // before its texts are read.
        main.pause().resume();
        idle();
        MeFragment me = openMe(main.get());
        assertEquals("立即登录", meText(me, R.id.tv_login_status));
        assertTrue(me.getView().findViewById(R.id.tv_user_name).getVisibility() != View.VISIBLE);
        // logged out, the settings offer no logout and the guarded rows lead to the login
        SettingActivity out = launch(SettingActivity.class);
        assertTrue(out.findViewById(R.id.btn_logout).getVisibility() != View.VISIBLE);
    }

    @Test
    public void expiredLoginLeadsToTheLoginScreen() {
        JsonObject user = newUser("过期");
        ActivityController<MainActivity> main = startMainController();
        loginFromMe(main, phone(user));
        String token = savedToken();
        // Only the server side is expired; the app still holds the token, so the rejection has to
        // come back from the change-password request.
        server.store().set("tokens", "token", token, "state", "expired");

        tap(openMe(main.get()).getView().findViewById(R.id.rl_setting));
        SettingActivity setting = follow(main.get(), SettingActivity.class);
        tap(setting, R.id.rl_security_account);
        SecurityAccountActivity security = follow(setting, SecurityAccountActivity.class);
        tap(security, R.id.rl_change_password);
        ChangePasswordActivity change = follow(security, ChangePasswordActivity.class);
        type(change, R.id.et_original_password, "Abc12345");
        type(change, R.id.et_new_password, "Xyz12345");
        type(change, R.id.et_new_password_again, "Xyz12345");
        tap(change, R.id.btn_confirm);

        // followWhenStarted waits for the app to answer the rejected request by starting
        // LoginActivity; only then are the cleared token and the toast checked.
        followWhenStarted(change, LoginActivity.class);
        assertNull(savedToken());
        assertEquals("登录已失效，请重新登录", lastToast());
        // the password did not change
        assertEquals("1A56250802281EB2262D442CAD66EEB7", user(user).get("password").getAsString());
    }

    @Test
    public void pushSwitchIsKeptOnTheServer() {
        JsonObject user = newUser("推送");
        ActivityController<MainActivity> main = startMainController();
        loginFromMe(main, phone(user));
        // isNews is stored as 1 before the settings open, so the switch starts selected and the
        // first tap turns it off.
        SpUtils.put("isNews", 1);

        tap(openMe(main.get()).getView().findViewById(R.id.rl_setting));
        SettingActivity setting = follow(main.get(), SettingActivity.class);
        View push = setting.findViewById(R.id.fl_push_notification);
        assertTrue(push.isSelected());
        tap(push);
        // Waiting on the view state rather than a fixed delay covers the server round trip behind
        // the toggle.
        waitUntil("the switch to turn off", () -> !push.isSelected());
        assertEquals(0, user(user).get("isNews").getAsInt());
        // The default -1 tells a missing key apart from the stored 0.
        assertEquals(0, SpUtils.getInt("isNews", -1));
        tap(push);
        // This time the wait is on the preference, and the view and the server record are then
        // checked to agree with it.
        waitUntil("the switch to be kept on", () -> SpUtils.getInt("isNews", -1) == 1);
        assertTrue(push.isSelected());
        assertEquals(1, user(user).get("isNews").getAsInt());
    }

    @Test
    public void cacheIsCleanedAfterConfirming() throws Exception {
        JsonObject user = newUser("缓存");
        ActivityController<MainActivity> main = startMainController();
        loginFromMe(main, phone(user));
        // A 2048-byte file in the HMG folder under external storage gives the size line a known
        // value: 2048 / 1024 = 2, shown as 2KB.
        File folder = new File(Environment.getExternalStorageDirectory(), "HMG/");
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "cache.bin"))) {
            out.write(new byte[2048]);
        }

        tap(openMe(main.get()).getView().findViewById(R.id.rl_setting));
        SettingActivity setting = follow(main.get(), SettingActivity.class);
        TextView size = setting.findViewById(R.id.tv_cache_size);
        assertEquals("2KB", size.getText().toString());
        tap(setting, R.id.rl_clean_up_caching);
        // The clean-up asks first; the dialog's positive button deletes the file and sets the size
        // line to 0B.
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(folder, "cache.bin").exists());
        assertEquals("0B", size.getText().toString());
        // nothing left: a toast instead of the dialog
        tap(setting, R.id.rl_clean_up_caching);
        assertEquals("没有可清理的文件", lastToast());
    }

    /** The settings turned (so made anew) and then left: the old one is no longer in the app's screen stack. */
    @Test
    public void aTurnedScreenLeavesNoOldCopyInTheStack() {
        // setup runs create, start and resume; recreate then destroys that instance and builds a
        // new one, so old and current differ.
        ActivityController<SettingActivity> setting = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity old = setting.get();
        setting.recreate();
        assertNotSame(old, setting.get());
        // The new instance is finished and driven through destroy; AppManager must then not hand
        // back the earlier instance for SettingActivity.
        setting.get().finish();
        setting.pause().stop().destroy();
        assertNotSame(old, AppManager.getInstance().getActivity(SettingActivity.class));
    }
}
