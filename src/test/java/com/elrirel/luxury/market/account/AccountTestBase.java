package com.elrirel.luxury.market.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.elrirel.luxury.market.AppTestBase;
import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.SettingActivity;
import com.elrirel.luxury.market.ui.login.LoginActivity;
import com.elrirel.luxury.market.view.gridpasswordview.GridPasswordView;
import com.elrirel.luxury.market.ui.mine.MeFragment;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Steps of the account tests: a user of the test's own (the server's store is shared by every
 * test of the run, and an SMS code may go to one phone only ten times a day), the "me" tab, and
 * the login a person makes through MeFragment and LoginActivity.
 */
public abstract class AccountTestBase extends AppTestBase {

    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 1000000));

    /** A registered user with a phone of its own; password "Abc12345", no wallet password. */
    protected static JsonObject newUser(String nickName) {
        int n = NEXT.incrementAndGet() % 100000000;
        int id = 1000 + NEXT.get() % 1000000;
        while (server.store().find("users", "userId", String.valueOf(id)) != null) {
            id++;
        }
        JsonObject u = new JsonObject();
        u.addProperty("userId", id);
        u.addProperty("phoneNo", String.format("135%08d", n));
        u.addProperty("password", "1A64A010767F0725FB52111B0A9E9F84");
        u.addProperty("nickName", nickName + id);
        u.addProperty("realName", "");
        u.addProperty("idNo", "");
        u.addProperty("avatar", "");
        u.addProperty("inviteCode", "LX" + id);
        u.addProperty("isAegis", 0);
        u.addProperty("aegisPhoneId", "");
        u.addProperty("status", 0);
        u.addProperty("mark", 1);
        u.addProperty("gradeName", "普通会员");
        u.addProperty("discount", "1.00");
        u.addProperty("isIntegra", 0);
        u.addProperty("payPassword", "");
        u.addProperty("isNews", 1);
        return server.store().add("users", u);
    }

    /** A phone number nobody has registered. */
    protected static String freePhone() {
        String phone;
        do {
            phone = String.format("136%08d", NEXT.incrementAndGet() % 100000000);
        } while (server.store().find("users", "phoneNo", phone) != null);
        return phone;
    }

    protected static String phone(JsonObject user) {
        return user.get("phoneNo").getAsString();
    }

    protected static JsonObject user(JsonObject user) {
        return server.store().find("users", "userId", user.get("userId").getAsString());
    }

    /** Taps the "me" tab and hands back its page. */
    protected static MeFragment openMe(MainActivity main) {
        tap(main, R.id.rb_main_me);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment && f.isVisible()) {
                return (MeFragment) f;
            }
        }
        fail("the me page is not shown");
        return null;
    }

    protected static String meText(MeFragment me, int id) {
        return ((TextView) me.getView().findViewById(id)).getText().toString();
    }

    /** Opens the screen the activity last asked for and keeps its controller, to pause and resume it. */
    protected static <T extends Activity> ActivityController<T> followController(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + expected.getName() + " to be started, got " + next);
        }
        ActivityController<T> c = Robolectric.buildActivity(expected, next);
        c.setup();
        idle();
        return c;
    }

    /** Waits until the activity has asked for the given screen, then opens it. */
    protected static <T extends Activity> T followWhenStarted(Activity from, Class<T> expected) {
        waitUntil(expected.getSimpleName() + " to be started", () -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            return next != null && expected.getName().equals(next.getComponent().getClassName());
        });
        return follow(from, expected);
    }

    /** On the login screen: asks for a code, waits for the server to send it, types it and logs in. */
    protected static void loginWithCode(LoginActivity login, String phone) {
        type(login, R.id.et_user_name, phone);
        String before = server.store().smsCode(phone);
        tap(login, R.id.tv_getcode);
        waitUntil("the SMS code", () -> {
            String code = server.store().smsCode(phone);
            return code != null && !code.equals(before);
        });
        waitForToast("验证码发送成功");
        type(login, R.id.et_auth_code, server.store().smsCode(phone));
        tap(login, R.id.btn_login);
    }

    /** The login screen as a person reaches it: the "me" tab's login entry. */
    protected static LoginActivity loginScreen() {
        MainActivity main = startMain();
        tap(openMe(main).getView().findViewById(R.id.tv_login_status));
        return follow(main, LoginActivity.class);
    }

    /** From the "me" tab through LoginActivity with the code the server sent; the user has no account protection. */
    protected static void loginFromMe(ActivityController<MainActivity> main, String phone) {
        MeFragment me = openMe(main.get());
        tap(me.getView().findViewById(R.id.tv_login_status));
        LoginActivity login = follow(main.get(), LoginActivity.class);
        loginWithCode(login, phone);
        waitUntil("the login to finish", login::isFinishing);
        assertEquals(1006, shadowOf(login).getResultCode());
        main.pause().resume();
        idle();
    }

    /** Logs the new user in from the "me" tab and opens the settings from there. */
    protected static SettingActivity loggedInSettings(JsonObject user) {
        ActivityController<MainActivity> main = startMainController();
        loginFromMe(main, phone(user));
        tap(openMe(main.get()).getView().findViewById(R.id.rl_setting));
        return follow(main.get(), SettingActivity.class);
    }

    /** Types into the six-digit grid, as the keyboard does into its hidden field. */
    protected static void typePassword(Activity a, String digits) {
        GridPasswordView grid = a.findViewById(R.id.gp_password);
        ((TextView) grid.getChildAt(0)).setText(digits);
        idle();
    }

    /** The SMS codes sent to a phone so far. */
    protected static long codesSent(String phone) {
        return server.store().list("smsCodes").stream().filter(r -> r.get("phoneNo").getAsString().equals(phone)).count();
    }

    /** Waits for one more code to reach the phone than before and hands it back. */
    protected static String waitForCode(String phone, long before) {
        waitUntil("an SMS code for " + phone, () -> codesSent(phone) > before);
        return server.store().smsCode(phone);
    }

    /** Taps a button of the dialog shown last, whichever AlertDialog it is. */
    protected static void tapDialogButton(int which) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof android.support.v7.app.AlertDialog) {
            tap(((android.support.v7.app.AlertDialog) d).getButton(which));
        } else {
            tap(((android.app.AlertDialog) d).getButton(which));
        }
    }

    /** Waits for a toast with this text; a timeout names the last toast seen. */
    protected static void waitForToast(String text) {
        long end = System.currentTimeMillis() + 15000;
        while (!text.equals(lastToast())) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the toast \"" + text + "\", last one: " + lastToast());
            }
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static String lastToast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    /** The token the app keeps for the login, as the app writes it (SpUtils, file login_state). */
    protected static String savedToken() {
        return app().getSharedPreferences("login_state", 0).getString("access_token", null);
    }
}
