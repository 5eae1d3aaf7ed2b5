/*
 * Checks the wallet screens against server data seeded per test. userWithBills creates a user with
 * set balances and two cash records, one income and one payment, then logs in; openWallet reaches
 * the wallet from the me tab. Tests compare displayed figures with those seeded numbers and, for
 * recharges, with the rows added to the server's "payments" table. userWithBills must run first,
 * since record and rowsOf depend on the userId it sets.
 */
package com.elrirel.luxury.market.mine;

import com.elrirel.luxury.market.ShopLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.CrashBudgetDetailActivity;
import com.elrirel.luxury.market.activity.MonthIncomeActivity;
import com.elrirel.luxury.market.activity.MyIntegralExpenseCalendarDetailActivity;
import com.elrirel.luxury.market.ui.mine.AccountRechargeActivity;
import com.elrirel.luxury.market.ui.mine.MeCrashBudgetDetailActivity;
import com.elrirel.luxury.market.ui.mine.MeWalletActivity;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The wallet and its bills: balances and this week's sums, the bill list with its tabs and a
 * record's detail, this month's income. Logged in as the app does after an SMS login (ShopLogin).
 */
public class WalletBillsTest extends MineTestBase {

    private String userId;

    /** A user with 700 cash, 50 reward and 300 points, who recharged 800 and paid 100 today. */
    private void userWithBills() {
        String phone = ShopLogin.newUser(server, "赵敏", 1, 700, 50, 300);
        userId = ShopLogin.userId(server, phone);
        // Status "2" is the recharge, listed as income, and "1" the payment, listed as expense;
        // the last digits 1 and 2 date them one and two minutes before now.
        record(9001, "2", 800, 800, "微信充值");
        record(9002, "1", 100, 700, "订单支付");
        ShopLogin.login(server, phone);
    }

