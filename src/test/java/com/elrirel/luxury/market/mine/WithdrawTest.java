/*
 * Drives withdrawals from the wallet against seeded server data. userWithCard gives a user
 * balances, the stored wallet password hash and one default bank card, then logs in. openWithdraw
 * walks the me tab, wallet and withdraw screen and waits for the card to show; chooseSource picks
 * a source from its dialog by position. Tests type an amount, tap withdraw and type into the
 * password grid found with editTextIn. They then check the server's "bankCashs" and "cashRecords"
 * tables and the wallet balances.
 */
package com.elrirel.luxury.market.mine;

import com.elrirel.luxury.market.ShopLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.WithdrawMoneyActivity;
import com.elrirel.luxury.market.activity.WithdrawMoneyDetailActivity;
import com.elrirel.luxury.market.activity.WithdrawRecordListActivity;
import com.elrirel.luxury.market.ui.mine.MeWalletActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

/**
 * Withdrawing from the wallet: the source, the amount and the wallet password, then the record
 * list and a record's detail; an amount under the minimum; the server's withdrawal rules. Logged in
 * as the app does after an SMS login (ShopLogin).
 */
public class WithdrawTest extends MineTestBase {

    /** MD5 of the wallet password 123456, as the app sends and the server keeps it. */
    private static final String PAY_PASSWORD = "E1DB6F0379E148A24BE84916D1457BD0";

    /**
     * Id of the created user, set by userWithCard and used to select that user's rows and wallet;
     * token holds the login token ShopLogin.login returns.
     */
    private String userId;
    private String token;

    /** A user with 1000 cash, 200 reward, a card and the wallet password 123456, logged in. */
    private void userWithCard() {
        String phone = ShopLogin.newUser(server, "孙俪", 1, 1000, 200, 0);
        userId = ShopLogin.userId(server, phone);
        // The hash is written onto the user's row so the server has a wallet password to compare
        // against what the app sends.
        server.store().set("users", "userId", userId, "payPassword", PAY_PASSWORD);
        JsonObject card = new JsonObject();
        // The user's only card, with id 7000 plus the user id so it stays apart per user, marked
        // default and not deleted; its last four digits 7788 are what openWithdraw waits for.
        card.addProperty("bankCardId", 7000 + Integer.parseInt(userId));
        card.addProperty("userId", Integer.parseInt(userId));
        card.addProperty("bankId", 5);
        card.addProperty("bankNumber", "6225881234567788");
        card.addProperty("userName", "孙俪");
        card.addProperty("bankBranch", "招商银行上海分行");
        card.addProperty("cityId", 201);
        card.addProperty("isDefault", 1);
        card.addProperty("deleted", 0);
        server.store().add("bankCards", card);
        token = ShopLogin.login(server, phone);
    }

    private WithdrawMoneyActivity openWithdraw() {
        MainActivity main = meTab();
        tap(main, R.id.rl_me_wallet);
        MeWalletActivity wallet = follow(main, MeWalletActivity.class);
        tap(wallet, R.id.ll_withdraw);
        waitStarted(wallet);
        WithdrawMoneyActivity withdraw = follow(wallet, WithdrawMoneyActivity.class);
        // "尾号7788" is the tail of the seeded card number, so its appearance means the card has
        // loaded.
        waitText(withdraw, "尾号7788");
        return withdraw;
    }

    /**
     * Opens the source dialog and clicks the item at position which, using a row view built from
     * the dialog's own adapter; idle() lets the choice reach the screen. Position 1 is the cash
     * balance, as the cash test checks.
     */
    private void chooseSource(WithdrawMoneyActivity withdraw, int which) {
        tap(withdraw, R.id.ll_withdraw_source);
        ListView sources = ((AlertDialog) dialog()).getListView();
        sources.performItemClick(sources.getAdapter().getView(which, null, sources), which, which);
        idle();
    }

