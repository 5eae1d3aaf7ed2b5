/*
 * Exercises the security screen that a logged-in user reaches from settings. It covers switching
 * account protection on and off, changing the login password with local rule checks and a server
 * check of the old one, and resetting it by SMS. It also covers setting, changing and resetting
 * the six-digit wallet password. Each test checks the result in the server store, and where it
 * matters in SpUtils preferences or the saved token. securityController keeps the
 * ActivityController so the wallet test can pause and resume the security screen and see its label
 * refresh, while security() just returns the activity.
 */
package com.elrirel.luxury.market.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.common.sdk.utils.SpUtils;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.ChangePasswordActivity;
import com.elrirel.luxury.market.activity.RetrievePasswordActivity;
import com.elrirel.luxury.market.activity.SecurityAccountActivity;
import com.elrirel.luxury.market.activity.SettingActivity;
import com.elrirel.luxury.market.activity.WalletPasswordActivity;
import com.elrirel.luxury.market.ui.login.LoginActivity;
import com.elrirel.luxury.market.util.TDevice;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Security settings: account protection, the login password (change and recovery) and the wallet password. */
public class SecurityTest extends AccountTestBase {

    /**
     * Stored password strings the store is expected to hold: the first for the account newUser
     * creates, which the other tests log in with as Abc12345, and the second after a change or
     * reset to Xyz12345.
     */
    private static final String MD5_ABC12345 = "1A64A010767F0725FB52111B0A9E9F84";
    private static final String MD5_XYZ12345 = "2309EDB436002C8EAD69445101BF7425";

    private static ActivityController<SecurityAccountActivity> securityController(JsonObject user) {
        SettingActivity setting = loggedInSettings(user);
        tap(setting, R.id.rl_security_account);
        return followController(setting, SecurityAccountActivity.class);
    }

    private static SecurityAccountActivity security(JsonObject user) {
        return securityController(user).get();
    }

    @Test
    public void accountProtectionIsSwitchedOnAndOff() {
        JsonObject user = newUser("保护开关");
        // The permission is granted before the screen opens. Turning protection on stores the
        // device id that TDevice reports as aegisPhoneId, which is compared below.
        shadowOf((Application) app()).grantPermissions("android.permission.READ_PHONE_STATE");
        SecurityAccountActivity security = security(user);
        View protect = security.findViewById(R.id.fl_account_protect);
        assertFalse(protect.isSelected());

        tap(protect);
        // The switch changes state only after the server replies, so its selected state is waited
        // for.
        waitUntil("protection on", protect::isSelected);
        assertEquals(1, user(user).get("isAegis").getAsInt());
        assertEquals(TDevice.getDeviceId(), user(user).get("aegisPhoneId").getAsString());
        // The flag is mirrored locally. Reading with default 0 here and -1 below means a missing
        // key cannot pass either assertion.
        assertEquals(1, SpUtils.getInt("isAegis", 0));

        tap(protect);
        waitUntil("protection off", () -> !protect.isSelected());
        assertEquals(0, user(user).get("isAegis").getAsInt());
        assertEquals(0, SpUtils.getInt("isAegis", -1));
    }

    @Test
    public void loginPasswordIsChangedAndTheUserLoggedOut() {
        JsonObject user = newUser("改密");
        SecurityAccountActivity security = security(user);
        String token = savedToken();
        tap(security, R.id.rl_change_password);
        ChangePasswordActivity change = follow(security, ChangePasswordActivity.class);

        // rules checked on the screen: letters of both cases and digits, the same twice
        type(change, R.id.et_original_password, "Abc12345");
        // An all-lowercase password fails the case rule and is refused on the screen with the
        // rules toast.
        type(change, R.id.et_new_password, "xyz12345");
        tap(change, R.id.btn_confirm);
        assertEquals("必须包含大小写字母和数字,不能使用特殊字符,长度6到20位", lastToast());
        type(change, R.id.et_new_password, "Xyz12345");
        type(change, R.id.et_new_password_again, "Xyz12346");
        tap(change, R.id.btn_confirm);
        assertEquals("两次密码不一致，请重新输入", lastToast());
        // a wrong old password is refused by the server
        type(change, R.id.et_original_password, "Abc99999");
        type(change, R.id.et_new_password_again, "Xyz12345");
        tap(change, R.id.btn_confirm);
        // The server's refusal arrives asynchronously, so the toast is polled for.
        waitUntil("the refusal", () -> "原密码错误".equals(lastToast()));
        // The stored password is unchanged after the refusal.
        assertEquals(MD5_ABC12345, user(user).get("password").getAsString());

        type(change, R.id.et_original_password, "Abc12345");
        tap(change, R.id.btn_confirm);
        // A successful change logs the user out: the login screen starts, the old token ends on
        // the server and none is saved locally.
        followWhenStarted(change, LoginActivity.class);
        assertTrue(change.isFinishing());
        assertEquals(MD5_XYZ12345, user(user).get("password").getAsString());
        assertEquals("ended", server.store().find("tokens", "token", token).get("state").getAsString());
        assertNull(savedToken());
    }

