/*
 * Covers creating an account and the three routes for moving an account to a new phone.
 * Registration is driven from the me tab through the login screen, checking the agreement link,
 * local refusals of empty fields, the server's refusal of a registered number and the agreement
 * checkbox. The new account then logs in from that same login screen. The recovery tests go from
 * the login screen to the find-account chooser and prove ownership by login password, by ID number
 * with a picked photo, or by payment password, each paired with an SMS code for the new phone.
 * Each then checks the accountRequests record and the user's phone number in the server store.
 */
package com.elrirel.luxury.market.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.ui.login.FindAccountActivity;
import com.elrirel.luxury.market.ui.login.FindAuthenticationActivity;
import com.elrirel.luxury.market.ui.login.FindLoginPwdActivity;
import com.elrirel.luxury.market.ui.login.LoginActivity;
import com.elrirel.luxury.market.ui.login.RegisterActivity;
import com.elrirel.luxury.market.ui.mine.MeFragment;
import com.elrirel.luxury.market.ui.setting.GuideDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Registration from the login screen, and getting an account back on a new phone. */
public class RegisterRecoveryTest extends AccountTestBase {

    @Test
    public void newUserRegistersThenLogsIn() {
        // The controller is kept so the main activity can be paused and resumed at the end, which
        // makes the me tab show the new login.
        ActivityController<MainActivity> main = startMainController();
        tap(openMe(main.get()).getView().findViewById(R.id.tv_login_status));
        LoginActivity login = follow(main.get(), LoginActivity.class);
        tap(login, R.id.tv_register);
        RegisterActivity register = follow(login, RegisterActivity.class);

        // the agreement opens in the guide page
        waitUntil("the agreement", () -> {
            // The agreement link is tapped again on every poll until it actually starts an
            // activity.
            tap(register, R.id.tv_register_tip);
            return shadowOf(register).peekNextStartedActivity() != null;
        });
        GuideDetailsActivity agreement = follow(register, GuideDetailsActivity.class);
        assertEquals("豪车超市用户服务协议", ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());

        // Fields are checked in order: an empty nickname is refused first, and once nickname and
        // phone are filled, the empty code is refused next.
        tap(register, R.id.btn_register);
        assertEquals("请填写昵称", lastToast());
        String phone = freePhone();
        // The nickname reuses the free phone's last four characters, so each run gets a distinct
        // name; a phone ending in 5678 gives 新车主5678.
        String nick = "新车主" + phone.substring(7);
        type(register, R.id.et_user_name, nick);
        type(register, R.id.et_phone_no, phone);
        tap(register, R.id.btn_register);
        assertEquals("请填写验证码", lastToast());
        tap(register, R.id.btn_getcode);
        // The number was unused, so waiting past a count of 0 returns the first code sent to it.
        String code = waitForCode(phone, 0);
        waitForToast("验证码发送成功");
        type(register, R.id.et_auth_code, code);
        tap(register, R.id.btn_register);
        // Success finishes the register screen, leaving the login screen it was opened from
        // underneath.
        waitUntil("the registration", register::isFinishing);
        assertEquals("注册成功", lastToast());
        JsonObject user = server.store().find("users", "phoneNo", phone);
        assertEquals(nick, user.get("nickName").getAsString());

        // back on the login screen, the new account logs in
        loginWithCode(login, phone);
        waitUntil("the login", login::isFinishing);
        // A pause and resume of the main activity makes the me tab re-read the login state before
        // the nickname is checked.
        main.pause().resume();
        idle();
        assertEquals(nick, meText(openMe(main.get()), R.id.tv_user_name));
    }

    @Test
    public void registeredPhoneOrUntickedAgreementIsTurnedAway() {
        JsonObject existing = newUser("已注册");
        LoginActivity login = loginScreen();
        tap(login, R.id.tv_register);
        RegisterActivity register = follow(login, RegisterActivity.class);

        type(register, R.id.et_phone_no, phone(existing));
        long before = codesSent(phone(existing));
        tap(register, R.id.btn_getcode);
        TextView getCode = register.findViewById(R.id.btn_getcode);
        // The refusal text appears on the code button itself. The unchanged sent count below shows
        // the server sent no SMS to the registered number.
        waitUntil("the refusal", () -> "该手机号已注册".equals(getCode.getText().toString()));
        assertEquals(before, codesSent(phone(existing)));

        // without the agreement ticked there is no registering
        tap(register, R.id.ll_agreement);
        assertFalse(register.findViewById(R.id.iv_select).isSelected());
        assertFalse(register.findViewById(R.id.btn_register).isEnabled());
    }

