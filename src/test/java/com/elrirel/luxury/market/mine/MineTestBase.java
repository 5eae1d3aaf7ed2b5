package com.elrirel.luxury.market.mine;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrirel.luxury.market.AppTestBase;
import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps of the "me" area's tests: a logged-in start on the me tab, waiting for a text, tapping a
 * list row by its text, the latest toast and dialog, and the server's rows of one user.
 */
public abstract class MineTestBase extends AppTestBase {

    /** Starts the app and opens the sixth tab, "我的". */
    protected static MainActivity meTab() {
        MainActivity main = startMain();
        tap(main, R.id.rb_main_me);
        return main;
    }

    /**
     * Taps a button the app guards against double taps (CommonUtil.isFastDoubleClick: one tap a
     * second, counted across screens), after the second a person takes anyway.
     */
    protected static void tapGuarded(Activity a, int id) {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        tap(a, id);
    }

    protected static void waitText(Activity a, String text) {
        waitUntil("\"" + text + "\" on " + a.getClass().getSimpleName(), () -> screen(a).contains(text));
    }

    /** Waits until the activity has asked for another screen (after a network reply). */
    protected static void waitStarted(Activity a) {
        waitUntil(a.getClass().getSimpleName() + " to open a screen",
                () -> org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity() != null);
    }

    protected static void waitGone(Activity a, String text) {
        waitUntil("\"" + text + "\" gone from " + a.getClass().getSimpleName(), () -> !screen(a).contains(text));
    }

    protected static void waitToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The visible text view showing exactly this text. */
    protected static TextView textView(View root, String text) {
        List<TextView> found = new ArrayList<>();
        find(root, text, found);
        if (found.isEmpty()) {
            fail("no \"" + text + "\" shown");
        }
        return found.get(0);
    }

    private static void find(View v, String text, List<TextView> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), text, out);
            }
        }
    }

    /** Taps the row showing this text: a list row through its list, else the nearest clickable view. */
    protected static void tapRow(View root, String text) {
        View v = textView(root, text);
        View child = v;
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p.getParent();
                int pos = list.getPositionForView(p);
                list.performItemClick(p, pos, list.getItemIdAtPosition(pos));
                idle();
                return;
            }
            if (p.hasOnClickListeners()) {
                tap(p);
                return;
            }
            child = p;
        }
        fail("\"" + text + "\" is not in a row that takes taps");
    }

    protected static void tapRow(Activity a, String text) {
        tapRow(a.getWindow().getDecorView(), text);
    }

    /** Taps row pos of a list, as a finger on it would. */
    protected static void tapItem(android.widget.AbsListView list, int pos) {
        idle();
        View row = list.getChildAt(pos - list.getFirstVisiblePosition());
        if (row == null) {
            // a list in a closed drawer or scrolled away: the row the adapter makes for that position
            row = list.getAdapter().getView(pos, null, list);
        }
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        idle();
    }

    /** Hands an activity's result to the screen that asked for it, as Android does when it closes. */
    protected static void returnResult(Activity from, Activity to) {
        Intent asked = from.getIntent();
        shadowOf(to).receiveResult(asked, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    /** The rows of a table that belong to one user. */
    protected static List<JsonObject> rowsOf(String table, String userId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject row : server.store().list(table)) {
            if (row.has("userId") && userId.equals(row.get("userId").getAsString())) {
                mine.add(row);
            }
        }
        return mine;
    }

    protected static JsonObject wallet(String userId) {
        return server.store().find("wallets", "userId", userId);
    }
}