    /**
     * Adds one cash record to the store. The id is offset by ten times the user id: for user 5,
     * ids 9001 and 9002 become 9051 and 9052, so records of different users stay apart. The time
     * is now minus (id mod 10) minutes, in "yyyy-MM-dd HH:mm:ss".
     */
    private void record(int id, String status, double cash, double balance, String remark) {
        JsonObject r = new JsonObject();
        r.addProperty("cashConsumptionRecordId", id + Integer.parseInt(userId) * 10);
        r.addProperty("userId", Integer.parseInt(userId));
        r.addProperty("status", status);
        r.addProperty("cash", cash);
        r.addProperty("cashBalance", balance);
        r.addProperty("remark", remark);
        r.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - (id % 10) * 60000L)));
        server.store().add("cashRecords", r);
    }

    private MeWalletActivity openWallet() {
        MainActivity main = meTab();
        tap(main, R.id.rl_me_wallet);
        return follow(main, MeWalletActivity.class);
    }

    @Test
    public void walletShowsBalancesAndThisWeeksSums() {
        userWithBills();
        MeWalletActivity wallet = openWallet();
        // Waiting for "¥700" ensures the wallet data has loaded before the other views are read.
        // 750 is the cash 700 plus the reward 50, and this week's 800 and 100 come from the two
        // seeded records.
        waitText(wallet, "¥700");
        assertEquals("¥50", ((android.widget.TextView) wallet.findViewById(R.id.tv_award_balance)).getText().toString());
        assertEquals("750", ((android.widget.TextView) wallet.findViewById(R.id.tv_me_balance)).getText().toString());
        assertEquals("800", ((android.widget.TextView) wallet.findViewById(R.id.tv_income_this_week)).getText().toString());
        assertEquals("100", ((android.widget.TextView) wallet.findViewById(R.id.tv_expend_this_week)).getText().toString());
        waitText(wallet, "300");
        assertEquals("0.50", ((android.widget.TextView) wallet.findViewById(R.id.tv_integral_price)).getText().toString());
    }

    @Test
    public void billListOpensARecordsDetail() {
        userWithBills();
        MeWalletActivity wallet = openWallet();
        tap(wallet, R.id.tv_me_balance);
        MeCrashBudgetDetailActivity bills = follow(wallet, MeCrashBudgetDetailActivity.class);
        // The payment row is labelled "在线支付" and signed -100, while the recharge shows +800.
        waitText(bills, "在线支付");
        waitText(bills, "-100");
        assertTrue(screen(bills).contains("+800"));
        android.support.v4.view.ViewPager pages = bills.findViewById(R.id.vp_crash_budget);
        // Page 2 is the expense tab; its fragment is taken by the same index from the fragment
        // manager, and it must list the payment but not the recharge.
        pages.setCurrentItem(2);
        idle();
        View expensePage = ((android.support.v4.app.FragmentActivity) bills).getSupportFragmentManager().getFragments().get(2).getView();
        waitUntil("expense tab", () -> texts(expensePage).contains("-100"));
        assertFalse(texts(expensePage).contains("+800"));
        tapRow(bills, "在线支付");
        // The detail shows the record's remark, the expense label and the balance of 700 left
        // after the payment.
        MyIntegralExpenseCalendarDetailActivity detail = follow(bills, MyIntegralExpenseCalendarDetailActivity.class);
        waitText(detail, "订单支付");
        assertTrue(screen(detail).contains("支出"));
        assertTrue(screen(detail).contains("700"));
    }

    @Test
    public void monthIncomeListsOnlyIncome() {
        userWithBills();
        MeWalletActivity wallet = openWallet();
        tap(wallet, R.id.ll_month_income);
        MonthIncomeActivity income = follow(wallet, MonthIncomeActivity.class);
        // Only the +800 recharge is listed; its detail shows the remark and the income label.
        waitText(income, "+800");
        assertFalse(screen(income).contains("在线支付"));
        tapRow(income, "+800");
        CrashBudgetDetailActivity detail = follow(income, CrashBudgetDetailActivity.class);
        waitText(detail, "微信充值");
        assertTrue(screen(detail).contains("收入"));
    }

    @Test
    public void rechargeStartsAPaymentOfTheChosenWay() {
        userWithBills();
        MeWalletActivity wallet = openWallet();
        tap(wallet, R.id.ll_recharge);
        AccountRechargeActivity recharge = follow(wallet, AccountRechargeActivity.class);
        assertTrue(screen(recharge).contains("微信支付"));
        // Choosing the "支付宝" row in the payment way dialog replaces the default "微信支付" shown on
        // entry.
        tap(recharge, R.id.rl_payment_way);
        tapRow(dialog().getWindow().getDecorView(), "支付宝");
        assertEquals("支付宝", ((android.widget.TextView) recharge.findViewById(R.id.tv_type_name)).getText().toString());
        type(recharge, R.id.et_price, "150");
        tapGuarded(recharge, R.id.btn_confirm);
        // Confirming with 150 must start a payment whose row records channel "alipay" and amount
        // 150.
        waitUntil("payment started", () -> !rowsOf("payments", userId).isEmpty());
        JsonObject payment = rowsOf("payments", userId).get(0);
        assertEquals("alipay", payment.get("channel").getAsString());
        assertEquals(150, payment.get("amount").getAsDouble(), 0.001);
        // the stand-in Alipay answers unpaid: the balance stays as it was
        assertEquals(700, wallet(userId).get("cashBalance").getAsDouble(), 0.001);
    }

    @Test
    public void emptyRechargeAmountIsRefused() {
        userWithBills();
        MeWalletActivity wallet = openWallet();
        tap(wallet, R.id.ll_recharge);
        AccountRechargeActivity recharge = follow(wallet, AccountRechargeActivity.class);
        // Confirming with the amount field empty shows the amount toast and starts no payment.
        tapGuarded(recharge, R.id.btn_confirm);
        waitToast("请输入充值金额");
        assertTrue(rowsOf("payments", userId).isEmpty());
    }

}