    @Test
    public void forgottenLoginPasswordIsResetWithAnSmsCode() {
        JsonObject user = newUser("忘密");
        SecurityAccountActivity security = security(user);
        tap(security, R.id.rl_change_password);
        ChangePasswordActivity change = follow(security, ChangePasswordActivity.class);
        tap(change, R.id.ll_forget_password);
        RetrievePasswordActivity retrieve = follow(change, RetrievePasswordActivity.class);

        tap(retrieve, R.id.btn_auth_code);
        // Asking for a code with no phone number typed is refused locally.
        assertEquals("请输入手机号，再获取验证码", lastToast());
        type(retrieve, R.id.et_phone_no, phone(user));
        long before = codesSent(phone(user));
        tap(retrieve, R.id.btn_auth_code);
        // Waiting past the earlier count ensures the code used is the one this request sent.
        String code = waitForCode(phone(user), before);
        type(retrieve, R.id.et_auth_code, code);
        type(retrieve, R.id.et_password, "Xyz12345");
        type(retrieve, R.id.et_confirm_password, "Xyz12345");
        tap(retrieve, R.id.btn_modify_login);
        waitUntil("the reset", retrieve::isFinishing);
        assertEquals(MD5_XYZ12345, user(user).get("password").getAsString());
        assertEquals("密码重置成功，请使用新密码", lastToast());
    }

    @Test
    public void walletPasswordIsSetThenChanged() {
        JsonObject user = newUser("钱包");
        ActivityController<SecurityAccountActivity> controller = securityController(user);
        SecurityAccountActivity security = controller.get();
        TextView remark = security.findViewById(R.id.tv_remark);
        // With no wallet password yet, the row offers to set one.
        assertEquals("设置密码", remark.getText().toString());

        tap(security, R.id.rl_wallet_password);
        ActivityController<WalletPasswordActivity> setting = followController(security, WalletPasswordActivity.class);
        WalletPasswordActivity set = setting.get();
        assertEquals("设置钱包密码", ((TextView) set.findViewById(R.id.tv_title)).getText().toString());
        typePassword(set, "123456");
        // The first six digits are accepted and the screen asks for them again.
        assertEquals("请再次输入钱包密码", ((TextView) set.findViewById(R.id.tv_content)).getText().toString());
        // two different entries start over
        typePassword(set, "654321");
        assertEquals("两次输入的密码不一致哦,请重新输入", lastToast());
        // After the mismatch, the next two entries act as a new first entry and its confirmation.
        typePassword(set, "123456");
        typePassword(set, "123456");
        waitUntil("the wallet password", set::isFinishing);
        // The finished wallet activity is driven through pause, stop and destroy, so the security
        // screen alone is resumed when its controller runs next.
        setting.pause().stop().destroy();
        // After 123456 is entered twice, the store holds this string, the same one other tests
        // seed for an existing wallet password.
        assertEquals("E1DB6F0379E148A24BE84916D1457BD0", user(user).get("payPassword").getAsString());

        // Resuming the security screen refreshes the row label now that a wallet password exists.
        controller.pause().resume();
        assertEquals("修改密码", remark.getText().toString());
        tap(security, R.id.rl_wallet_password);
        WalletPasswordActivity change = follow(security, WalletPasswordActivity.class);
        assertEquals("修改钱包密码", ((TextView) change.findViewById(R.id.tv_title)).getText().toString());
        TextView content = change.findViewById(R.id.tv_content);
        // Changing starts by checking the old wallet password on the server, and a wrong one is
        // refused.
        typePassword(change, "999999");
        waitForToast("钱包密码错误");
        typePassword(change, "123456");
        // Only after the old password is accepted does the prompt switch to asking for the new
        // one.
        waitUntil("the old password checked", () -> "请输入新的钱包密码".equals(content.getText().toString()));
        typePassword(change, "888888");
        typePassword(change, "888888");
        waitUntil("the change", change::isFinishing);
        // The stored string changes after 888888 is entered twice.
        assertEquals("21557495541508B13B0D535B0559EB42", user(user).get("payPassword").getAsString());
    }

    @Test
    public void forgottenWalletPasswordIsResetAfterTheSmsCheck() {
        JsonObject user = newUser("钱包重置");
        // Seeding a wallet password lets the wallet screen offer its menu, which is used to switch
        // to the reset flow.
        server.store().set("users", "userId", user.get("userId").getAsString(), "payPassword", "E1DB6F0379E148A24BE84916D1457BD0");
        SecurityAccountActivity security = security(user);
        tap(security, R.id.rl_wallet_password);
        WalletPasswordActivity wallet = follow(security, WalletPasswordActivity.class);
        // The menu turns the screen into the reset flow, with the SMS section shown first.
        tap(wallet, R.id.tv_menu_name);
        assertEquals("重置钱包密码", ((TextView) wallet.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.ll_forget_password).getVisibility());

        long before = codesSent(phone(user));
        tap(wallet, R.id.btn_auth_code);
        String code = waitForCode(phone(user), before);
        tap(wallet, R.id.btn_next);
        // Going on with no code typed is refused locally.
        assertEquals("请输入短信验证码", lastToast());
        type(wallet, R.id.et_auth_code, code);
        tap(wallet, R.id.btn_next);
        // Once the server accepts the code, the SMS section is hidden and the six-digit entry is
        // shown.
        waitUntil("the code checked", () -> wallet.findViewById(R.id.ll_input_password).getVisibility() == View.VISIBLE
                && wallet.findViewById(R.id.ll_forget_password).getVisibility() == View.GONE);
        typePassword(wallet, "246810");
        typePassword(wallet, "246810");
        waitUntil("the reset", wallet::isFinishing);
        assertEquals("重置钱包密码成功", lastToast());
        // The reset password's stored string replaces the seeded one.
        assertEquals("B61AAE5FC36EC0FC155E150773D2FEBC", user(user).get("payPassword").getAsString());
    }
}
