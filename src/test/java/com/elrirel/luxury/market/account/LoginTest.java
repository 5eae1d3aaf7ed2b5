package com.elrirel.luxury.market.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.ui.login.LoginActivity;
import com.elrirel.luxury.market.ui.login.VerifyLoginActivity;
import com.elrirel.luxury.market.ui.mine.MeFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Logging in by SMS code from the "me" tab, with and without the second check of account protection. */
public class LoginTest extends AccountTestBase {

    @Test
    public void codeLoginFromMeShowsTheUser() {
        JsonObject user = newUser("登录");
        ActivityController<MainActivity> main = startMainController();
        MeFragment me = openMe(main.get());
        assertEquals("立即登录", meText(me, R.id.tv_login_status));
        assertTrue(me.getView().findViewById(R.id.tv_user_name).getVisibility() != View.VISIBLE);

        loginFromMe(main, phone(user));

        assertEquals(user.get("nickName").getAsString(), meText(me, R.id.tv_user_name));
        assertEquals(View.VISIBLE, me.getView().findViewById(R.id.tv_user_name).getVisibility());
        JsonObject token = server.store().find("tokens", "token", savedToken());
        assertEquals(user.get("userId").getAsInt(), token.get("userId").getAsInt());
        assertEquals("active", token.get("state").getAsString());
        assertTrue(token.get("verified").getAsBoolean());
    }

    /** Issue 7: a protected account on a new device logs in through LoginActivity and VerifyLoginActivity. */
    @Test
    public void protectedAccountLogsInThroughTheSmsCheck() {
        JsonObject user = newUser("保护");
        server.store().set("users", "userId", user.get("userId").getAsString(), "isAegis", "1");
        server.store().set("users", "userId", user.get("userId").getAsString(), "aegisPhoneId", "another-device");
        // its middle four digits come again at its end
        server.store().set("users", "userId", user.get("userId").getAsString(), "phoneNo", phone(user).substring(0, 7) + phone(user).substring(3, 7));
        user = user(user);
        MainActivity main = startMain();
        tap(openMe(main).getView().findViewById(R.id.tv_login_status));
        LoginActivity login = follow(main, LoginActivity.class);

        loginWithCode(login, phone(user));
        String first = ((TextView) login.findViewById(R.id.et_auth_code)).getText().toString();
        VerifyLoginActivity verify = followWhenStarted(login, VerifyLoginActivity.class);
        // the first token waits for the SMS check
        JsonObject pending = server.store().find("tokens", "token", savedToken());
        assertFalse(pending.get("verified").getAsBoolean());
        assertTrue(screen(verify).contains(phone(user).substring(0, 3) + "****" + phone(user).substring(7)));

        // the server sent a second code for the check; the first one is spent
        String second = server.store().smsCode(phone(user));
        assertNotNull(second);
        assertEquals(2, codesSent(phone(user)));
        type(verify, R.id.et_auth_code, first);
        tap(verify, R.id.btn_verify_login);
        waitForToast("验证码错误");
        type(verify, R.id.et_auth_code, second);
        tap(verify, R.id.btn_verify_login);
        MainActivity again = followWhenStarted(verify, MainActivity.class);
        assertTrue(verify.isFinishing());

        MeFragment me = openMe(again);
        assertEquals(user.get("nickName").getAsString(), meText(me, R.id.tv_user_name));
        JsonObject token = server.store().find("tokens", "token", savedToken());
        assertTrue(token.get("verified").getAsBoolean());
        assertEquals("active", token.get("state").getAsString());
        assertEquals("replaced", server.store().find("tokens", "token", pending.get("token").getAsString()).get("state").getAsString());
        // the other code-login screen, which nothing opens, masks the number the same way
        assertTrue(screen(launch(com.elrirel.luxury.market.activity.VerifyLoginActivity.class)).contains(phone(user).substring(0, 3) + "****" + phone(user).substring(7)));
    }

    /** The check screen's new code, asked for without a network, ends in the network toast. */
    @Test
    public void resendingTheCheckCodeWithoutNetworkSaysSo() {
        JsonObject user = newUser("重发");
        server.store().set("users", "userId", user.get("userId").getAsString(), "isAegis", "1");
        server.store().set("users", "userId", user.get("userId").getAsString(), "aegisPhoneId", "another-device");
        LoginActivity login = loginScreen();
        loginWithCode(login, phone(user));
        VerifyLoginActivity verify = followWhenStarted(login, VerifyLoginActivity.class);
        // the resend button comes back after its minute
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(verify.findViewById(R.id.btn_auth_code).isEnabled());

        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(verify, R.id.btn_auth_code);
        waitForToast("网络连接失败，请稍后重试");
        assertFalse(verify.isFinishing());
    }

    @Test
    public void wrongOrMissingCodeKeepsTheUserOut() {
        JsonObject user = newUser("错码");
        LoginActivity login = loginScreen();

        // an empty code is refused before any request
        type(login, R.id.et_user_name, phone(user));
        tap(login, R.id.btn_login);
        assertEquals("请填写验证码", lastToast());
        // a malformed number is shown on the code button and gets no code
        type(login, R.id.et_user_name, "12345");
        tap(login, R.id.tv_getcode);
        assertEquals("手机号格式不正确！", ((TextView) login.findViewById(R.id.tv_getcode)).getText().toString());
        assertNull(server.store().smsCode("12345"));

        // a wrong code: the server refuses, the button comes back, nobody is logged in
        type(login, R.id.et_user_name, phone(user));
        tap(login, R.id.tv_getcode);
        String sent = waitForCode(phone(user), 0);
        waitForToast("验证码发送成功");
        type(login, R.id.et_auth_code, sent.equals("000000") ? "111111" : "000000");
        tap(login, R.id.btn_login);
        TextView getCode = login.findViewById(R.id.tv_getcode);
        waitUntil("the refusal", () -> "验证码错误".equals(getCode.getText().toString()));
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        assertFalse(login.isFinishing());
        assertNull(savedToken());
        assertTrue(server.store().list("tokens").stream().noneMatch(t -> t.get("userId").getAsInt() == user.get("userId").getAsInt()));
    }

    /** The social sign-ins go to their platforms, which answer "cancelled" here; nobody is logged in. */
    @Test
    public void socialSignInThatIsCancelledLogsNobodyIn() {
        LoginActivity login = loginScreen();
        for (int id : new int[]{R.id.ll_we_chat, R.id.ll_qq, R.id.ll_sina}) {
            tap(login, id);
            assertEquals("你取消了授权", lastToast());
        }
        assertFalse(login.isFinishing());
        assertNull(savedToken());
    }
}
