/*
 * Drives the shopping guide, reached from the home screen's function grid, and checks its content
 * against the test server. The flows cover the common-question list, the four category lists, a
 * guide detail page and the feedback link. guide() gets from a fresh main activity to the guide
 * screen, and both tests start there. questions() reads the tv_question text out of either a
 * ListView or a RecyclerView, and category() taps a category row, then waits until its list has
 * items. web() and get() find a detail page's WebView and fetch the URL it loaded, so the served
 * HTML can be checked too.
 */
package com.elrirel.luxury.market.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.FeedbackActivity;
import com.elrirel.luxury.market.activity.GuideListActivity;
import com.elrirel.luxury.market.activity.ShoppingGuideActivity;
import com.elrirel.luxury.market.ui.setting.GuideDetailsActivity;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** The shopping guide from the home page: common questions, the four categories, a guide page, feedback. */
public class GuideTest extends AccountTestBase {

    /**
     * Starts the main activity, lets its home list fill, then taps the cell at index 4 of the
     * function grid and returns the guide activity that tap started. Both tests depend on that
     * index, so a change in the grid adapter's order changes which screen opens here.
     */
    private static ShoppingGuideActivity guide() {
        MainActivity main = startMain();
        // the system's sticky "network up" broadcast, which the home page waits for to load
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Lets the queued work run so the broadcast is handled before the wait below starts
        // polling.
        idle();
        // the function grid sits in the header the home list gets once the carousels arrive
        RecyclerView home = main.findViewById(R.id.mRecyclerView);
        // Each poll forces a measure and layout at a fixed 480 by 3000 pixels so the list binds
        // its header row. Only after that can gv_icon be found by id.
        waitUntil("the home page's functions", () -> {
            home.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            home.layout(0, 0, 480, 3000);
            return main.findViewById(R.id.gv_icon) != null;
        });
        GridView functions = main.findViewById(R.id.gv_icon);
        // getView builds the cell for position 4, and performItemClick hands it over with position
        // 4 and id 4, which runs the grid's item-click listener as a tap would.
        functions.performItemClick(functions.getAdapter().getView(4, null, functions), 4, 4);
        return follow(main, ShoppingGuideActivity.class);
    }

    /**
     * Builds a fresh row view for every adapter position and reads its tv_question text, so the
     * result holds all items in adapter order, not just rows on screen.
     */
    private static List<String> questions(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_question)).getText().toString());
        }
        return out;
    }

    /**
     * A RecyclerView offers no per-position getView, so this lays the list out at 480 by 3000
     * pixels and reads only the children that layout produced, in child order.
     */
    private static List<String> questions(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_question)).getText().toString());
        }
        return out;
    }

    /**
     * Taps the given category row, switches to the list activity it started and waits for at least
     * one item, because the guides reach the adapter asynchronously after the screen opens.
     */
    private static GuideListActivity category(ShoppingGuideActivity guide, int row) {
        tap(guide, row);
        GuideListActivity list = follow(guide, GuideListActivity.class);
        RecyclerView items = list.findViewById(R.id.lv_guide_list);
        waitUntil("the category's guides", () -> items.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * Depth-first search from v that returns the first WebView met in child order, or null when
     * the subtree holds none.
     */
    private static WebView web(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = web(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /**
     * Reads the response in 4096-byte chunks into memory and decodes it as UTF-8. For an error
     * status getInputStream throws, which fails the calling test.
     */
    private static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), "UTF-8");
        }
    }

    @Test
    public void commonQuestionsOpenTheirGuidePage() throws Exception {
        ShoppingGuideActivity guide = guide();
        ListView faq = guide.findViewById(R.id.lv_faq);
        // The adapter can still be null when the screen first shows, so the wait checks for it
        // before counting rows.
        waitUntil("the common questions", () -> faq.getAdapter() != null && faq.getAdapter().getCount() > 0);
        List<String> common = questions(faq);
        assertTrue(common.contains("如何注册并登录账号？"));
        assertTrue(common.contains("支持哪些支付方式？"));
        // The recovery question belongs only to the accounts category checked in the other test,
        // so it must not appear among the common questions.
        assertFalse(common.contains("如何找回账号？"));

        // The row index is taken from the list just read, so the test does not depend on the order
        // the server returns.
        int at = common.indexOf("支持哪些支付方式？");
        faq.performItemClick(faq.getAdapter().getView(at, null, faq), at, 0);
        GuideDetailsActivity page = follow(guide, GuideDetailsActivity.class);
        assertEquals("支持哪些支付方式？", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The detail page shows its content in a WebView, and the Robolectric shadow records the
        // last URL handed to it.
        String url = shadowOf(web(page.findViewById(R.id.ll_guide_main))).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "page/guide/5.html", url);
        // Fetching that URL from the test server confirms the page really holds the payment
        // answer.
        assertTrue(get(url).contains("支持钱包余额、微信支付和支付宝"));
    }

    @Test
    public void eachCategoryListsItsOwnGuides() {
        ShoppingGuideActivity guide = guide();
        // Each category() call starts a new list activity from the same guide screen, so the four
        // categories are checked one after another without going back.
        GuideListActivity accounts = category(guide, R.id.ll_accounts_related);
        assertEquals("账号相关", ((TextView) accounts.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView items = accounts.findViewById(R.id.lv_guide_list);
        List<String> titles = questions(items);
        // Exactly two guides: the registration one, which also appears among the common questions,
        // and the recovery one, which does not.
        assertEquals(2, titles.size());
        assertTrue(titles.contains("如何注册并登录账号？"));
        assertTrue(titles.contains("如何找回账号？"));
        // The child to tap is picked by its title's index; this works because
        // questions(RecyclerView) read the titles in child order.
        tap(items.getChildAt(titles.indexOf("如何找回账号？")));
        GuideDetailsActivity page = follow(accounts, GuideDetailsActivity.class);
        assertEquals("如何找回账号？", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        List<String> buying = questions((RecyclerView) category(guide, R.id.ll_shopping_cart_related).findViewById(R.id.lv_guide_list));
        assertTrue(buying.contains("提车需要准备哪些资料？"));
        // Lists are filtered by category, so the accounts-only recovery guide must not show up in
        // the car-buying list.
        assertFalse(buying.contains("如何找回账号？"));
        List<String> paying = questions((RecyclerView) category(guide, R.id.ll_pay_related).findViewById(R.id.lv_guide_list));
        assertEquals(1, paying.size());
        assertEquals("支持哪些支付方式？", paying.get(0));
        List<String> other = questions((RecyclerView) category(guide, R.id.ll_other).findViewById(R.id.lv_guide_list));
        assertTrue(other.contains("积分如何获得和使用？"));

        // The feedback row on the guide screen has to start the feedback activity.
        tap(guide, R.id.ll_feedback);
        follow(guide, FeedbackActivity.class);
    }
}
