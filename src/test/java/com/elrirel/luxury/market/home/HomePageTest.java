/*
 * Robolectric tests of the home tab of MainActivity against the test server, whose store both
 * supplies the expected rows and is edited to change what the server answers. openHome starts the
 * activity, sends the connectivity broadcast and waits for a known car title, so each test begins
 * from a loaded list; list returns the RecyclerView the steps scroll through. A test that edits
 * the store writes the old value back in a finally block, which leaves the store as the other
 * tests expect it. Taps are checked through the Intent the activity asked for, read with started,
 * without opening that screen.
 */
package com.elrirel.luxury.market.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.CommonSearchActivity;
import com.elrirel.luxury.market.activity.DfHmgActivity;
import com.elrirel.luxury.market.activity.LuxuryShoppingActivity;
import com.elrirel.luxury.market.activity.NewsDetailActivity;
import com.elrirel.luxury.market.activity.Shop16sActivity;
import com.elrirel.luxury.market.activity.Shop16sDetailActivity;
import com.elrirel.luxury.market.activity.ShoppingDetailActivity;
import com.elrirel.luxury.market.bean.response.BusinessBean;
import com.elrirel.luxury.market.bean.response.NewsBean;
import com.elrirel.luxury.market.ui.home.BannerDetailActivity;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：轮播、主推车型、行业资讯、品牌商家都来自服务器，点击各行打开对应的页面。
 */
public class HomePageTest extends HomeTestBase {

    private MainActivity openHome() {
        MainActivity main = startMain();
        networkUp();
        // This title belongs to a pushed car, so once it appears the home request has answered and
        // the rows are bound.
        waitForText(main, "奔驰 S 级 2019款 S 450 L");
        return main;
    }

    private static RecyclerView list(MainActivity main) {
        return (RecyclerView) main.findViewById(R.id.mRecyclerView);
    }

    @Test
    public void homeShowsThePushedCarsNewsAndShopsOfTheStoreAndRefreshes() {
        MainActivity main = openHome();
        RecyclerView list = list(main);
        // Every commodity with mainpush 1 must be reachable by scrolling. A commodity without the
        // field is skipped rather than failed.
        for (JsonObject car : server.store().list("commodities")) {
            if (car.has("mainpush") && car.get("mainpush").getAsInt() == 1) {
                assertNotNull(car.get("commodityName").getAsString(), scrollToText(list, car.get("commodityName").getAsString()));
            }
        }
        // news counts the booth articles found. The later check that more than one exists keeps
        // the loop from passing on a store with no booth articles.
        int news = 0;
        for (JsonObject n : server.store().list("news")) {
            if (n.get("booth").getAsInt() == 1) {
                assertNotNull(n.get("title").getAsString(), scrollToText(list, n.get("title").getAsString()));
                news++;
            }
        }
        assertTrue(news > 1);
        assertNotNull(scrollToText(list, "北京豪车超市旗舰店"));
        assertNotNull(scrollToText(list, "深圳南山进口车中心"));
        // a shop without a home booth is not on the home page
        assertNull(scrollToText(list, "杭州西湖豪车会所"));

        // the server takes an article off the home page; pulling down shows the list without it
        server.store().set("news", "newsId", "4", "booth", "0");
        try {
            // The list is scrolled back to its head so that the drag on the refresh layout pulls
            // down from the top, where a pull starts a refresh.
            list.scrollToPosition(0);
            idle();
            drag(main.findViewById(R.id.refreshlayout), 400);
            // Both conditions are needed. Article 4 being gone shows the new answer was used, and
            // the other booth article still being there shows the list was refilled, not emptied.
            waitUntil("refreshed home", () -> scrollToText(list, "老带新推荐有礼") == null
                    && scrollToText(list, "会员专享：到店试驾赢积分") != null);
        } finally {
            server.store().set("news", "newsId", "4", "booth", "1");
        }
    }

    @Test
    public void withoutANetworkTheHomeShowsTheRowsLoadedLastTime() {
        openHome();
        // the server drops an article, but the phone is offline when the home page opens again
        server.store().set("news", "newsId", "3", "booth", "0");
        try {
            ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network, the second start takes its offline path.
            shadowOf(cm).setActiveNetworkInfo(null);
            MainActivity offline = startMain();
            // networkUp still sends the broadcast. The rows expected are nonetheless those of the
            // first load, including article 3, which the server no longer puts on the home page.
            networkUp();
            RecyclerView list = list(offline);
            assertNotNull(scrollToText(list, "会员专享：到店试驾赢积分"));
            assertNotNull(scrollToText(list, "宝马 7 系 2019款 740Li 领先型"));
        } finally {
            server.store().set("news", "newsId", "3", "booth", "1");
        }
    }

