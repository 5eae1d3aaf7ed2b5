/*
 * Exercises two car pages through the UI and checks their effect in the test server's store. The
 * first test buys from ShoppingDetailActivity: a popup, found as the application's latest
 * PopupWindow, adds the car to the cart, and the buy button's popup then leads to
 * ConfirmOrderActivity. The other two tests start ui.commodity.ShoppingDetailActivity from a link
 * Intent carrying detailId, commodityId and collectType. They check its tabs and collecting, both
 * logged in and logged out. Each test logs in a fresh user, so store rows are matched by that
 * user's id.
 */
package com.elrirel.luxury.market.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.ConfirmOrderActivity;
import com.elrirel.luxury.market.activity.ShoppingDetailActivity;
import com.elrirel.luxury.market.ui.login.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Buying from a car's detail (the purchase popup, BuyTypePopupWindow, putting the car in the cart),
 * and the other car page, ui.commodity.ShoppingDetailActivity with its fragments, which only a link
 * opens (see the area report).
 */
public class PurchaseTest extends CommodityTestBase {

    @Test
    public void addToCartFromTheDetailPutsTheCarInTheCart() {
        // With a new user, any shoppingCarts row carrying this id was made by this test.
        int userId = loginNewUser();
        ShoppingDetailActivity detail = CarListDetailTest.openDetail("奥迪 A8L 2019款 55 TFSI quattro 豪华型");
        pause(500);
        tap(detail, R.id.btn_add_shopping_cart);
        // The popup counts as ready only once it is showing and has its confirm button, so the
        // taps below find their views.
        waitUntil("the purchase popup", () -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && p.getContentView().findViewById(R.id.btn_confirm) != null;
        });
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The member-price option is picked before confirming, and the stored line is then
        // expected to have shoppingType 2.
        tap(popup.getContentView().findViewById(R.id.rl_member_price));
        tap(popup.getContentView().findViewById(R.id.btn_confirm));
        waitUntil("the cart line", () -> !lines(userId).isEmpty());
        JsonObject line = lines(userId).get(0);
        assertEquals("106", line.get("relatedId").getAsString());
        assertEquals(1, line.get("type").getAsInt());
        assertEquals(2, line.get("shoppingType").getAsInt());

        // 立即购买 as IVIP1 (0 points): the popup offers the points price
        pause(1100);
        tap(detail, R.id.btn_purchase);
        // Comparing references waits for a popup object other than the cart popup found above.
        waitUntil("the buy popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != popup);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_confirm));
        // Confirming in the buy popup opens the order screen from the detail page.
        ConfirmOrderActivity confirm = follow(detail, ConfirmOrderActivity.class);
        assertTrue(screen(confirm).contains("积分价 | 提车地点"));
        assertTrue(screen(confirm).contains("¥86万"));
    }

    /**
     * Returns the shoppingCarts rows belonging to one user, in store order; the first test reads
     * the first of them.
     */
    private static List<JsonObject> lines(int userId) {
        return server.store().list("shoppingCarts").stream()
                .filter(l -> l.get("userId").getAsInt() == userId).collect(Collectors.toList());
    }

    @Test
    public void linkOpensTheCarPageWithItsTabsAndCollects() {
        int userId = loginNewUser();
        Intent link = new Intent(app(), com.elrirel.luxury.market.ui.commodity.ShoppingDetailActivity.class);
        // The collect row stored later is checked against these values: detailId 103 as its
        // relatedId and collectType 1 as its type.
        link.setData(Uri.parse(server.baseUrl() + "commodity?detailId=103&commodityId=3&collectType=1"));
        com.elrirel.luxury.market.ui.commodity.ShoppingDetailActivity page =
                launch(com.elrirel.luxury.market.ui.commodity.ShoppingDetailActivity.class, link);
        waitForText(page, "保时捷 Cayenne 2019款 3.0T");
        ViewPager pages = page.findViewById(R.id.vpg_car_info);
        // The tab count is polled because the adapter is set once the page has loaded; the fourth
        // title, at index 3, is 评价.
        waitUntil("four tabs", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 4);
        assertEquals("评价", pages.getAdapter().getPageTitle(3).toString());
        // the commodity's other model is offered on the basic info tab
        waitForText(page, "Cayenne S 2.9T");

        pages.setCurrentItem(3);
        // idle() lets pending work run, so the comments tab exists before its list is looked up.
        idle();
        RecyclerView comments = page.findViewById(R.id.evaluate_recycler);
        waitUntil("the comment list", () -> comments != null && comments.getAdapter() != null);
        // the comments reply is let in before the page is left
        pause(500);
        pages.setCurrentItem(0);
        // Back on the first tab, the basic info must still show the other model after the comments
        // reply.
        idle();
        waitForText(page, "Cayenne S 2.9T");

        // On this page, the view with id iv_search_icon is the collect control.
        ImageView collect = page.findViewById(R.id.iv_search_icon);
        tap(collect);
        waitUntil("collected", collect::isSelected);
        JsonObject row = server.store().list("collects").stream().filter(c -> c.get("userId").getAsInt() == userId)
                .findFirst().get();
        assertEquals("103", row.get("relatedId").getAsString());
        assertEquals("1", row.get("type").getAsString());
        // The success toast is checked as well as the stored row.
        assertTrue(lastToast().contains("收藏成功"));
    }

    /** Logged out, collect sends the user to login; back from logging in, collect collects. */
    @Test
    public void linkPageCollectsAfterLoggingInFromIt() {
        Intent link = new Intent(app(), com.elrirel.luxury.market.ui.commodity.ShoppingDetailActivity.class);
        link.setData(Uri.parse(server.baseUrl() + "commodity?detailId=103&commodityId=3&collectType=1"));
        // An ActivityController keeps the same page instance, so it can be taken through stop and
        // restart as if returning from the login screen.
        ActivityController<com.elrirel.luxury.market.ui.commodity.ShoppingDetailActivity> page =
                Robolectric.buildActivity(com.elrirel.luxury.market.ui.commodity.ShoppingDetailActivity.class, link).setup();
        waitForText(page.get(), "保时捷 Cayenne 2019款 3.0T");
        ImageView collect = page.get().findViewById(R.id.iv_search_icon);
        tap(collect);
        started(page.get(), LoginActivity.class);

        // logging in on the login screen, then back to the car page
        int userId = loginNewUser();
        // The steps run pause, stop, restart, start, resume, which is the order a page goes
        // through when it comes back from another activity.
        page.pause().stop().restart().start().resume();
        pause(500);
        tap(collect);
        // A null next started activity means the second tap started nothing, login included.
        assertNull("sent to login again", shadowOf(page.get()).getNextStartedActivity());
        waitUntil("collected", collect::isSelected);
        // The row must belong to this user and be for detail 103.
        assertTrue(server.store().list("collects").stream().anyMatch(c -> c.get("userId").getAsInt() == userId
                && "103".equals(c.get("relatedId").getAsString())));
    }
}
