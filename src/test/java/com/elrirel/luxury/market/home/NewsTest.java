/*
 * Robolectric tests of the news tab of MainActivity: the car-review page, the featured page,
 * opening an article, and collecting it with and without a login. openNews starts the activity and
 * waits for a known title. page switches the ViewPager and takes the RecyclerView from the
 * fragment at that index. rowOf and webView walk the view tree to find a tap target and the
 * article's WebView. The collect state is read back from the server store through collectOf, so
 * each check covers both the button and what the server saved.
 */
package com.elrirel.luxury.market.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.NewsDetailActivity;
import com.elrirel.luxury.market.ui.login.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/**
 * 资讯页：车型评测（类型 1 的资讯，新的在前）和热门推荐（首页展位上的资讯）两个标签，点开资讯看正文、收藏、分享。
 */
public class NewsTest extends HomeTestBase {

    private MainActivity openNews() {
        MainActivity main = startMain();
        tap(main, R.id.rb_main_news);
        waitForText(main, "奔驰 S 级与宝马 7 系对比评测");
        return main;
    }

    /** The list of the news page the pager shows at index, after switching to it. */
    private static RecyclerView page(MainActivity main, int index) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_news);
        // The switch is made without animation and followed by idle, so the page has been shown
        // before the fragment's view is read.
        pager.setCurrentItem(index, false);
        idle();
        Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index);
        return (RecyclerView) page.getView().findViewById(R.id.rv_news);
    }

    /**
     * Pre-order search returning the first WebView under root, or null.
     */
    static WebView webView(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) root).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    @Test
    public void tabsListCarNewsNewestFirstAndFeaturedNewsAndOpenAnArticle() {
        MainActivity main = openNews();
        RecyclerView cars = page(main, 0);
        // type-1 articles of the store, newest first
        assertEquals(3, cars.getAdapter().getItemCount());
        String[] order = {"奔驰 S 级与宝马 7 系对比评测", "2019 上海车展豪车新品一览", "平行进口车购车指南：手续与保障"};
        // last starts at -1, so the first title may sit at position 0.
        int last = -1;
        for (String title : order) {
            int at = cars.getChildAdapterPosition(rowOf(cars, scrollToText(cars, title)));
            assertTrue(title, at > last);
            last = at;
        }
        assertNull(scrollToText(cars, "会员专享：到店试驾赢积分"));

        RecyclerView featured = page(main, 1);
        int booth = 0;
        for (JsonObject n : server.store().list("news")) {
            if (n.get("booth").getAsInt() == 1) {
                booth++;
                assertNotNull(scrollToText(featured, n.get("title").getAsString()));
            }
        }
        // An adapter count equal to the booth count shows that nothing off the booth is listed.
        assertEquals(booth, featured.getAdapter().getItemCount());
        assertNull(scrollToText(featured, "五一购车节：到店即送保养礼包"));

        tapInList(featured, rowOf(featured, scrollToText(featured, "老带新推荐有礼")));
        NewsDetailActivity detail = follow(main, NewsDetailActivity.class);
        // The WebView is found under ll_main. Its last loaded URL joins the server base with
        // article 4's page path.
        assertEquals(server.baseUrl() + "page/news/4.html",
                shadowOf(webView(detail.findViewById(R.id.ll_main))).getLastLoadedUrl());
        // the share panel is a stand-in that answers cancelled
        tap(detail, R.id.iv_menu_icon);
        assertEquals("分享取消", lastToast());
    }

    @Test
    public void aLoggedInUserCollectsAnArticleAndTakesItBack() throws Exception {
        JsonObject user = login("13800000000");
        MainActivity main = openNews();
        RecyclerView cars = page(main, 0);
        tapInList(cars, rowOf(cars, scrollToText(cars, "奔驰 S 级与宝马 7 系对比评测")));
        NewsDetailActivity detail = follow(main, NewsDetailActivity.class);
        View collect = detail.findViewById(R.id.iv_search_icon);
        // The waits require the button to be enabled as well as selected or not, so a state read
        // while a change is still in flight does not pass.
        waitUntil("collect state", collect::isEnabled);
        assertFalse(collect.isSelected());

        tap(collect);
        waitUntil("collected", () -> collect.isSelected() && collect.isEnabled());
        // Article 5 is the one opened here, and type 6 is the collect type that collectOf also
        // filters on.
        JsonObject row = collectOf(user, "5");
        assertNotNull(row);
        assertEquals("6", row.get("type").getAsString());

        tap(collect);
        waitUntil("taken back", () -> !collect.isSelected() && collect.isEnabled());
        assertNull(collectOf(user, "5"));
    }

    @Test
    public void collectingWithoutALoginOpensTheLogin() {
        MainActivity main = openNews();
        RecyclerView cars = page(main, 0);
        tapInList(cars, rowOf(cars, scrollToText(cars, "2019 上海车展豪车新品一览")));
        NewsDetailActivity detail = follow(main, NewsDetailActivity.class);
        // Counting collects before and after shows the tap saved nothing on the server.
        int before = server.store().list("collects").size();
        tap(detail, R.id.iv_search_icon);
        started(detail, LoginActivity.class);
        assertEquals(before, server.store().list("collects").size());
    }

    /**
     * Matches the user id, type 6 and relatedId, and returns the first such row or null.
     */
    private static JsonObject collectOf(JsonObject user, String newsId) {
        for (JsonObject c : server.store().list("collects")) {
            if (c.get("userId").getAsInt() == user.get("userId").getAsInt() && "6".equals(c.get("type").getAsString())
                    && newsId.equals(c.get("relatedId").getAsString())) {
                return c;
            }
        }
        return null;
    }

    /** The row of the list that holds the view. */
    static View rowOf(RecyclerView list, View v) {
        // Climbs parents until it reaches the list's direct child, which is the row view holding
        // v.
        while (v != null && v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }
}
