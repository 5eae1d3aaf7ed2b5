package com.elrirel.luxury.market.order;

import com.elrirel.luxury.market.ShopLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.sdk.utils.Des3;
import com.elrirel.luxury.market.AppTestBase;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.PaymentCenterActivity;
import com.elrirel.luxury.market.ui.order.NewOrderActivity;
import com.elrirel.luxury.market.view.RoundDialog;
import com.elrirel.luxury.market.view.gridpasswordview.GridPasswordView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The payment center: the wallet (pay password checked on the server) pays the cash part and the
 * order moves on; WeChat and Alipay (stand-ins that never pay) leave it unpaid.
 */
public class PaymentTest extends AppTestBase {

    /** An unpaid order 立即支付 → 钱包余额支付 → pay password: the deposit leaves the wallet and the car waits for pickup. */
    @Test
    public void walletPaysTheDepositAndTheOrderWaitsForPickup() {
        int user = OrderFlow.newUser(server, true);
        OrderFlow.wallet(server, user, 5000, 0);
        String orderNo = OrderFlow.order(server, user, "201905201030000001512");

        PaymentCenterActivity pay = payFromOrderList(orderNo);
        assertEquals("3,000", ((TextView) pay.findViewById(R.id.tv_need_pay)).getText().toString());
        tap(pay, R.id.rl_wallet_balance);
        typePayPassword("666666");
        waitUntil("the payment to finish", pay::isFinishing);

        JsonObject order = OrderFlow.orderRow(server, orderNo);
        assertEquals(20, order.get("status").getAsInt());
        assertEquals(4, order.get("payMode").getAsInt());
        assertEquals("3000.00", order.get("paidCash").getAsString());
        assertEquals(2000.0, OrderFlow.walletOf(server, user).get("cashBalance").getAsDouble(), 0.001);
        boolean billed = false;
        for (JsonObject r : server.store().list("cashRecords")) {
            billed |= r.get("userId").getAsInt() == user && "1".equals(r.get("status").getAsString())
                    && r.get("cash").getAsDouble() == 3000.0;
        }
        assertTrue("the payment is in the user's cash bill", billed);
    }

    /** A wrong pay password is refused: nothing leaves the wallet and the order stays unpaid. */
    @Test
    public void wrongPayPasswordPaysNothing() {
        int user = OrderFlow.newUser(server, true);
        OrderFlow.wallet(server, user, 5000, 0);
        String orderNo = OrderFlow.order(server, user, "201905201030000001512");

        PaymentCenterActivity pay = payFromOrderList(orderNo);
        tap(pay, R.id.rl_wallet_balance);
        typePayPassword("123456");
        waitUntil("the refusal", () -> "钱包密码错误".equals(OrderFlow.toast()));

        assertFalse(pay.isFinishing());
        assertEquals(19, OrderFlow.orderRow(server, orderNo).get("status").getAsInt());
        assertEquals(5000.0, OrderFlow.walletOf(server, user).get("cashBalance").getAsDouble(), 0.001);
    }

    /**
     * WeChat and Alipay get a prepay order from the server, but their clients (stand-ins here)
     * never report a payment, so the order stays unpaid and the payment center stays open.
     */
    @Test
    public void wechatAndAlipayLeaveTheOrderUnpaid() throws Exception {
        int user = OrderFlow.newUser(server, false);
        String orderNo = OrderFlow.order(server, user, "201905201030000001512");

        PaymentCenterActivity pay = payFromOrderList(orderNo);
        tap(pay, R.id.rl_aliPay);
        waitUntil("the Alipay order", () -> prepays(orderNo, "alipay") == 1);
        tap(pay, R.id.rl_wx);
        waitUntil("the WeChat order", () -> prepays(orderNo, "wechat") == 1);
        Thread.sleep(300);
        OrderFlow.idle();

        assertFalse(pay.isFinishing());
        JsonObject order = OrderFlow.orderRow(server, orderNo);
        assertEquals(19, order.get("status").getAsInt());
        assertEquals("0.00", order.get("paidCash").getAsString());
    }

    // ---- steps ----

    /** Me → 我的订单 → the order's 立即支付: the payment center with its wallet balance and points rule loaded. */
    static PaymentCenterActivity payFromOrderList(String orderNo) {
        NewOrderActivity orders = OrderListTest.openOrders();
        RecyclerView list = OrderFlow.orderList(orders, 0);
        waitUntil("the orders", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        View row = OrderFlow.orderRow(list, orderNo);
        row.findViewById(R.id.btn_immediate_payment).performClick();
        OrderFlow.idle();
        PaymentCenterActivity pay = follow(orders, PaymentCenterActivity.class);
        waitUntil("the wallet balance and the points rule", () ->
                ((TextView) pay.findViewById(R.id.tv_balance)).length() > 0
                        && ((TextView) pay.findViewById(R.id.tv_need_integral)).length() > 0);
        return pay;
    }

    /** Types a pay password into the dialog the wallet payment opens. */
    static void typePayPassword(String password) {
        waitUntil("the pay password dialog", () -> ShadowDialog.getLatestDialog() instanceof RoundDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        GridPasswordView grid = OrderFlow.find(d.getWindow().getDecorView(), GridPasswordView.class);
        assertNotNull(grid);
        ((EditText) grid.getChildAt(0)).setText(password);
        OrderFlow.idle();
    }

    static int prepays(String orderNo, String channel) {
        int n = 0;
        for (JsonObject p : server.store().list("payments")) {
            if (p.get("orderNo").getAsString().contains(orderNo) && channel.equals(p.get("channel").getAsString())
                    && "prepay".equals(p.get("state").getAsString())) {
                n++;
            }
        }
        return n;
    }

    static String body(String json) throws Exception {
        JsonObject o = new JsonObject();
        o.addProperty("body", Des3.encrypt(json));
        return o.toString();
    }
}
