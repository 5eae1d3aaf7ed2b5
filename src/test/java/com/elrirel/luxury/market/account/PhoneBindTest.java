/*
 * Runs the whole phone-rebinding flow against the test server. A logged-in user opens phone
 * binding from settings and passes an SMS check for the bound phone inside a dialog. On the change
 * screen the user is refused for an empty number and for one owned by another account, and finally
 * moves to a free number. The closing asserts read the server store and the saved token, showing
 * the number replaced and the session ended.
 */
package com.elrirel.luxury.market.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.TextView;

import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.PhoneBindActivity;
import com.elrirel.luxury.market.activity.SettingActivity;
import com.elrirel.luxury.market.ui.mine.ChangeBindActivity;
import com.elrirel.luxury.market.ui.setting.GuideDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Moving the login to another phone: the old phone's code first, then the new one's. */
public class PhoneBindTest extends AccountTestBase {

    @Test
    public void boundPhoneIsChangedAfterBothChecks() {
        JsonObject user = newUser("换绑");
        // a number whose middle four digits come again at its end
        String end = phone(user).substring(7);
        // Rebuilds the number as 137 followed by its last four digits twice, so the hidden middle
        // equals the visible end. For example, a last four of 4321 gives 13743214321.
        server.store().set("users", "userId", user.get("userId").getAsString(), "phoneNo", "137" + end + end);
        // The user is read back so that phone() returns the number just written to the store.
        user = user(user);
        String old = phone(user);
        SettingActivity setting = loggedInSettings(user);
        String token = savedToken();
        tap(setting, R.id.rl_phone_bind);
        PhoneBindActivity bind = follow(setting, PhoneBindActivity.class);
        // Keeps the first three and last four characters, so 13743214321 shows as 137****4321.
        String masked = old.substring(0, 3) + "****" + old.substring(7);
        assertEquals(masked, ((TextView) bind.findViewById(R.id.tv_phone_num)).getText().toString());

        // the old phone's check, in the dialog
        tap(bind, R.id.btn_change_bind);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("验证码将发送至已绑定手机：" + masked, ((TextView) dialog.findViewById(R.id.tv_phone)).getText().toString());
        // Submitting with no code typed is refused on the spot with a toast.
        tap(dialog.findViewById(R.id.btn_submit));
        assertEquals("请输入验证码", lastToast());
        // Counting the codes already sent to the old phone lets waitForCode wait for a newer one
        // rather than return an earlier code.
        long before = codesSent(old);
        tap(dialog.findViewById(R.id.btn_auth_code));
        ((TextView) dialog.findViewById(R.id.et_auth_code)).setText(waitForCode(old, before));
        tap(dialog.findViewById(R.id.btn_submit));
        // The dialog's submit is checked by the server first, so the change screen is waited for
        // rather than expected at once.
        ChangeBindActivity change = followWhenStarted(bind, ChangeBindActivity.class);

        // the statement is the rebinding terms
        waitUntil("the statement", () -> {
            // The statement link is tapped again on every poll until it actually starts an
            // activity.
            tap(change, R.id.tv_statement);
            return org.robolectric.Shadows.shadowOf(change).peekNextStartedActivity() != null;
        });
        GuideDetailsActivity terms = follow(change, GuideDetailsActivity.class);
        assertEquals("手机号换绑说明", ((TextView) terms.findViewById(R.id.tv_title)).getText().toString());

        tap(change, R.id.btn_confirm);
        assertEquals("请输入更换的新手机号", lastToast());
        // a phone that belongs to another account is refused
        JsonObject other = newUser("占用");
        // The other account's phone is turned away by the server even with an arbitrary code
        // typed.
        type(change, R.id.et_phone_no, phone(other));
        type(change, R.id.et_auth_code, "123456");
        tap(change, R.id.btn_confirm);
        waitForToast("该手机号已被注册");

        String newPhone = freePhone();
        type(change, R.id.et_phone_no, newPhone);
        tap(change, R.id.btn_auth_code);
        type(change, R.id.et_auth_code, waitForCode(newPhone, 0));
        tap(change, R.id.btn_confirm);
        // Success returns to the main activity. The store then shows the new number and the old
        // token ended, and no token is kept locally, so the user must log in again.
        followWhenStarted(change, MainActivity.class);
        assertEquals(newPhone, user(user).get("phoneNo").getAsString());
        assertEquals("ended", server.store().find("tokens", "token", token).get("state").getAsString());
        assertNull(savedToken());
        waitForToast("手机号更换成功，请重新登录");
    }
}
