package com.elrirel.luxury.market.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.common.sdk.utils.SpUtils;
import com.elrirel.luxury.market.AppTestBase;
import com.elrirel.luxury.market.ShopLogin;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowToast;

import java.util.Random;

/**
 * Steps the commodity tests share: a login, reading and tapping lists, and waiting for screens.
 * <p>
 * Logging in: a test that changes a user's data (collections, consultations, offers to sell a car)
 * registers its own user through the server's SMS and registration paths, then logs in through
 * the SMS login path and saves the login under the keys LoginPresenter.saveUserInfo writes.
 */
public abstract class CommodityTestBase extends AppTestBase {

    private static final Random RANDOM = new Random();

    /** Registers a new user and saves its login as the app does after an SMS login; returns its userId. */
    protected static int loginNewUser() {
        String phone = "1361" + String.format("%07d", RANDOM.nextInt(10000000));
        post("user/send_phone_code_app", "{\"phoneNo\":\"" + phone + "\"}");
        JsonObject reg = post("user/registered_user_reg", "{\"phoneNo\":\"" + phone + "\",\"phoneCode\":\""
                + server.store().smsCode(phone) + "\",\"nickName\":\"选车" + phone.substring(7) + "\"}");
        if (!reg.get("success").getAsBoolean()) {
            throw new IllegalStateException("register failed: " + reg);
        }
        post("user/send_phone_code_app", "{\"phoneNo\":\"" + phone + "\"}");
        JsonObject reply = post("user_phone/phone_code_login", "{\"phoneNo\":\"" + phone + "\",\"phoneCode\":\""
                + server.store().smsCode(phone) + "\",\"phoneId\":\"commodity-test\"}");
        if (!reply.get("success").getAsBoolean()) {
            throw new IllegalStateException("login failed: " + reply);
        }
        JsonObject bean = reply.getAsJsonObject("json");
        SpUtils.put("userId", bean.get("userId").getAsInt());
        SpUtils.put("phoneNo", str(bean, "phoneNo"));
        SpUtils.put("nickName", str(bean, "nickName"));
        SpUtils.put("isLogin", true);
        SpUtils.put("mark", bean.get("mark").getAsInt());
        SpUtils.put("gradeName", str(bean, "gradeName"));
        SpUtils.put("access_token", reply.get("access_token").getAsString());
        return bean.get("userId").getAsInt();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** Posts a JSON body to a shopapi path of the server and returns its reply. */
    protected static JsonObject post(String path, String json) {
        return ShopLogin.post(server, path, json);
    }



    /** Every text of a view tree joined, for contains checks. */
    protected static String all(View root) {
        return String.join(" | ", texts(root));
    }

    /** Taps the cell of a list or grid at the position as its item listener sees it. */
    protected static void tapItem(AdapterView<?> list, int position) {
        View cell = null;
        int first = list.getFirstVisiblePosition();
        if (position - first >= 0 && position - first < list.getChildCount()) {
            cell = list.getChildAt(position - first);
        }
        if (cell == null) {
            cell = list.getAdapter().getView(position, null, list);
        }
        list.performItemClick(cell, position, list.getAdapter().getItemId(position));
        idle();
    }

    /** Taps the row of a recycler list at the adapter position. */
    protected static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        relayout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        holder.itemView.performClick();
        idle();
    }

    /** The texts of every row of a recycler list, row by row (each row bound afresh by its adapter). */
    @SuppressWarnings("unchecked")
    protected static String rows(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            sb.append(all(holder.itemView)).append("\n");
        }
        return sb.toString();
    }

    /** The texts of every cell of a list or grid, cell by cell (built from its adapter). */
    protected static String cells(AdapterView<?> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(all(list.getAdapter().getView(i, null, (ViewGroup) list))).append("\n");
        }
        return sb.toString();
    }

    private static void relayout(View v) {
        int w = v.getWidth() > 0 ? v.getWidth() : 320;
        int h = v.getHeight() > 0 ? v.getHeight() : 480;
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getLeft() + w, v.getTop() + h);
        idle();
    }

    /** The screen the activity asked for last, checked by class, without opening it. */
    protected static Intent started(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Hands the result the finished activity set back to the activity that asked for it. */
    protected static void returnResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        idle();
    }

    /** The position of the first cell of the list whose texts hold the text, or -1. */
    protected static int indexOf(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (all(list.getAdapter().getView(i, null, (ViewGroup) list)).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** Waits for the cell holding the text and taps it. */
    protected static void tapText(AdapterView<?> list, String text) {
        waitUntil("\"" + text + "\" in the list", () -> list.getAdapter() != null && indexOf(list, text) >= 0);
        tapItem(list, indexOf(list, text));
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The fragment of the type the activity shows. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T shown(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return (T) f;
            }
        }
        throw new AssertionError("no visible " + type.getSimpleName());
    }
}
