package com.elrirel.luxury.market.order;

import com.elrirel.luxury.market.ShopLogin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.common.sdk.utils.SpUtils;
import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.stubserver.ShopServer;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The area's test ground: a fresh user of the stand-in server for each test (registered and logged in
 * through the server's own paths, the login saved the way LoginPresenter.saveUserInfo saves it), that
 * user's own rows (wallet, cart lines, orders copied from the seeded ones), and the taps on dialogs,
 * lists and order rows the screens need.
 */
final class OrderFlow {

    private static final AtomicInteger SERIAL = new AtomicInteger((int) (System.nanoTime() % 100000));

    private OrderFlow() {
    }

    /** Registers a new user (pay password 666666 when withPayPassword), logs in as it; returns its userId. */
    static int newUser(ShopServer server, boolean withPayPassword) {
        String phone = String.format("137%08d", SERIAL.incrementAndGet() % 100000000);
        ShopLogin.post(server, "user/send_phone_code_app", "{\"phoneNo\":\"" + phone + "\"}");
        JsonObject reg = ShopLogin.post(server, "user/registered_user_reg", "{\"phoneNo\":\"" + phone
                + "\",\"phoneCode\":\"" + server.store().smsCode(phone) + "\",\"nickName\":\"买家" + phone.substring(5) + "\"}");
        if (!reg.get("success").getAsBoolean()) {
            throw new IllegalStateException("register failed: " + reg);
        }
        int userId = server.store().find("users", "phoneNo", phone).get("userId").getAsInt();
        server.store().set("users", "userId", String.valueOf(userId), "realName", "王先生");
        if (withPayPassword) {
            server.store().set("users", "userId", String.valueOf(userId), "payPassword", md5("666666"));
        }
        ShopLogin.login(server, phone);
        return userId;
    }

    /** Gives the user a wallet (the Me area's "wallets" row) with this cash and these points. */
    static void wallet(ShopServer server, int userId, double cash, double points) {
        JsonObject w = new JsonObject();
        w.addProperty("userId", userId);
        w.addProperty("cashBalance", cash);
        w.addProperty("rewardBalance", 0);
        w.addProperty("integraBalance", points);
        w.addProperty("experience", 0);
        server.store().add("wallets", w);
    }

    static JsonObject walletOf(ShopServer server, int userId) {
        return server.store().find("wallets", "userId", String.valueOf(userId));
    }

    /** A cart line of the user; returns its scId. */
    static int cartLine(ShopServer server, int userId, int type, int relatedId, int shoppingType, int number) {
        int scId = 1;
        for (JsonObject line : server.store().list("shoppingCarts")) {
            scId = Math.max(scId, line.get("scId").getAsInt() + 1);
        }
        JsonObject line = new JsonObject();
        line.addProperty("scId", scId);
        line.addProperty("userId", userId);
        line.addProperty("type", type);
        line.addProperty("relatedId", String.valueOf(relatedId));
        line.addProperty("shoppingType", shoppingType);
        line.addProperty("number", number);
        line.addProperty("createdDate", "2019-06-05 10:00:00");
        server.store().add("shoppingCarts", line);
        return scId;
    }

    /** A copy of a seeded order, as this user's, with a new number; returns the number. */
    static String order(ShopServer server, int userId, String seededOrderNo) {
        JsonObject order = server.store().find("orders", "orderNo", seededOrderNo);
        assertNotNull("seeded order " + seededOrderNo, order);
        String orderNo = "T" + SERIAL.incrementAndGet() + seededOrderNo.substring(8);
        int orderId = 0;
        for (JsonObject o : server.store().list("orders")) {
            orderId = Math.max(orderId, o.get("orderId").getAsInt());
        }
        order.addProperty("orderId", orderId + 1);
        order.addProperty("orderNo", orderNo);
        order.addProperty("userId", userId);
        server.store().add("orders", order);
        return orderNo;
    }

    static JsonObject orderRow(ShopServer server, String orderNo) {
        return server.store().find("orders", "orderNo", orderNo);
    }

    // ---- screens ----

    /** The Me tab of the start screen, shown. */
    static View meTab(MainActivity main) {
        main.findViewById(R.id.rb_main_me).performClick();
        idle();
        return main.findViewById(R.id.rl_shopping_cart).getRootView();
    }

    /** Lets the next tap through CommonUtil.isFastDoubleClick, as a person's second tap a moment later would be. */
    static void nextTapIsNotADoubleClick() {
        try {
            Field f = CommonUtil.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0L);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the positive button of the dialog shown last. */
    static void confirmDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog", d);
        Button b;
        if (d instanceof android.support.v7.app.AlertDialog) {
            b = ((android.support.v7.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE);
        } else {
            b = ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE);
        }
        b.performClick();
        idle();
    }

    /** Picks a row of the list the dialog shown last holds. */
    static void pickInDialog(int position) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog", d);
        ListView list = find(d.getWindow().getDecorView(), ListView.class);
        assertNotNull("a list in the dialog", list);
        pick(list, position);
    }

    /** Taps a row of a list, as the list would report it (its row view carries the adapter's holder). */
    static void pick(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        idle();
    }

    /** Taps the row of a list that shows this text. */
    static void pickText(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text(row(list, i)).contains(text)) {
                pick(list, i);
                return;
            }
        }
        fail("no row shows " + text);
    }

    /** A row view of a list bound to its item, with its own listeners (what a person taps inside a row). */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The order list page (MediumCarFragment) of tab index 0 中规豪车, 1 平行进口, 2 积分商城. */
    static RecyclerView orderList(Activity newOrder, int tab) {
        ViewPager pager = newOrder.findViewById(R.id.vp_order);
        pager.setCurrentItem(tab);
        idle();
        Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab);
        return page.getView().findViewById(R.id.order_recycler);
    }

    /** The laid-out row of the order with this number; fails when the list does not hold it. */
    static View orderRow(RecyclerView list, String orderNo) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 6000);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && text(holder.itemView).contains(orderNo)) {
                return holder.itemView;
            }
        }
        fail("order " + orderNo + " is not in the list");
        return null;
    }

    static String text(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof android.widget.TextView) {
            sb.append(((android.widget.TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static int userIdSaved() {
        return SpUtils.getInt("userId", -1);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
