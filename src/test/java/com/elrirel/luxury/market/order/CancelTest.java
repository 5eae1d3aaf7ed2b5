/*
 * Drives the cancel-purchase screen of a paid car order and checks the cancelCars records on the
 * test server. openCancel reaches the screen from the car orders list and waits until it shows one
 * of its three states: the request form, the pending review or the refund. cancellation seeds a
 * reviewed request for an order, which the refund test needs before it opens the screen.
 * cancellations reads one order's requests back from the store.
 */
package com.elrirel.luxury.market.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import com.elrirel.luxury.market.AppTestBase;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.ui.order.CancelShoppingActivity;
import com.elrirel.luxury.market.ui.order.NewOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** 取消购买 of a paid car: the request with its reason, its review, the refund. */
public class CancelTest extends AppTestBase {

    /** 取消购买 → a reason and a note → 提交申请: the request waits for review. */
    @Test
    public void cancellingAPaidCarFilesARequestForReview() {
        int user = OrderFlow.newUser(server, false);
        String paid = OrderFlow.order(server, user, "201905121415000002347");

        CancelShoppingActivity cancel = openCancel(paid, "取消购买");
        tap(cancel, R.id.ll_reason);
        OrderFlow.pickInDialog(1);
        // Dialog entry 1 sets this reason. It is saved below as reasonId 2, one above the entry's
        // index.
        assertEquals("在别处买到了更优惠的价格", ((android.widget.TextView) cancel.findViewById(R.id.tv_reason)).getText().toString());
        type(cancel, R.id.et_content, "同款车别家便宜两万");
        tap(cancel, R.id.btn_submit);
        waitUntil("the pending review", () -> cancel.findViewById(R.id.ll_cancel_audit).getVisibility() == View.VISIBLE);

        List<JsonObject> filed = cancellations(paid);
        assertEquals(1, filed.size());
        // A new request starts at status 0, before review.
        assertEquals(0, filed.get(0).get("status").getAsInt());
        assertEquals(2, filed.get(0).get("reasonId").getAsInt());
        assertEquals("同款车别家便宜两万", filed.get(0).get("directions").getAsString());
        assertEquals("5000.00", filed.get(0).get("totalIntentPrice").getAsString());
    }

    /** 提交申请 without a reason is refused and files nothing. */
    @Test
    public void cancellingWithoutAReasonIsRefused() {
        int user = OrderFlow.newUser(server, false);
        String paid = OrderFlow.order(server, user, "201905121415000002347");

        CancelShoppingActivity cancel = openCancel(paid, "取消购买");
        type(cancel, R.id.et_content, "不想买了");
        tap(cancel, R.id.btn_submit);
        assertEquals("请选择取消购车原因", OrderFlow.toast());
        assertEquals(0, cancellations(paid).size());
    }

    /** A refunded cancellation: 查看退款 shows the refund, its amount and the request. */
    @Test
    public void aRefundedCancellationShowsTheRefund() {
        int user = OrderFlow.newUser(server, false);
        String failed = OrderFlow.order(server, user, "201903151130000004208");
        // Seeds a reviewed request with refundStatus 1 before the screen opens, so the row offers
        // 查看退款 and the screen shows the refund panel.
        cancellation(failed, 1, 1);

        CancelShoppingActivity cancel = openCancel(failed, "查看退款");
        waitUntil("the refund", () -> cancel.findViewById(R.id.ll_refund_info).getVisibility() == View.VISIBLE);
        String screen = screen(cancel);
        // The amount appears with a thousands separator, ¥3,000. On failure the assertion message
        // is the whole screen text.
        assertTrue(screen, screen.contains("退款成功") && screen.contains("¥3,000") && screen.contains("家里临时有事"));
    }

    // ---- steps ----

    /** Me → 我的订单 → the car's row button with this label: the cancel screen, its state loaded. */
    static CancelShoppingActivity openCancel(String orderNo, String label) {
        NewOrderActivity orders = OrderListTest.openOrders();
        View row = OrderFlow.orderRow(OrderListTest.loaded(orders, 0), orderNo);
        // The label may sit on either of two buttons, depending on the order's state. The cancel
        // button is tried first, then the payment button, and the assertion fails if neither
        // carries the label.
        Button b = row.findViewById(R.id.btn_cancellation_order);
        if (!label.equals(b.getText().toString())) {
            b = row.findViewById(R.id.btn_immediate_payment);
        }
        assertEquals(label, b.getText().toString());
        b.performClick();
        OrderFlow.idle();
        CancelShoppingActivity cancel = follow(orders, CancelShoppingActivity.class);
        // Once its data arrives, the screen reveals one of three panels. Waiting for any of them
        // lets each caller check whichever state it expects.
        waitUntil("the cancel screen", () -> cancel.findViewById(R.id.ll_apply).getVisibility() == View.VISIBLE
                || cancel.findViewById(R.id.ll_refund_info).getVisibility() == View.VISIBLE
                || cancel.findViewById(R.id.ll_cancel_audit).getVisibility() == View.VISIBLE);
        return cancel;
    }

    /** A reviewed cancellation of the order (status 1) with this refund state, as the shop's review leaves it. */
    static void cancellation(String orderNo, int status, int refundStatus) {
        // deepCopy leaves the template request with cancelCarId 1 unchanged in the store.
        JsonObject c = server.store().find("cancelCars", "cancelCarId", "1").deepCopy();
        int id = 0;
        // Gives the copy the next id after the largest stored one: with ids 1 and 3 present, it
        // gets 4.
        for (JsonObject r : server.store().list("cancelCars")) {
            id = Math.max(id, r.get("cancelCarId").getAsInt());
        }
        c.addProperty("cancelCarId", id + 1);
        c.addProperty("orderNo", orderNo);
        c.addProperty("status", status);
        c.addProperty("refundStatus", refundStatus);
        server.store().add("cancelCars", c);
    }

    /**
     * Returns the order's cancellation requests in store order, or an empty list if there are
     * none.
     */
    static List<JsonObject> cancellations(String orderNo) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : server.store().list("cancelCars")) {
            if (orderNo.equals(c.get("orderNo").getAsString())) {
                found.add(c);
            }
        }
        return found;
    }
}
