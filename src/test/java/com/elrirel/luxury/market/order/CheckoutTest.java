/*
 * Checks settlement from the cart against the orders the test server stores. settleAll goes
 * through CartTest to the confirm screen, then uses field to wait for the screen's private pickup
 * list and points rule to become non-null. choosePickup then sets each line's pickup point from
 * the drawer. After 提交订单, the tests wait for the payment center to be started and read the user's
 * orders with ordersOf. The points-goods test also visits the address list and hands its result
 * back to the confirm screen by hand.
 */
package com.elrirel.luxury.market.order;

import com.elrirel.luxury.market.ShopLogin;

import static com.elrirel.luxury.market.order.OrderFlow.cartLine;
import static com.elrirel.luxury.market.order.OrderFlow.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.elrirel.luxury.market.AppTestBase;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.PaymentCenterActivity;
import com.elrirel.luxury.market.activity.ShoppingCartActivity;
import com.elrirel.luxury.market.activity.ShoppingCartConfirmActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Settling cart lines: the confirm screen, pickup points, the orders it places. */
public class CheckoutTest extends AppTestBase {

    /**
     * 全选 → 结算 → a pickup point for each car → 提交订单: one unpaid order per line, priced by the
     * server, the lines leave the cart, and the payment center asks for the deposits together.
     */
    @Test
    public void settlingTwoCarsPlacesTwoOrdersAndOpensPayment() {
        int user = OrderFlow.newUser(server, false);
        cartLine(server, user, 1, 101, 2, 1);
        cartLine(server, user, 1, 103, 2, 2);

        ShoppingCartConfirmActivity confirm = settleAll(user);
        ListView lines = confirm.findViewById(R.id.lv_confirm);
        choosePickup(confirm, 0, 0);
        choosePickup(confirm, 1, 1);
        assertTrue(OrderFlow.text(row(lines, 1)).contains("上海浦东豪车生活馆"));
        OrderFlow.nextTapIsNotADoubleClick();
        tap(confirm, R.id.btn_settlement);
        // peekNextStartedActivity only looks at the queued intent and leaves it in place, so
        // follow can still open the payment center below.
        waitUntil("the payment center", () -> shadowOf(confirm).peekNextStartedActivity() != null);

        List<JsonObject> orders = ordersOf(user);
        assertEquals(2, orders.size());
        for (JsonObject o : orders) {
            // Each new order is unpaid, with status 19.
            assertEquals(19, o.get("status").getAsInt());
            boolean benz = "101".equals(o.get("relatedId").getAsString());
            assertEquals(benz ? "5000.00" : "6000.00", o.get("totalIntentPrice").getAsString());
            assertEquals(benz ? "1" : "2", o.get("businessId").getAsString());
        }
        // Settled lines leave the cart.
        assertEquals(0, CartTest.linesOf(user).size());

        PaymentCenterActivity pay = follow(confirm, PaymentCenterActivity.class);
        assertEquals("11,000", ((TextView) pay.findViewById(R.id.tv_need_pay)).getText().toString());
    }

    /** 提交订单 before choosing where to pick the car up is refused and places nothing. */
    @Test
    public void settlingWithoutAPickupPointIsRefused() {
        int user = OrderFlow.newUser(server, false);
        cartLine(server, user, 1, 102, 2, 1);

        ShoppingCartConfirmActivity confirm = settleAll(user);
        OrderFlow.nextTapIsNotADoubleClick();
        tap(confirm, R.id.btn_settlement);
        // The refusal happens on the screen, so no order is placed and the cart line stays.
        assertEquals("请选择提车地点", OrderFlow.toast());
        assertEquals(0, ordersOf(user).size());
        assertEquals(1, CartTest.linesOf(user).size());
    }

