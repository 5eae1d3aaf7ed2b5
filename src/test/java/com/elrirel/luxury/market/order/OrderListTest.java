/*
 * Each test registers a fresh user with OrderFlow.newUser, copies seeded orders to that user,
 * opens Me → 我的订单 with openOrders and waits for a tab's list with loaded. It then taps rows and
 * their buttons and checks both the screen text and the rows in the server's store. openOrders and
 * loaded are also used by the payment and repurchase tests, and loaded must come after openOrders
 * because it switches the pager of that same activity.
 */
package com.elrirel.luxury.market.order;

import com.elrirel.luxury.market.ShopLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.elrirel.luxury.market.AppTestBase;
import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.CheckLogisticsActivity;
import com.elrirel.luxury.market.activity.OrderDetailActivity;
import com.elrirel.luxury.market.ui.order.NewOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;

/** 我的订单: the lists by kind, an order's detail, and what a row's buttons do. */
public class OrderListTest extends AppTestBase {

    /** Me → 我的订单: each tab lists the user's orders of its kind; a row opens the order's detail. */
    @Test
    public void ordersAreListedByKindAndOpenTheirDetail() {
        // The user has no pay password; it is a new user, so its lists hold only the orders copied
        // below.
        int user = OrderFlow.newUser(server, false);
        // The counts asserted below expect the first two copies on the car tab (index 0) and the
        // third on tab 2.
        String unpaid = OrderFlow.order(server, user, "201905201030000001512");
        String done = OrderFlow.order(server, user, "201904080900000003961");
        String shipped = OrderFlow.order(server, user, "201905181600000007405");

        NewOrderActivity orders = openOrders();
        // loaded only waits for at least one row, so the exact count is checked separately.
        RecyclerView cars = loaded(orders, 0);
        assertEquals(2, cars.getAdapter().getItemCount());
        // orderRow scrolls to each position and lays the list out at 1080×6000 until a row's
        // visible text contains the order number; it fails otherwise.
        assertTrue(OrderFlow.text(OrderFlow.orderRow(cars, unpaid)).contains("待付款"));
        assertTrue(OrderFlow.text(OrderFlow.orderRow(cars, done)).contains("交易成功"));
        RecyclerView goods = loaded(orders, 2);
        assertEquals(1, goods.getAdapter().getItemCount());
        assertTrue(OrderFlow.text(OrderFlow.orderRow(goods, shipped)).contains("定制车模 1:18"));

        // The row is looked up again rather than reused, because orderRow lays the list out anew
        // on each call.
        OrderFlow.orderRow(cars, unpaid).performClick();
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        // A non-empty status text is the sign that the detail has been filled from the server.
        waitUntil("the order detail", () -> ((TextView) detail.findViewById(R.id.tv_order_status)).length() > 0);
        String screen = screen(detail);
        // The whole screen text is the failure message, so a failed check shows what was
        // displayed.
        assertTrue(screen, screen.contains("订单号：" + unpaid) && screen.contains("待付款")
                && screen.contains("保时捷 Cayenne 2019款 3.0T") && screen.contains("北京市朝阳区东三环北路 38 号"));
        assertEquals("立即支付", ((Button) detail.findViewById(R.id.btn_immediate_payment)).getText().toString());
    }

    /** 删除订单 on a finished order → 确定: it leaves the list and the server keeps it as deleted. */
    @Test
    public void deletingAFinishedOrderRemovesItFromTheList() {
        int user = OrderFlow.newUser(server, false);
        // This unpaid copy keeps the list at one row after the deletion, which is the count the
        // wait below expects.
        OrderFlow.order(server, user, "201905201030000001512");
        String done = OrderFlow.order(server, user, "201904080900000003961");

        RecyclerView cars = loaded(openOrders(), 0);
        // The label is checked before tapping, so a row in another state fails here rather than at
        // the dialog.
        Button delete = OrderFlow.orderRow(cars, done).findViewById(R.id.btn_cancellation_order);
        assertEquals("删除订单", delete.getText().toString());
        delete.performClick();
        // confirmDialog taps the positive button of the latest dialog and runs the main looper.
        OrderFlow.confirmDialog();
        waitUntil("the row to go", () -> cars.getAdapter().getItemCount() == 1);
        // The server keeps the row and marks it deleted with "1"; orderRow(server, …) still finds
        // it by number.
        assertEquals("1", OrderFlow.orderRow(server, done).get("deleted").getAsString());
    }

