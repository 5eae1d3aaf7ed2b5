/*
 * Covers the second-hand market and a car's page through the UI, checked against the test server's
 * secondHands, orders, collects, pages and holdsServices rows. openMarket launches the list
 * directly and waits for rows. openCar builds on it: it looks up a car's name by secondHandId,
 * taps that row and waits until the page shows the name. The expected list is worked out from the
 * store: cars with status 1 that sold does not report as paid for. The login test first hits the
 * logged-out path, then logs in a new user and reopens the page.
 */
package com.elrirel.luxury.market.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.HoldsServiceActivity;
import com.elrirel.luxury.market.activity.SecondHandCartDetailActivity;
import com.elrirel.luxury.market.activity.SecondHandGuaranteeActivity;
import com.elrirel.luxury.market.activity.SecondHandsActivity;
import com.elrirel.luxury.market.activity.ShoppingImagesActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The second-hand market (SecondHandsActivity) and a car's page (SecondHandCartDetailActivity with
 * SecondHandCartInfoView): sorting, the filter popup, the buyer guarantee page, the album, collecting
 * and consulting. Nothing in the program opens the market list (see the area report), so the tests
 * start there as its opener would; a car's page is what the list opens.
 */
public class SecondHandTest extends CommodityTestBase {

    private static SecondHandsActivity openMarket() {
        // The list is launched on its own, with no Intent extras.
        SecondHandsActivity market = launch(SecondHandsActivity.class);
        ListView rows = market.findViewById(R.id.lv_common);
        // Only the count is polled; the adapter is expected to exist already.
        waitUntil("the cars", () -> rows.getAdapter().getCount() > 0);
        return market;
    }

    @Test
    public void marketSortsByPriceAndFiltersByBrand() {
        SecondHandsActivity market = openMarket();
        ListView rows = market.findViewById(R.id.lv_common);
        // The expected rows are each secondHands entry with status 1 whose id has no paid order;
        // for example, a status-1 car whose only type-3 order is in status 19 is still listed.
        List<JsonObject> onSale = server.store().list("secondHands").stream()
                .filter(h -> h.get("status").getAsInt() == 1 && !sold(h.get("secondHandId").getAsString()))
                .collect(Collectors.toList());
        assertEquals(onSale.size(), rows.getAdapter().getCount());

        tap(market, R.id.ll_price);   // cheapest first
        // The cheapest car is found by salesPrice read as a long, so the expected first row
        // follows the stored number, not its text.
        String cheapest = onSale.stream().min(Comparator.comparingLong(h -> h.get("salesPrice").getAsLong())).get()
                .get("commodityName").getAsString();
        // getView(0, ...) builds the first row from the adapter, and the row's whole text is
        // searched for the name.
        waitUntil("cheapest first", () -> rows.getAdapter().getCount() > 0 && all(rows.getAdapter().getView(0, null, rows)).contains(cheapest));
        tap(market, R.id.ll_price);   // again: dearest first
        String dearest = onSale.stream().max(Comparator.comparingLong(h -> h.get("salesPrice").getAsLong())).get()
                .get("commodityName").getAsString();
        waitUntil("dearest first", () -> rows.getAdapter().getCount() > 0 && all(rows.getAdapter().getView(0, null, rows)).contains(dearest));

        tap(market, R.id.ll_filtrate);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView brands = popup.getContentView().findViewById(R.id.gv_list3);
        // The nine brand cells are awaited before tapping, since they arrive after the popup
        // opens.
        waitUntil("brands in the popup", () -> brands.getAdapter().getCount() == 9);
        tapItem(brands, 2); // 宝马
        tap(popup.getContentView().findViewById(R.id.tv_confirm));
        // After confirming, one row is left: the only BMW on sale.
        waitUntil("BMWs only", () -> rows.getAdapter().getCount() == 1);
        assertTrue(cells(rows).contains("宝马 7 系 2017款 740Li 领先型"));
        // The store backs this up: car 1, the BMW listed, has brandId 2.
        assertEquals(2, server.store().find("secondHands", "secondHandId", "1").get("brandId").getAsInt());
        // a pull to refresh keeps the filter
        drag(market.findViewById(R.id.refresh_view), 400);
        waitUntil("the refreshed cars", () -> rows.getAdapter().getCount() > 0);
        // The list still has one row after the refresh, the same as under the filter.
        assertEquals(1, rows.getAdapter().getCount());

        tapItem(rows, 0);
        Intent next = started(market, SecondHandCartDetailActivity.class);
        // The list opens the car page with secondHandId 1 as an int extra; a value of 0 would mean
        // the extra was missing.
        assertEquals(1, next.getIntExtra("secondHandId", 0));
    }

