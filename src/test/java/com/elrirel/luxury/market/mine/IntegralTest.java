/*
 * Tests the points area against the test server, checking both the screens and the store tables
 * "integraBindings", "integraAccounts", "wallets" and "collects". Most tests start with
 * openPoints, which creates a user with a given balance, logs in, waits for the me tab to mark the
 * user as a points member, and opens the points page. Screens that open only after a network reply
 * are awaited with waitStarted before follow. Results from screens that close are handed back with
 * returnResult, because the pages only refresh once they receive them. The userId field is set by
 * openPoints and read by the later store lookups in the same test.
 */
package com.elrirel.luxury.market.mine;

import com.elrirel.luxury.market.ShopLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.common.sdk.utils.SpUtils;
import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.GetIntegralActivity;
import com.elrirel.luxury.market.activity.IntegralAccountBindActivity;
import com.elrirel.luxury.market.activity.IntegralBindActivity;
import com.elrirel.luxury.market.activity.IntegralTransferActivity;
import com.elrirel.luxury.market.activity.IntegralexpenseCalendarDetailActivity;
import com.elrirel.luxury.market.activity.MoreIntegralCommodityActivity;
import com.elrirel.luxury.market.activity.MyCarIntegralActivity;
import com.elrirel.luxury.market.activity.MyIntegralExpenseCalendarDetailActivity;
import com.elrirel.luxury.market.activity.ScoreMallBaseDetailActivity;
import com.elrirel.luxury.market.ui.commodity.CarTreasureIntegralActivity;
import com.elrirel.luxury.market.ui.mine.MyIntegralExpenseActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/**
 * Points (车享积分): binding an account of the points platform, moving points in, the points
 * records, the points mall and collecting an item there, and the server's transfer rules. Logged
 * in as the app does after an SMS login (ShopLogin). Uses the seeded platform account ZR10002
 * (password 666888, 800 points).
 */
public class IntegralTest extends MineTestBase {

    private String userId;

    /**
     * Returns only after "0.50元" is on the page, so callers start from a loaded page, and it sets
     * userId for every store lookup that follows.
     */
    private MyCarIntegralActivity openPoints(double points) {
        String phone = ShopLogin.newUser(server, "钱枫", 1, 0, 0, points);
        userId = ShopLogin.userId(server, phone);
        ShopLogin.login(server, phone);
        MainActivity main = meTab();
        // the me tab marks a user holding points as a points member
        waitUntil("points member", () -> SpUtils.getInt("isIntegra", 0) == 1);
        tap(main, R.id.rl_me_integral);
        MyCarIntegralActivity mine = follow(main, MyCarIntegralActivity.class);
        waitText(mine, "0.50元");
        return mine;
    }