    /** An unpaid order's detail → 取消订单 → 确定: the order is closed and leaves the list. */
    @Test
    public void cancellingAnUnpaidOrderClosesIt() {
        int user = OrderFlow.newUser(server, false);
        String unpaid = OrderFlow.order(server, user, "201905201030000001512");

        NewOrderActivity orders = openOrders();
        RecyclerView cars = loaded(orders, 0);
        OrderFlow.orderRow(cars, unpaid).performClick();
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        waitUntil("the order detail", () -> ((TextView) detail.findViewById(R.id.tv_order_status)).length() > 0);
        tap(detail, R.id.btn_cancellation_order);
        OrderFlow.confirmDialog();
        // The detail screen finishing is the signal that the server has answered the cancellation.
        waitUntil("the detail to close", detail::isFinishing);
        JsonObject order = OrderFlow.orderRow(server, unpaid);
        assertEquals(99, order.get("status").getAsInt());
        assertEquals(2, order.get("styleType").getAsInt());
    }

    /**
     * Goods orders: 提醒发货 on one waiting for shipment tells the shop (once a day), 确认收货 on a
     * shipped one completes it, 查看物流 shows its waybill.
     */
    @Test
    public void goodsOrdersRemindShipmentConfirmReceiptAndShowLogistics() {
        int user = OrderFlow.newUser(server, false);
        // Both copies are goods orders listed on tab 2.
        String waiting = OrderFlow.order(server, user, "201905300930000006118");
        String shipped = OrderFlow.order(server, user, "201905181600000007405");

        NewOrderActivity orders = openOrders();
        RecyclerView goods = loaded(orders, 2);
        // The same button id reads 提醒发货 in this state and 确认收货 on the shipped row.
        Button remind = OrderFlow.orderRow(goods, waiting).findViewById(R.id.btn_immediate_payment);
        assertEquals("提醒发货", remind.getText().toString());
        remind.performClick();
        waitUntil("the reminder", () -> "已提醒商家尽快发货".equals(OrderFlow.toast()));
        // The first tap adds exactly one shipPrompts row for this order.
        assertEquals(1, server.store().list("shipPrompts").stream().filter(p -> waiting.equals(p.get("orderNo").getAsString())).count());
        OrderFlow.orderRow(goods, waiting).findViewById(R.id.btn_immediate_payment).performClick();
        // The second tap on the same day gets the "already reminded" toast instead.
        waitUntil("the second reminder", () -> "今天已经提醒过商家了，请耐心等待".equals(OrderFlow.toast()));

        View row = OrderFlow.orderRow(goods, shipped);
        // On a shipped row, btn_cancellation_order opens the logistics screen.
        row.findViewById(R.id.btn_cancellation_order).performClick();
        OrderFlow.idle();
        CheckLogisticsActivity logistics = follow(orders, CheckLogisticsActivity.class);
        String url = Shadows.shadowOf((WebView) logistics.findViewById(R.id.wv_logistics_detail)).getLastLoadedUrl();
        // The loaded URL must carry the carrier id and end with the seeded order's waybill number.
        assertTrue(url, url.contains("id=shunfeng") && url.endsWith("postid=SF1029384756"));

        Button receive = OrderFlow.orderRow(goods, shipped).findViewById(R.id.btn_immediate_payment);
        assertEquals("确认收货", receive.getText().toString());
        receive.performClick();
        OrderFlow.confirmDialog();
        // The server status must reach 21 before the row's text is expected to change.
        waitUntil("the receipt", () -> OrderFlow.orderRow(server, shipped).get("status").getAsInt() == 21);
        waitUntil("the row to show it", () -> OrderFlow.text(OrderFlow.orderRow(goods, shipped)).contains("交易成功"));
    }

    // ---- steps ----

    /** Me → 我的订单. */
    static NewOrderActivity openOrders() {
        MainActivity main = startMain();
        OrderFlow.meTab(main);
        // rl_me_order is the entry on the Me tab that opens the order lists.
        tap(main, R.id.rl_me_order);
        return follow(main, NewOrderActivity.class);
    }

    /** A tab's list once its first page has come. */
    static RecyclerView loaded(NewOrderActivity orders, int tab) {
        RecyclerView list = OrderFlow.orderList(orders, tab);
        // An empty tab never meets this condition, so loaded suits only tabs that hold at least
        // one order.
        waitUntil("the orders of tab " + tab, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }
}
