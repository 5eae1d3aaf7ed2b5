/*
 * Drives the after-sale screen of a finished points-shop order through the app's own views, then
 * checks the records in the test server's store. Each test gets a fresh user and one order from
 * OrderFlow. openAfterSale reaches the screen by walking the order list and clicking the row's
 * button. afterSales reads the results back by filtering the store's aftermarkets by order number.
 * The shipping test first adds an after-sale record for the order, so the screen opens on the
 * shipping form instead of the request form.
 */
package com.elrirel.luxury.market.order;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;

import com.elrirel.luxury.market.AppTestBase;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.ui.order.ApplySalesReturnActivity;
import com.elrirel.luxury.market.ui.order.NewOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** 申请售后 of a finished goods order: the request, and sending the goods back once it is approved. */
public class AfterSaleTest extends AppTestBase {

    /** 申请售后 → 退款, an amount and points within what was paid, a note → 提交申请: it waits for review. */
    @Test
    public void applyingForARefundFilesItForReview() {
        int user = OrderFlow.newUser(server, false);
        String done = OrderFlow.order(server, user, "201905021000000008650");

        ApplySalesReturnActivity apply = openAfterSale(done);
        // Waits for the submit panel to show, so the taps below reach a loaded form.
        waitUntil("the form", () -> apply.findViewById(R.id.ll_submit_apply).getVisibility() == View.VISIBLE);
        tap(apply, R.id.ll_apply_service);
        // Picks the first service in the dialog, 退款, which is stored below as type 1.
        OrderFlow.pickInDialog(0);
        type(apply, R.id.et_price, "100");
        type(apply, R.id.et_integral, "500");
        type(apply, R.id.et_feedback_content, "钥匙包缝线开裂");
        tap(apply, R.id.btn_submit);
        waitUntil("the pending review", () -> apply.findViewById(R.id.ll_audit).getVisibility() == View.VISIBLE);

        List<JsonObject> filed = afterSales(done);
        assertEquals(1, filed.size());
        JsonObject a = filed.get(0);
        assertEquals(1, a.get("type").getAsInt());
        assertEquals("100.00", a.get("price").getAsString());
        assertEquals("50.00", a.get("integra").getAsString()); // the field holds at most what was paid in points
        assertEquals("钥匙包缝线开裂", a.get("directions").getAsString());
        // The order records the request as well: its akType becomes 1.
        assertEquals(1, OrderFlow.orderRow(server, done).get("akType").getAsInt());
    }

    /** 提交申请 without choosing the service is refused and files nothing. */
    @Test
    public void applyingWithoutAServiceIsRefused() {
        int user = OrderFlow.newUser(server, false);
        String done = OrderFlow.order(server, user, "201905021000000008650");

        ApplySalesReturnActivity apply = openAfterSale(done);
        waitUntil("the form", () -> apply.findViewById(R.id.ll_submit_apply).getVisibility() == View.VISIBLE);
        type(apply, R.id.et_feedback_content, "不想要了");
        tap(apply, R.id.btn_submit);
        assertEquals("请选择您申请的服务", OrderFlow.toast());
        // Because the screen refuses before anything is sent, the list of requests for this order
        // stays empty.
        assertEquals(0, afterSales(done).size());
    }

    /** An approved return: the shipping form → a carrier, the waybill, a note → 提交发货信息: the goods are on their way back. */
    @Test
    public void anApprovedReturnTakesTheShippingDetails() {
        int user = OrderFlow.newUser(server, false);
        String done = OrderFlow.order(server, user, "201904220930000009874");
        // Takes the store's after-sale record with afterId "1" as a template, gives it the id "T"
        // plus the order number and this order's number, and adds it. openAfterSale then finds a
        // request for the order, and the screen shows the shipping form.
        JsonObject approved = server.store().find("aftermarkets", "afterId", "1");
        String afterId = "T" + done;
        approved.addProperty("afterId", afterId);
        approved.addProperty("orderNo", done);
        server.store().add("aftermarkets", approved);

        ApplySalesReturnActivity apply = openAfterSale(done);
        waitUntil("the shipping form", () -> apply.findViewById(R.id.ll_apply_sales_return).getVisibility() == View.VISIBLE);
        tap(apply, R.id.ll_logistics_company);
        // Waits until the latest dialog is the carrier AlertDialog before picking; entry 1 comes
        // out as 中通快递 below.
        waitUntil("the carriers", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        OrderFlow.pickInDialog(1);
        type(apply, R.id.et_waybill_no, "ZT0000123456");
        type(apply, R.id.et_instructions, "原包装寄回");
        tap(apply, R.id.btn_submit_info);
        waitUntil("the goods on their way", () -> apply.findViewById(R.id.ll_apply_sales_return).getVisibility() == View.GONE);

        // The return is found by aftermarketId, which is the afterId given to the request above.
        JsonObject sent = server.store().find("returnGoods", "aftermarketId", afterId);
        assertEquals("中通快递", sent.get("logisticsName").getAsString());
        assertEquals("ZT0000123456", sent.get("waybillNumber").getAsString());
        assertEquals("原包装寄回", sent.get("directions").getAsString());
        assertEquals(1, sent.get("refundStatus").getAsInt());
    }

    // ---- steps ----

    /** Me → 我的订单 → 积分商城 → the order's 申请售后. */
    static ApplySalesReturnActivity openAfterSale(String orderNo) {
        NewOrderActivity orders = OrderListTest.openOrders();
        // Position 2 of the list holds the points-shop orders. The assertion makes sure the row's
        // button is in the 申请售后 state before it is clicked.
        Button b = OrderFlow.orderRow(OrderListTest.loaded(orders, 2), orderNo).findViewById(R.id.btn_cancellation_order);
        assertEquals("申请售后", b.getText().toString());
        b.performClick();
        // Settles the click's work before follow looks for the screen it started.
        OrderFlow.idle();
        return follow(orders, ApplySalesReturnActivity.class);
    }

    /**
     * Scans every after-sale record and keeps those whose orderNo equals the given number, in
     * store order. With no match it returns an empty list; a record without orderNo makes
     * getAsString fail on null.
     */
    static List<JsonObject> afterSales(String orderNo) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : server.store().list("aftermarkets")) {
            if (orderNo.equals(a.get("orderNo").getAsString())) {
                found.add(a);
            }
        }
        return found;
    }
}
