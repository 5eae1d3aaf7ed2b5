/*
 * Seeds a new user with points enabled, a wallet of 100 points and a points-platform account of
 * 500 bound to it. It then logs in from the me tab and moves 30 points in through the transfer
 * screen and its password dialog. Success is judged from the server's store: both balances must
 * move by 30 and the screen must close.
 */
package com.elrirel.luxury.market.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.EditText;

import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.ShopLogin;
import com.elrirel.luxury.market.activity.IntegralTransferActivity;
import com.elrirel.luxury.market.activity.MyCarIntegralActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


/**
 * Request bodies the app encrypts with Des3 (com.common.sdk.utils.Des3) before posting them as
 * {"body": ...}: the server reads them with the same key, and refuses one it cannot decrypt.
 * The screen here is the points transfer, which sends its token, amount and account password so.
 */
public class EncryptedBodyTest extends AccountTestBase {

    /**
     * Reads one numeric field of the first store row matching the key and value; if no row
     * matches, the call on the null result throws.
     */
    private static double balance(String table, String key, String value, String field) {
        return server.store().find(table, key, value).get(field).getAsDouble();
    }

    @Test
    public void encryptedTransferIsReadByTheServer() {
        JsonObject user = newUser("加密");
        String userId = user.get("userId").getAsString();
        server.store().set("users", "userId", userId, "isIntegra", "1");
        JsonObject wallet = new JsonObject();
        wallet.addProperty("userId", user.get("userId").getAsInt());
        wallet.addProperty("cashBalance", 0);
        wallet.addProperty("rewardBalance", 0);
        wallet.addProperty("integraBalance", 100);
        wallet.addProperty("experience", 0);
        server.store().add("wallets", wallet);
        // an account of the points platform of this test's own, bound to the user
        String number = "AC" + userId;
        JsonObject account = new JsonObject();
        account.addProperty("uNumber", number);
        // This password is the one typed into the dialog later, and the balance of 500 is what the
        // transfer draws from.
        account.addProperty("pswd", "135790");
        account.addProperty("balance", 500);
        server.store().add("integraAccounts", account);
        JsonObject binding = new JsonObject();
        binding.addProperty("userId", user.get("userId").getAsInt());
        binding.addProperty("uNumber", number);
        server.store().add("integraBindings", binding);

        ActivityController<MainActivity> main = startMainController();
        loginFromMe(main, phone(user));
        tap(openMe(main.get()).getView().findViewById(R.id.rl_me_integral));
        MyCarIntegralActivity points = follow(main.get(), MyCarIntegralActivity.class);
        tap(points, R.id.tv_roll_in);
        // The transfer screen may be started only after a request, so the test waits for the
        // intent instead of reading it at once.
        IntegralTransferActivity transfer = followWhenStarted(points, IntegralTransferActivity.class);
        // The account number bound above is expected to be filled in already.
        assertEquals(number, ((EditText) transfer.findViewById(R.id.et_user_name)).getText().toString());
        type(transfer, R.id.et_integral, "30");
        tap(transfer, R.id.btn_confirm);
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.et_password)).setText("135790");
        tap(password.findViewById(R.id.tv_submit));

        // 100 + 30 = 130 in the wallet; the exact comparison holds because these whole numbers are
        // exact as doubles.
        waitUntil("the transfer", () -> balance("wallets", "userId", userId, "integraBalance") == 130);
        // 500 - 30 = 470 left on the platform account, checked only after the wallet update has
        // been seen.
        assertEquals(470, balance("integraAccounts", "uNumber", number, "balance"), 0.001);
        waitUntil("the transfer screen to close", transfer::isFinishing);
    }


    private static JsonObject post(String path, String json) {
        return ShopLogin.post(server, path, json);
    }
}