    /** A pull to refresh without a network, the app left before its failure comes back: the failure is dropped. */
    @Test
    public void aRefreshFailingAfterTheAppIsLeftIsDropped() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network, autoRefresh starts a refresh that is bound to fail. idle lets it go
        // out, and the activity is then taken through pause, stop and destroy before the failure
        // returns.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<MainActivity> main = startMainController();
        ((SmartRefreshLayout) main.get().findViewById(R.id.refreshlayout)).autoRefresh();
        idle();
        main.pause().stop().destroy();
        // on a phone an uncaught exception here ends the app
        List<Throwable> crashes = new ArrayList<>();
        // The thread's handler is swapped for one that records, so a throw from the late failure
        // lands in crashes instead of ending the run. The old handler is restored in finally.
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            // One second gives the failed request time to come back after the activity is gone.
            pause(1000);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
        // Comparing against the string "[]" puts any recorded exception into the failure message.
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void homeRowsBannerAndIconsOpenTheirScreens() {
        MainActivity main = openHome();
        RecyclerView list = list(main);

        TextView car = scrollToText(list, "宝马 7 系 2019款 740Li 领先型");
        // The touch is aimed at the nearest enclosing view with id content, found upward from the
        // title text, and sent to the list as a screen touch.
        tapInList(list, ancestor(car, R.id.content));
        Intent detail = started(main, ShoppingDetailActivity.class);
        // This car row carries commodity id 2 and detail id 102.
        assertEquals(2, detail.getIntExtra("id", 0));
        assertEquals(102, detail.getIntExtra("detailId", 0));

        TextView news = scrollToText(list, "平行进口车购车指南：手续与保障");
        tapInList(list, ancestor(news, R.id.content));
        Intent article = started(main, NewsDetailActivity.class);
        assertEquals(2, ((NewsBean) article.getSerializableExtra("newsBean")).getNewsId());

        TextView more = scrollToText(list, main.getString(R.string.home_more));
        // The tap goes to the enclosing view with id top, not to the label itself.
        tapInList(list, ancestor(more, R.id.top));
        started(main, Shop16sActivity.class);

        TextView shop = scrollToText(list, "上海浦东豪车生活馆");
        tapInList(list, ancestor(shop, R.id.content));
        Intent shopDetail = started(main, Shop16sDetailActivity.class);
        assertEquals(2, ((BusinessBean) shopDetail.getSerializableExtra("businessBean")).getBusinessId());

        // the banner pages are the carousels of the store; a tap opens that carousel's page
        list.scrollToPosition(0);
        idle();
        View banner = main.findViewById(R.id.banner);
        // The banner's first child is its ViewPager. Child 0 of that pager is the page tapped,
        // which the asserts tie to carousel 1.
        View firstPage = ((android.support.v4.view.ViewPager) ((android.view.ViewGroup) banner).getChildAt(0)).getChildAt(0);
        tap(firstPage);
        Intent page = started(main, BannerDetailActivity.class);
        // The carousel's relative html path is joined to the server base URL.
        assertEquals(server.baseUrl() + "page/carousel/1.html", page.getStringExtra("contentUrl"));
        assertEquals("春季豪车购车节", page.getStringExtra("title"));

        GridView icons = (GridView) main.findViewById(R.id.gv_icon);
        // performItemClick calls the grid's item listener directly with the position, so no touch
        // is needed. Position 0 and position 1 open different screens.
        icons.performItemClick(icons.getChildAt(0), 0, 0);
        started(main, DfHmgActivity.class);
        icons.performItemClick(icons.getChildAt(1), 1, 0);
        assertEquals(2, started(main, LuxuryShoppingActivity.class).getIntExtra("carType", 0));

        tap(main, R.id.iv_search);
        started(main, CommonSearchActivity.class);
    }

    @Test
    public void hmgcarBannerOpensTheCarDetail() {
        String link = "hmgcar://commodity?detailId=102&commodityId=2&collectType=1";
        // Carousel 1 is switched to type 6 with an hmgcar link, so the banner tap must start an
        // Intent carrying that link rather than naming a class.
        server.store().set("carousels", "carouselId", "1", "type", "6");
        server.store().set("carousels", "carouselId", "1", "html", link);
        try {
            MainActivity main = openHome();
            View banner = main.findViewById(R.id.banner);
            tap(((android.support.v4.view.ViewPager) ((android.view.ViewGroup) banner).getChildAt(0)).getChildAt(0));
            Intent view = shadowOf(main).getNextStartedActivity();
            assertEquals(link, view.getDataString());
            // Resolving through the package manager checks that the hmgcar link is routed to
            // ShoppingDetailActivity.
            ResolveInfo to = app().getPackageManager().resolveActivity(view, 0);
            assertEquals(ShoppingDetailActivity.class.getName(), to.activityInfo.name);
            // Launching with that same Intent checks that the screen reads detailId 102 and
            // commodityId 2 from the link and loads the car titled here.
            waitForText(launch(ShoppingDetailActivity.class, view), "宝马 7 系 2019款 740Li 领先型");
        } finally {
            // Both carousel fields are put back even when an assert above fails.
            server.store().set("carousels", "carouselId", "1", "type", "1");
            server.store().set("carousels", "carouselId", "1", "html", "page/carousel/1.html");
        }
    }
}