    /** Paid for: an order of type 3 past unpaid (19) and not failed (99). */
    private static boolean sold(String secondHandId) {
        // has("type") skips orders with no type field, where get("type") would return null and
        // fail on getAsInt.
        return server.store().list("orders").stream().anyMatch(o -> o.has("type") && o.get("type").getAsInt() == 3
                && secondHandId.equals(o.get("relatedId").getAsString())
                && o.get("status").getAsInt() != 19 && o.get("status").getAsInt() != 99);
    }

    private static SecondHandCartDetailActivity openCar(int secondHandId) {
        SecondHandsActivity market = openMarket();
        ListView rows = market.findViewById(R.id.lv_common);
        // The name comes from the store, so the row is tapped by the same text the page must then
        // show.
        String name = server.store().find("secondHands", "secondHandId", String.valueOf(secondHandId))
                .get("commodityName").getAsString();
        tapText(rows, name);
        SecondHandCartDetailActivity car = follow(market, SecondHandCartDetailActivity.class);
        waitForText(car, name);
        return car;
    }

    @Test
    public void carPageShowsItsDetailGuaranteeAndAlbum() {
        SecondHandCartDetailActivity car = openCar(2);
        JsonObject hand = server.store().find("secondHands", "secondHandId", "2");
        // Each of these fields must appear on the page exactly as its stored string.
        for (String key : new String[]{"location", "color", "brandDate", "maintain", "source", "remark"}) {
            waitForText(car, hand.get(key).getAsString());
        }
        waitForText(car, "30天包退");
        ViewPager pages = car.findViewById(R.id.vpg_car_info);
        // The car info pager has three pages.
        assertEquals(3, pages.getAdapter().getCount());

        tap(car, R.id.ll_guarantee);
        SecondHandGuaranteeActivity guarantee = follow(car, SecondHandGuaranteeActivity.class);
        WebView page = guarantee.findViewById(R.id.wv_guarantee);
        // The guarantee page loads baseUrl plus the car's guaranteeHtml path, and the store must
        // hold a page at that path.
        assertEquals(server.baseUrl() + hand.get("guaranteeHtml").getAsString(), shadowOf(page).getLastLoadedUrl());
        assertTrue(server.store().find("pages", "path", hand.get("guaranteeHtml").getAsString()) != null);

        tap(car, R.id.rl_shopping_images);
        ShoppingImagesActivity album = follow(car, ShoppingImagesActivity.class);
        waitForText(album, "共3张");
        // The album's 3 images split as 2 interior and 1 space.
        assertEquals("共2张", ((TextView) album.findViewById(R.id.tv_interior_image_num)).getText().toString());
        assertEquals("共1张", ((TextView) album.findViewById(R.id.tv_space_image_num)).getText().toString());
    }

    @Test
    public void collectingAndConsultingNeedALogin() {
        SecondHandCartDetailActivity car = openCar(3);
        tap(car, R.id.ll_join_collect);
        // Logged out, collecting sends the user to login.
        started(car, com.elrirel.luxury.market.ui.login.LoginActivity.class);

        int userId = loginNewUser();
        // The page is reopened after logging in, so it belongs to the new user.
        car = openCar(3);
        ImageView icon = car.findViewById(R.id.iv_collect);
        pause(300);
        tap(car, R.id.ll_join_collect);
        waitUntil("collected", icon::isSelected);
        JsonObject collect = server.store().list("collects").stream().filter(c -> c.get("userId").getAsInt() == userId)
                .findFirst().get();
        // The collect is stored with type 3, and its relatedId is the secondHandId, 3.
        assertEquals("3", collect.get("type").getAsString());
        assertEquals("3", collect.get("relatedId").getAsString());

        tap(car, R.id.ll_service_consult);
        HoldsServiceActivity consult = follow(car, HoldsServiceActivity.class);
        // ServiceTest.submit is given the consult form, a name and a message.
        ServiceTest.submit(consult, "王先生", "车况如何");
        JsonObject row = server.store().find("holdsServices", "userId", String.valueOf(userId));
        // The stored message is the typed text with two bracketed tags in front; the second tag
        // names car 3.
        assertEquals("【二手豪车】【咨询商品：奔驰 S 级 2015款 S 400 L 豪华型】车况如何", row.get("messageContent").getAsString());
        assertEquals(1, row.get("type").getAsInt());
    }
}
