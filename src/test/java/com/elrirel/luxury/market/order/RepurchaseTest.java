/*
 * Both tests copy a seeded failed car order to a fresh user and reach the confirm-order screen
 * through openConfirm, which goes from the order list to the order's detail and its 重新购买 button.
 * openConfirm then waits for the pickup-point list. One test picks a point, types a requirement
 * and submits. It then checks the new order row on the server and the intent queued for the
 * payment center. The other test submits without a point and checks that the user still has only
 * the copied order.
 */
package com.elrirel.luxury.market.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.elrirel.luxury.market.AppTestBase;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.ConfirmOrderActivity;
import com.elrirel.luxury.market.activity.OrderDetailActivity;
import com.elrirel.luxury.market.activity.PaymentCenterActivity;
import com.elrirel.luxury.market.ui.order.NewOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The confirm-order screen, reached by 重新购买 on a failed car order. */
public class RepurchaseTest extends AppTestBase {

    /** 重新购买 → a pickup point → 提交订单: a new unpaid order of the same car, and the payment center for its deposit. */
    @Test
    public void buyingAgainPlacesANewOrderForTheSameCar() {
        int user = OrderFlow.newUser(server, false);
        String failed = OrderFlow.order(server, user, "201903151130000004208");

        ConfirmOrderActivity confirm = openConfirm(failed);
        tap(confirm, R.id.rl_car_address);
        // pickText taps the first row whose visible text contains the name and fails when no row
        // does.
        OrderFlow.pickText(confirm.findViewById(R.id.lv_store), "深圳南山进口车中心");
        assertEquals("深圳南山进口车中心", ((TextView) confirm.findViewById(R.id.tv_car_address)).getText().toString());
        type(confirm, R.id.et_order_require, "白色");
        // This resets CommonUtil's lastClickTime to 0, so the submit tap is not taken as a double
        // click after the taps just made.
        OrderFlow.nextTapIsNotADoubleClick();
        tap(confirm, R.id.btn_confirm);
        // A queued intent for the next screen shows that the order was placed.
        waitUntil("the payment center", () -> shadowOf(confirm).peekNextStartedActivity() != null);

        // The placed order is the user's order whose number differs from the copied failed order.
        JsonObject placed = null;
        for (JsonObject o : CheckoutTest.ordersOf(user)) {
            if (!failed.equals(o.get("orderNo").getAsString())) {
                placed = o;
            }
        }
        assertEquals("103", placed.get("relatedId").getAsString());
        assertEquals(19, placed.get("status").getAsInt());
        assertEquals("3", placed.get("businessId").getAsString());
        assertEquals("白色", placed.get("commodityDemand").getAsString());
        // The intent is only peeked, so the payment center is not actually started.
        Intent next = shadowOf(confirm).peekNextStartedActivity();
        assertEquals(PaymentCenterActivity.class.getName(), next.getComponent().getClassName());
        // The deposit is passed as a two-decimal string, and the order number must match the
        // placed row.
        assertEquals("3000.00", next.getStringExtra("price"));
        assertEquals(placed.get("orderNo").getAsString(), next.getStringExtra("orderNo"));
    }

    /** 提交订单 without a pickup point is refused and places nothing. */
    @Test
    public void buyingWithoutAPickupPointIsRefused() {
        int user = OrderFlow.newUser(server, false);
        String failed = OrderFlow.order(server, user, "201903151130000004208");

        ConfirmOrderActivity confirm = openConfirm(failed);
        // The double-click guard is reset here too, so the refusal comes from the missing pickup
        // point.
        OrderFlow.nextTapIsNotADoubleClick();
        tap(confirm, R.id.btn_confirm);
        // The toast is checked right after the tap, with no wait.
        assertEquals(confirm.getString(R.string.tips_choose_location_lift), OrderFlow.toast());
        // Only the copied failed order exists, so nothing was placed.
        assertEquals(1, CheckoutTest.ordersOf(user).size());
    }

    /** Me → 我的订单 → the failed order → 重新购买: the confirm screen with its pickup points and points rule loaded. */
    static ConfirmOrderActivity openConfirm(String orderNo) {
        NewOrderActivity orders = OrderListTest.openOrders();
        RecyclerView cars = OrderListTest.loaded(orders, 0);
        OrderFlow.orderRow(cars, orderNo).performClick();
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        Button again = detail.findViewById(R.id.btn_immediate_payment);
        // On this order the button shares the 立即支付 id; its label becomes 重新购买 once the detail has
        // loaded.
        waitUntil("the order detail", () -> "重新购买".equals(again.getText().toString()));
        tap(again);
        ConfirmOrderActivity confirm = follow(detail, ConfirmOrderActivity.class);
        ListView points = confirm.findViewById(R.id.lv_store);
        // The wait also needs the latest dialog to be no longer showing.
        waitUntil("pickup points and the points rule", () -> points.getAdapter() != null
                && points.getAdapter().getCount() > 0 && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(screen(confirm).contains("保时捷 Cayenne 2019款 3.0T"));
        return confirm;
    }
}
