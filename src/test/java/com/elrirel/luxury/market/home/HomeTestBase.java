package com.elrirel.luxury.market.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.sdk.utils.SpUtils;
import com.elrirel.luxury.market.AppTestBase;
import com.elrirel.luxury.market.ShopLogin;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowToast;


/**
 * Steps the home and news tests share: the network the system reports, a login, letting the
 * main thread run for a while, and pulling a refresh layout by touch.
 */
public abstract class HomeTestBase extends AppTestBase {

    /**
     * The system keeps CONNECTIVITY_ACTION sticky, so a receiver registered for it (the home page)
     * gets it soon after registering; Robolectric keeps no such broadcast, so the tests send it
     * once the page is up, as the system would deliver it.
     */
    protected static void networkUp() {
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    /**
     * Logs the user in through the server's SMS login path and saves the login the way
     * LoginPresenter.saveUserInfo does (the keys the screens read back).
     */
    protected static JsonObject login(String phone) throws Exception {
        post("user/send_phone_code_app", "{\"phoneNo\":\"" + phone + "\"}");
        String code = server.store().smsCode(phone);
        JsonObject reply = post("user_phone/phone_code_login",
                "{\"phoneNo\":\"" + phone + "\",\"phoneCode\":\"" + code + "\",\"phoneId\":\"test-device\"}");
        JsonObject user = reply.getAsJsonObject("json");
        SpUtils.put("userId", user.get("userId").getAsInt());
        SpUtils.put("phoneNo", user.get("phoneNo").getAsString());
        SpUtils.put("inviteCode", user.get("inviteCode").getAsString());
        SpUtils.put("nickName", user.get("nickName").getAsString());
        SpUtils.put("avatar", user.get("avatar").getAsString());
        SpUtils.put("isLogin", true);
        SpUtils.put("access_token", reply.get("access_token").getAsString());
        return user;
    }

    /** Posts a JSON body to a shopapi path of the server and returns its reply. */
    protected static JsonObject post(String path, String json) {
        return ShopLogin.post(server, path, json);
    }



    /** Scrolls the list until the row holding the text is laid out, and returns that text's view. */
    protected static TextView scrollToText(RecyclerView list, String text) {
        int count = list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            TextView found = findText(list, text);
            if (found != null) {
                return found;
            }
            list.scrollToPosition(i);
            relayout(list);
        }
        return findText(list, text);
    }

    /** Scrolls the list to its last row and lays it out there. */
    protected static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        relayout(list);
    }

    private static void relayout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        idle();
    }

    /** A finger tap on a view inside a list, sent to the list as the touch screen would. */
    protected static void tapInList(RecyclerView list, View target) {
        int[] at = new int[2];
        int[] in = new int[2];
        target.getLocationInWindow(in);
        list.getLocationInWindow(at);
        float x = in[0] - at[0] + target.getWidth() / 2f;
        float y = in[1] - at[1] + target.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The nearest view around v (v itself included) with the id. */
    protected static View ancestor(View v, int id) {
        while (v != null && v.getId() != id) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    /** The screen the activity asked for last, checked by class, without opening it. */
    protected static Intent started(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
