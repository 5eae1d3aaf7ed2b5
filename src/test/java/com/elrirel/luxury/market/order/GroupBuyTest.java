/*
 * Runs one group-buy purchase end to end through the app, from the home page to the refund,
 * checking the orders, groupParticipants and order states the test server holds after each step.
 * openGroup walks home → 车宝积分 → 获取积分 → 拼团购车 to the named group. It is called three times, each on
 * a new main screen, because the group's apply button changes with the buyer's order: first it
 * places an order, then it opens that order, then it invites joining again. Every step after the
 * first uses the order number read after the first one.
 */
package com.elrirel.luxury.market.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrirel.luxury.market.AppTestBase;
import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.ConfirmOrderActivity;
import com.elrirel.luxury.market.activity.GetIntegralActivity;
import com.elrirel.luxury.market.activity.GroupPurchaseActivity;
import com.elrirel.luxury.market.activity.GroupPurchaseDetailActivity;
import com.elrirel.luxury.market.activity.OrderDetailActivity;
import com.elrirel.luxury.market.activity.PaymentCenterActivity;
import com.elrirel.luxury.market.activity.RefundInfoActivity;
import com.elrirel.luxury.market.ui.commodity.CarTreasureIntegralActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * A group buy: joining it places its order (confirm screen, kind 7), paying the deposit; leaving it
 * afterwards turns the order into a refund, shown by 查看退款; once refunded the buyer may join again.
 */
public class GroupBuyTest extends AppTestBase {

    /**
     * This is one long test because each step needs the order the step before left behind: placed,
     * paid, refunding, then refunded.
     */
    @Test
    public void joiningPayingAndLeavingAGroupBuy() {
        int user = OrderFlow.newUser(server, true);
        OrderFlow.wallet(server, user, 8000, 0);

        // 报名参团 → a pickup point → 提交订单: the order of kind 7, unpaid, tied to the participation
        GroupPurchaseDetailActivity group = openGroup(startMain(), "宝马 7 系 十人团购");
        tap(group, R.id.btn_apply);
        ConfirmOrderActivity confirm = follow(group, ConfirmOrderActivity.class);
        ListView points = confirm.findViewById(R.id.lv_store);
        // The screen is ready once the pickup points are listed and the latest dialog is no longer
        // showing.
        waitUntil("pickup points and the points rule", () -> points.getAdapter() != null
                && points.getAdapter().getCount() > 0 && !ShadowDialog.getLatestDialog().isShowing());
        tap(confirm, R.id.rl_car_address);
        OrderFlow.pick(points, 0);
        OrderFlow.nextTapIsNotADoubleClick();
        tap(confirm, R.id.btn_confirm);
        waitUntil("the payment center", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        JsonObject order = CheckoutTest.ordersOf(user).get(0);
        String orderNo = order.get("orderNo").getAsString();
        // The order is of kind 7, with relatedId "1" and a deposit of 5000.00.
        assertEquals(7, order.get("type").getAsInt());
        assertEquals("1", order.get("relatedId").getAsString());
        assertEquals("5000.00", order.get("totalIntentPrice").getAsString());
        // A participation record is stored under the same order number.
        assertNotNull(server.store().find("groupParticipants", "orderNo", orderNo));

        // the deposit from the wallet
        PaymentCenterActivity pay = follow(confirm, PaymentCenterActivity.class);
        waitUntil("the wallet balance and the points rule", () ->
                ((TextView) pay.findViewById(R.id.tv_balance)).length() > 0
                        && ((TextView) pay.findViewById(R.id.tv_need_integral)).length() > 0);
        tap(pay, R.id.rl_wallet_balance);
        // Paying from the wallet asks for the pay password; once paid, the order holds status 20.
        PaymentTest.typePayPassword("666666");
        waitUntil("the payment", pay::isFinishing);
        assertEquals(20, OrderFlow.orderRow(server, orderNo).get("status").getAsInt());

        // 已报名: the group's button opens the order; 取消拼团 → 确定 turns it into a refund
        GroupPurchaseDetailActivity again = openGroup(startMain(), "宝马 7 系 十人团购");
        tap(again, R.id.btn_apply);
        OrderDetailActivity detail = follow(again, OrderDetailActivity.class);
        Button leave = detail.findViewById(R.id.btn_cancel);
        // Now that the buyer has joined, the group's button opens the order detail, whose cancel
        // button reads 取消拼团 once it has loaded.
        waitUntil("the order detail", () -> "取消拼团".equals(leave.getText().toString()) && leave.getVisibility() == View.VISIBLE);
        tap(leave);
        OrderFlow.confirmDialog();
        Button refund = detail.findViewById(R.id.btn_immediate_payment);
        waitUntil("the refund", () -> "查看退款".equals(refund.getText().toString()));
        // Leaving the group relabels the button 查看退款 and sets the order's isAdd to 1.
        assertEquals(1, OrderFlow.orderRow(server, orderNo).get("isAdd").getAsInt());
        tap(refund);
        RefundInfoActivity info = follow(detail, RefundInfoActivity.class);
        String screen = screen(info);
        // The refund is still in progress and shows the full deposit, ¥5,000.
        assertTrue(screen, screen.contains("退款中") && screen.contains("¥5,000"));

        // once the shop has paid it back (the order fails as refunded), the buyer may join again
        server.store().set("orders", "orderNo", orderNo, "status", "99");
        server.store().set("orders", "orderNo", orderNo, "styleType", "1");
        GroupPurchaseDetailActivity later = openGroup(startMain(), "宝马 7 系 十人团购");
        Button apply = later.findViewById(R.id.btn_apply);
        waitUntil("the group open to join", () -> "立即报名".equals(apply.getText().toString()));
    }

    /** Home → 车宝积分 → 获取积分 → 拼团购车 → the group buy with this title, loaded. */
    static GroupPurchaseDetailActivity openGroup(MainActivity main, String title) {
        // the home page fills in once it hears the network is there
        app().sendBroadcast(new android.content.Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil("the home page", () -> main.findViewById(R.id.gv_icon) != null);
        GridView functions = main.findViewById(R.id.gv_icon);
        // Clicks the fourth home grid item, 车宝积分, passing a view built by the adapter for that
        // position.
        functions.performItemClick(functions.getAdapter().getView(3, null, functions), 3, 3);
        OrderFlow.idle();
        CarTreasureIntegralActivity treasure = follow(main, CarTreasureIntegralActivity.class);
        tap(treasure, R.id.ll_get_integral);
        GetIntegralActivity get = follow(treasure, GetIntegralActivity.class);
        tap(get, R.id.ll_group_purchase);
        GroupPurchaseActivity groups = follow(get, GroupPurchaseActivity.class);
        ListView list = groups.findViewById(R.id.lv_common);
        // The list must hold at least one group before the title is searched for.
        waitUntil("the group buys", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        OrderFlow.pickText(list, title);
        GroupPurchaseDetailActivity group = follow(groups, GroupPurchaseDetailActivity.class);
        // The detail counts as loaded once its private groupPurchase field is set.
        waitUntil("the group buy", () -> CheckoutTest.field(group, "groupPurchase") != null);
        return group;
    }
}