    /**
     * Points goods from the cart: the confirm screen shows the default address; 更换收货地址 picks
     * another in the address list; 提交订单 (after the points fee notice) ships there.
     */
    @Test
    public void goodsFromTheCartShipToTheChosenAddress() {
        int user = OrderFlow.newUser(server, false);
        OrderFlow.wallet(server, user, 0, 1500);
        // The first address is the default the confirm screen shows. The second is picked later,
        // and its id is kept for the final check.
        AddressTest.address(user, "1", "1");
        String other = AddressTest.address(user, "2", "0");
        cartLine(server, user, 5, 203, 1, 2);

        // Category position 2 is 积分商城, where the points-goods line sits.
        ShoppingCartActivity cart = CartTest.openCategory(CartTest.openCart(), 2);
        assertTrue(OrderFlow.text(row(cart.findViewById(R.id.lv_shopping_cart), 0)).contains("真皮钥匙包"));
        tap(cart, R.id.ll_select_all);
        tap(cart, R.id.btn_settlement);
        ShoppingCartConfirmActivity confirm = follow(cart, ShoppingCartConfirmActivity.class);
        TextView shipTo = confirm.findViewById(R.id.tv_shipping_address);
        waitUntil("the default address", () -> shipTo.getText().toString().contains("建国路 1 号"));

        tap(confirm, R.id.tv_change_address);
        // The intent is taken before follow so it can be passed back with the address list's
        // result, since Robolectric does not deliver activity results on its own.
        android.content.Intent asked = shadowOf(confirm).peekNextStartedActivity();
        com.elrirel.luxury.market.ui.mine.AddressManagementActivity choose =
                follow(confirm, com.elrirel.luxury.market.ui.mine.AddressManagementActivity.class);
        ListView list = choose.findViewById(R.id.lv_address);
        waitUntil("the addresses", () -> list.getAdapter().getCount() == 2);
        OrderFlow.pickText(list, "建国路 2 号");
        // Choosing an address finishes the list with a result.
        assertTrue(choose.isFinishing());
        shadowOf(confirm).receiveResult(asked, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertTrue(shipTo.getText().toString().contains("建国路 2 号"));

        // Waits for the points rule to arrive before settling, as settleAll also does.
        waitUntil("the points rule", () -> field(confirm, "mCashRate") != null);
        OrderFlow.nextTapIsNotADoubleClick();
        tap(confirm, R.id.btn_settlement);
        OrderFlow.confirmDialog(); // 消费积分会产生一定的手续费
        waitUntil("the payment center", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        JsonObject placed = ordersOf(user).get(0);
        assertEquals(other, placed.get("addressId").getAsString());
        // The order keeps the cash total and the points total separately, 300.00 and 100.00.
        assertEquals("300.00", placed.get("totalIntentPrice").getAsString());
        assertEquals("100.00", placed.get("totalIntegral").getAsString());
    }

    // ---- steps ----

    /** Me → 购物车 → 中规新车 → 全选 → 结算: the confirm screen with its pickup points and points rule loaded. */
    static ShoppingCartConfirmActivity settleAll(int user) {
        ShoppingCartActivity cart = CartTest.openCategory(CartTest.openCart(), 0);
        tap(cart, R.id.ll_select_all);
        tap(cart, R.id.btn_settlement);
        ShoppingCartConfirmActivity confirm = follow(cart, ShoppingCartConfirmActivity.class);
        // The wait ends once both private fields are non-null, which is how the screen shows that
        // its pickup points and points rule have arrived.
        waitUntil("pickup points and the points rule", () -> field(confirm, "mBusinessList") != null
                && field(confirm, "mCashRate") != null);
        return confirm;
    }

    /** Taps a line's 提车地点 and picks a point in the drawer that opens. */
    static void choosePickup(ShoppingCartConfirmActivity confirm, int line, int point) {
        ListView lines = confirm.findViewById(R.id.lv_confirm);
        ListView points = confirm.findViewById(R.id.lv_store);
        row(lines, line).findViewById(R.id.rl_car_address).performClick();
        OrderFlow.idle();
        // Fails at once if the drawer holds too few points, instead of picking out of range.
        assertTrue(points.getAdapter().getCount() > point);
        OrderFlow.pick(points, point);
    }

    /**
     * Returns all stored orders of the user in store order, or an empty list when there are none.
     */
    static List<JsonObject> ordersOf(int userId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : server.store().list("orders")) {
            if (o.get("userId").getAsInt() == userId) {
                found.add(o);
            }
        }
        return found;
    }

    /** A private field of a screen: here only to wait for its replies to arrive. */
    static Object field(Object target, String name) {
        try {
            // getDeclaredField finds only fields declared on the object's own class, not inherited
            // ones. A wrong name or any reflection failure becomes an IllegalStateException, which
            // stops a wait at once instead of letting it run on.
            java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