    @Test
    public void cashWithdrawalIsFiledAndListed() {
        userWithCard();
        WithdrawMoneyActivity withdraw = openWithdraw();
        chooseSource(withdraw, 1);
        assertEquals("现金余额", ((TextView) withdraw.findViewById(R.id.tv_withdraw_source)).getText().toString());
        type(withdraw, R.id.et_withdraw_money, "200");
        tapGuarded(withdraw, R.id.btn_withdraw);
        Dialog password = dialog();
        assertTrue(password.isShowing());
        // No button follows: six digits in the grid are enough for the app to send the withdrawal,
        // so the test just waits for the row.
        editTextIn(password.findViewById(R.id.gp_password)).setText("123456");
        waitUntil("withdrawal filed", () -> rowsOf("bankCashs", userId).size() == 1);

        JsonObject filed = rowsOf("bankCashs", userId).get(0);
        // 200 is filed as pending (status "0") with the source name as remark. Cash drops from
        // 1000 to 800, the reward of 200 is untouched, and one bill record of status "3" is added.
        assertEquals(200, filed.get("cash").getAsDouble(), 0.001);
        assertEquals("0", filed.get("status").getAsString());
        assertEquals("现金余额", filed.get("remark").getAsString());
        assertEquals(800, wallet(userId).get("cashBalance").getAsDouble(), 0.001);
        assertEquals(200, wallet(userId).get("rewardBalance").getAsDouble(), 0.001);
        List<JsonObject> bill = rowsOf("cashRecords", userId);
        assertEquals(1, bill.size());
        assertEquals("3", bill.get(0).get("status").getAsString());

        // After filing, the screen opens the record list, where the withdrawal shows as processing
        // with -200; its detail masks the card number down to its last four digits.
        waitStarted(withdraw);
        WithdrawRecordListActivity records = follow(withdraw, WithdrawRecordListActivity.class);
        waitText(records, "处理中");
        assertTrue(screen(records).contains("-200"));
        tapRow(records, "处理中");
        WithdrawMoneyDetailActivity detail = follow(records, WithdrawMoneyDetailActivity.class);
        waitText(detail, "**** **** **** 7788");
        assertTrue(screen(detail).contains("招商银行"));
        assertTrue(screen(detail).contains("现金余额"));
    }

    @Test
    public void amountUnderTheMinimumStopsBeforeThePassword() {
        userWithCard();
        WithdrawMoneyActivity withdraw = openWithdraw();
        chooseSource(withdraw, 0);
        type(withdraw, R.id.et_withdraw_money, "50");
        tapGuarded(withdraw, R.id.btn_withdraw);
        Dialog shown = dialog();
        assertTrue(shown.isShowing());
        // 50 is under the 100 minimum, so a notice dialog shows instead of the password grid and
        // nothing is filed.
        assertEquals("最低100元", ((TextView) shown.findViewById(R.id.tv_content)).getText().toString());
        assertTrue(shown.findViewById(R.id.gp_password) == null);
        assertEquals(0, rowsOf("bankCashs", userId).size());
    }

    @Test
    public void wrongWalletPasswordFilesNothing() {
        userWithCard();
        WithdrawMoneyActivity withdraw = openWithdraw();
        chooseSource(withdraw, 1);
        type(withdraw, R.id.et_withdraw_money, "300");
        tapGuarded(withdraw, R.id.btn_withdraw);
        editTextIn(dialog().findViewById(R.id.gp_password)).setText("654321");
        // A wrong password gives a toast; nothing is filed and the cash stays at 1000.
        waitToast("钱包密码错误");
        assertEquals(0, rowsOf("bankCashs", userId).size());
        assertEquals(1000, wallet(userId).get("cashBalance").getAsDouble(), 0.001);
    }


    private JsonObject withdraw(String path, String card, String cash) throws Exception {
        JSONish body = new JSONish().put("access_token", token).put("bankCardId", card).put("cash", cash).put("purpose", "测试");
        return ShopLogin.post(server, path, "{\"body\":\"" + com.common.sdk.utils.Des3.encrypt(body.toString()) + "\"}");
    }

    /** A flat JSON object of strings. */
    private static final class JSONish {
        private final JsonObject o = new JsonObject();

        JSONish put(String k, String v) {
            o.addProperty(k, v);
            return this;
        }

        @Override
        public String toString() {
            return o.toString();
        }
    }

    /**
     * Depth-first search: returns v itself if it is an EditText, else the first EditText among its
     * descendants in child order, or null if there is none.
     */
    private static EditText editTextIn(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = editTextIn(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }
}