    @Test
    public void accountMovesToANewPhoneWithTheLoginPassword() {
        JsonObject user = newUser("找回");
        LoginActivity login = loginScreen();
        tap(login, R.id.tv_find_account);
        FindAccountActivity find = follow(login, FindAccountActivity.class);
        tap(find, R.id.rl_login_pwd);
        FindLoginPwdActivity form = follow(find, FindLoginPwdActivity.class);
        assertEquals("登录密码", ((TextView) form.findViewById(R.id.tv_pwd)).getText().toString());

        String newPhone = freePhone();
        type(form, R.id.et_old_phone, phone(user));
        // With only the old phone filled in, the empty password is refused before any request is
        // made.
        tap(form, R.id.btn_submit);
        assertEquals("登录密码不能为空", lastToast());
        type(form, R.id.et_login_pwd, "Abc99999");
        type(form, R.id.et_new_phone, newPhone);
        tap(form, R.id.tv_get_code);
        String code = waitForCode(newPhone, 0);
        type(form, R.id.et_message_code, code);
        // A wrong login password is refused by the server, and the user's phone number stays the
        // same.
        tap(form, R.id.btn_submit);
        waitForToast("登录密码错误");
        assertEquals(phone(user), user(user).get("phoneNo").getAsString());

        type(form, R.id.et_login_pwd, "Abc12345");
        tap(form, R.id.btn_submit);
        // A dialog that is showing is the sign the recovery went through.
        waitUntil("the recovery", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(newPhone, user(user).get("phoneNo").getAsString());
        JsonObject request = server.store().find("accountRequests", "newMobileNo", newPhone);
        // rcvType 2 marks the login-password route; the ID-card route below records 1 and the
        // payment-password route records 3.
        assertEquals(2, request.get("rcvType").getAsInt());
        assertEquals(phone(user), request.get("oldMobileNo").getAsString());

        // "去登录" leads back to the login, where the new phone works
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        LoginActivity again = follow(form, LoginActivity.class);
        loginWithCode(again, newPhone);
        waitUntil("the login", again::isFinishing);
        assertNotNull(savedToken());
    }

    @Test
    public void accountMovesToANewPhoneWithTheIdCardAndPhoto() throws Exception {
        JsonObject user = newUser("实名找回");
        // The user's ID number is set to the value typed below, so the server can match it.
        server.store().set("users", "userId", user.get("userId").getAsString(), "idNo", "11010119900101123X");
        LoginActivity login = loginScreen();
        tap(login, R.id.tv_find_account);
        FindAccountActivity find = follow(login, FindAccountActivity.class);
        tap(find, R.id.rl_real_name);
        ActivityController<FindAuthenticationActivity> controller = followController(find, FindAuthenticationActivity.class);
        FindAuthenticationActivity form = controller.get();

        // A 10-character ID fails the local format check; the full 18-character ID passes it, so
        // the next refusal is the missing photo.
        type(form, R.id.et_id_cards, "1101011990");
        tap(form, R.id.btn_submit);
        assertEquals("请输入合法的身份证", lastToast());
        type(form, R.id.et_id_cards, "11010119900101123X");
        tap(form, R.id.btn_submit);
        assertEquals("照片不能为空", lastToast());

        // the photo comes back from the image picker
        tap(form, R.id.ll_select_img);
        // The picker is started for a result. The test answers it with a real 40 by 30 PNG written
        // to the cache directory and passed in a string list under select_result.
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        File photo = new File(app().getCacheDir(), "idcard.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getAbsolutePath());
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        // The chosen photo's path is shown on the form.
        assertEquals(photo.getAbsolutePath(), ((TextView) form.findViewById(R.id.tv_img_url)).getText().toString());

        String newPhone = freePhone();
        type(form, R.id.et_new_phone, newPhone);
        tap(form, R.id.tv_get_code);
        type(form, R.id.et_message_code, waitForCode(newPhone, 0));
        tap(form, R.id.btn_submit);
        // The request record is waited for because the photo upload and submission are
        // asynchronous.
        waitUntil("the recovery", () -> server.store().find("accountRequests", "newMobileNo", newPhone) != null);
        JsonObject request = server.store().find("accountRequests", "newMobileNo", newPhone);
        assertEquals(1, request.get("rcvType").getAsInt());
        // The request refers to the uploaded photo by a name that the store can resolve to a saved
        // file.
        assertNotNull(server.store().file(request.get("idPhoto").getAsString()));
        assertEquals(newPhone, user(user).get("phoneNo").getAsString());
        waitUntil("the dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // No token is saved, and the submit button is enabled again once the request is done.
        assertNull(savedToken());
        assertTrue(form.findViewById(R.id.btn_submit).isEnabled());
    }

    @Test
    public void accountMovesToANewPhoneWithThePaymentPassword() {
        JsonObject user = newUser("支付找回");
        // The account gets a fixed stored payPassword. Below, the form accepts 123456 as the
        // payment password, so the server compares against this string.
        server.store().set("users", "userId", user.get("userId").getAsString(), "payPassword", "E1DB6F0379E148A24BE84916D1457BD0");
        LoginActivity login = loginScreen();
        tap(login, R.id.tv_find_account);
        FindAccountActivity find = follow(login, FindAccountActivity.class);
        tap(find, R.id.rl_payment_pwd);
        FindLoginPwdActivity form = follow(find, FindLoginPwdActivity.class);
        assertEquals("支付密码", ((TextView) form.findViewById(R.id.tv_pwd)).getText().toString());

        String newPhone = freePhone();
        type(form, R.id.et_old_phone, phone(user));
        // the login password is not the proof here
        type(form, R.id.et_login_pwd, "Abc12345");
        type(form, R.id.et_new_phone, newPhone);
        tap(form, R.id.tv_get_code);
        type(form, R.id.et_message_code, waitForCode(newPhone, 0));
        tap(form, R.id.btn_submit);
        waitForToast("支付密码错误");
        // On this route the same et_login_pwd field takes the payment password, as its 支付密码 label
        // shows.
        type(form, R.id.et_login_pwd, "123456");
        tap(form, R.id.btn_submit);
        waitUntil("the recovery", () -> newPhone.equals(user(user).get("phoneNo").getAsString()));
        // rcvType 3 marks the payment-password route.
        assertEquals(3, server.store().find("accountRequests", "newMobileNo", newPhone).get("rcvType").getAsInt());
    }
}