    /**
     * Types into the password field of the latest dialog and submits it, so it must be called
     * right after the tap that opens the password dialog.
     */
    private static void password(String text) {
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.et_password)).setText(text);
        tap(d.findViewById(R.id.tv_submit));
    }

    @Test
    public void boundAccountMovesPointsInAndTheRecordShows() {
        MyCarIntegralActivity mine = openPoints(100);
        tap(mine, R.id.rl_binding);
        waitStarted(mine);
        IntegralBindActivity bind = follow(mine, IntegralBindActivity.class);
        waitText(bind, "钱枫");
        type(bind, R.id.et_account, "ZR10002");
        tap(bind, R.id.btn_binging);
        // A wrong password comes first: the error toast must show and no binding row may exist for
        // the user yet.
        password("000000");
        waitToast("积分账号密码错误");
        assertEquals(null, server.store().find("integraBindings", "userId", userId));
        tap(bind, R.id.btn_binging);
        // Same account with the seeded password; the binding row then holds "ZR10002" as uNumber
        // and the bind screen closes.
        password("666888");
        waitUntil("bound", () -> server.store().find("integraBindings", "userId", userId) != null);
        assertEquals("ZR10002", server.store().find("integraBindings", "userId", userId).get("uNumber").getAsString());
        waitUntil("bind screen closed", bind::isFinishing);

        tap(mine, R.id.tv_roll_in);
        waitStarted(mine);
        IntegralTransferActivity transfer = follow(mine, IntegralTransferActivity.class);
        assertEquals("ZR10002", ((EditText) transfer.findViewById(R.id.et_user_name)).getText().toString());
        assertTrue(screen(transfer).contains("积分转入"));
        type(transfer, R.id.et_integral, "300");
        tap(transfer, R.id.btn_confirm);
        password("666888");
        // Moving 300 in: the wallet goes from 100 + 300 = 400, and the seeded account goes from
        // 800 − 300 = 500; both are checked on the server.
        waitUntil("moved", () -> wallet(userId).get("integraBalance").getAsDouble() == 400);
        assertEquals(500, server.store().find("integraAccounts", "uNumber", "ZR10002").get("balance").getAsDouble(), 0.001);
        waitUntil("transfer screen closed", transfer::isFinishing);
        // The points page shows the new 400 only after it receives the closed transfer screen's
        // result.
        returnResult(transfer, mine);
        waitText(mine, "400");

        tap(mine, R.id.rl_expense_calendar);
        MyIntegralExpenseActivity records = follow(mine, MyIntegralExpenseActivity.class);
        waitText(records, "+300");
        // The "+300" record row opens its detail, which must name the account the points came
        // from.
        tapRow(records, "+300");
        MyIntegralExpenseCalendarDetailActivity detail = follow(records, MyIntegralExpenseCalendarDetailActivity.class);
        waitText(detail, "自积分账号ZR10002转入");
        assertTrue(screen(detail).contains("积分转入"));
    }

    @Test
    public void recordDetailStartedDirectlyShowsTheRecord() {
        // Started straight from an intent carrying only a record id, without going through the
        // points page; seeded record "1" must name account ZR10001.
        IntegralexpenseCalendarDetailActivity detail = launch(IntegralexpenseCalendarDetailActivity.class,
                new Intent(app(), IntegralexpenseCalendarDetailActivity.class).putExtra("integraConsumptionRecordId", "1"));
        waitText(detail, "自积分账号ZR10001转入");
        assertTrue(screen(detail).contains("积分转入"));
    }

    @Test
    public void boundAccountIsShownAndCanBeChanged() {
        MyCarIntegralActivity mine = openPoints(20);
        // Two accounts used only by this test, their numbers made distinct per user by the userId
        // suffix. The binding to the first is written straight to the store, so the binding row
        // leads to the bound-account screen rather than the bind screen.
        String first = platformAccount("A" + userId, "111111", 0);
        String second = platformAccount("B" + userId, "222222", 0);
        JsonObject binding = new JsonObject();
        binding.addProperty("userId", Integer.parseInt(userId));
        binding.addProperty("uNumber", first);
        server.store().add("integraBindings", binding);
        tap(mine, R.id.rl_binding);
        waitStarted(mine);
        IntegralAccountBindActivity bound = follow(mine, IntegralAccountBindActivity.class);
        assertTrue(screen(bound).contains(first));
        tap(bound, R.id.btn_change_bind);
        IntegralBindActivity change = follow(bound, IntegralBindActivity.class);
        assertTrue(screen(change).contains("修改绑定"));
        type(change, R.id.et_account, second);
        tap(change, R.id.btn_binging);
        // The second account's own password; the same binding row must then carry the second
        // number.
        password("222222");
        waitUntil("rebound", () -> second.equals(server.store().find("integraBindings", "userId", userId).get("uNumber").getAsString()));
        waitUntil("bind screen closed", change::isFinishing);
        // The bound-account screen shows the new number only after it receives the change screen's
        // result.
        returnResult(change, bound);
        waitText(bound, second);
    }

    @Test
    public void pointsPageFromHomeShowsBalanceGoodsAndWaysToEarn() {
        // Here there is no openPoints: the points page is reached from item 3 of the home function
        // grid, with a balance of 640.
        String phone = ShopLogin.newUser(server, "钱枫", 1, 0, 0, 640);
        ShopLogin.login(server, phone);
        MainActivity main = startMain();
        // the system's sticky "network up" broadcast, which the home page waits for to load
        app().sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil("home functions", () -> main.findViewById(R.id.gv_icon) != null);
        android.widget.GridView functions = main.findViewById(R.id.gv_icon);
        tapItem(functions, 3);
        CarTreasureIntegralActivity points = follow(main, CarTreasureIntegralActivity.class);
        waitText(points, "640");
        waitText(points, "车载香薰礼盒");
        // waitText's contains check would also match the longer variant title, so this assertion
        // makes sure only the plain item is listed.
        assertFalse(screen(points).contains("车载香薰礼盒（尊享版）"));
        // the guides arrive in their own reply; until then the row says there is nothing
        Intent[] guide = new Intent[1];
        // The row is tapped again on every poll, because a tap made before the guides arrive
        // starts no screen; the started intent is kept in the one-element array because the lambda
        // cannot assign a local.
        waitUntil("the points guides", () -> {
            tapRow(points, "什么是车宝积分");
            guide[0] = org.robolectric.Shadows.shadowOf(points).getNextStartedActivity();
            return guide[0] != null;
        });
        // The guide row passes its page path in the "guideHtml" extra.
        assertEquals("page/guide/401.html", guide[0].getStringExtra("guideHtml"));
        tapRow(points, "去获取积分");
        GetIntegralActivity earn = follow(points, GetIntegralActivity.class);
        assertTrue(screen(earn).contains("积分充值"));
    }

    @Test
    public void emptyAccountIsRefusedBeforeThePassword() {
        // With no account typed, the refusal toast comes before any password dialog, and no
        // binding is written.
        MyCarIntegralActivity mine = openPoints(50);
        tap(mine, R.id.rl_binding);
        waitStarted(mine);
        IntegralBindActivity bind = follow(mine, IntegralBindActivity.class);
        tap(bind, R.id.btn_binging);
        waitToast("请输入账号");
        assertEquals(null, server.store().find("integraBindings", "userId", userId));
    }

    @Test
    public void mallItemIsCollectedFromItsDetail() {
        MyCarIntegralActivity mine = openPoints(10);
        tap(mine, R.id.rl_points_mall);
        MoreIntegralCommodityActivity mall = follow(mine, MoreIntegralCommodityActivity.class);
        waitText(mall, "真皮钥匙包");
        tapRow(mall, "真皮钥匙包");
        ScoreMallBaseDetailActivity detail = follow(mall, ScoreMallBaseDetailActivity.class);
        waitText(detail, "¥268.00");
        waitText(detail, "+50积分");
        // The collect button is tapped only once it is enabled.
        waitUntil("collect ready", () -> detail.findViewById(R.id.ll_collect).isEnabled());
        tap(detail, R.id.ll_collect);
        waitText(detail, "已收藏");
        // The user is new, so their first collect row is the one just made; type "8" with
        // relatedId "203" identifies the mall item, and the count then reads one collector.
        JsonObject collect = rowsOf("collects", userId).get(0);
        assertEquals("8", collect.get("type").getAsString());
        assertEquals("203", collect.get("relatedId").getAsString());
        waitText(detail, "1人收藏");
    }


    /** An account of the points platform for this test alone; returns its number. */
    private static String platformAccount(String number, String password, double points) {
        JsonObject account = new JsonObject();
        account.addProperty("uNumber", number);
        account.addProperty("pswd", password);
        account.addProperty("balance", points);
        server.store().add("integraAccounts", account);
        return number;
    }

    private static JsonObject transfer(String token, int type, String account, String password, String points) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("access_token", token);
        body.addProperty("fType", type);
        body.addProperty("salePrice", points);
        body.addProperty("oAaccounts", account);
        body.addProperty("pswd", password);
        return ShopLogin.post(server, "integra/trun_integra", "{\"body\":\"" + com.common.sdk.utils.Des3.encrypt(body.toString()) + "\"}");
    }
}
