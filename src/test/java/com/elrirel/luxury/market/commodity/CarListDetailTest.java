/*
 * Exercises the car list and car detail screens through Robolectric against the test server's
 * store, comparing what the screens show with records read straight from the store. openList opens
 * a list from the home page menu and waits for rows, and listed rebuilds from the store what that
 * list should hold. openDetail goes one step further, into the detail page of a named new car, and
 * the tests build on these helpers. Sorting taps are spaced more than a second apart, the collect
 * test logs in through loginNewUser, and the locale test restores the default locale in a finally
 * block.
 */
package com.elrirel.luxury.market.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.ImagePagerActivity;
import com.elrirel.luxury.market.activity.LookMoreImagesActivity;
import com.elrirel.luxury.market.activity.LuxuryShoppingActivity;
import com.elrirel.luxury.market.activity.ShoppingDetailActivity;
import com.elrirel.luxury.market.activity.ShoppingImagesActivity;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.fragment.ImageDetailFragment;
import com.elrirel.luxury.market.ui.login.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/**
 * The car list (LuxuryShoppingActivity, from the home page's menu) with its sorting tabs and
 * filter popup, and the car detail (activity.ShoppingDetailActivity, from a list row): basic info
 * with its models by style, the picture and parameter pages, the comments with their filters, the
 * photo album (ShoppingImagesActivity, LookMoreImagesActivity, ImagePagerActivity) and collecting.
 */
public class CarListDetailTest extends CommodityTestBase {

    /** Home page menu positions: 1 parallel imports, 2 new cars. */
    private static LuxuryShoppingActivity openList(int menuPosition) {
        // Starting the main screen alone does not load the home page; the menu grid appears only
        // once a connectivity broadcast arrives, so one is sent by hand.
        MainActivity main = startMain();
        // the system keeps CONNECTIVITY_ACTION sticky; the home page loads once it gets it
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil("the home menu", () -> main.findViewById(R.id.gv_icon) != null);
        // The menu position picks the list: position 2 opens the new cars, which the tests compare
        // with module 1, and position 1 the parallel imports, compared with module 2.
        tapItem((GridView) main.findViewById(R.id.gv_icon), menuPosition);
        LuxuryShoppingActivity list = follow(main, LuxuryShoppingActivity.class);
        RecyclerView rows = list.findViewById(R.id.lv_common);
        // Waiting for a non-empty adapter, not just one that is set, keeps callers from reading
        // rows before the first page arrives.
        waitUntil("the car list", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        return list;
    }

    /** The list entries the store holds for a module: one per commodity (its first model), on sale. */
    private static List<JsonObject> listed(int module) {
        // Only records of the module with status 1 count, ordered by detailId so the loop below
        // keeps each commodity's lowest detailId.
        List<JsonObject> rows = server.store().list("commodities").stream()
                .filter(c -> c.get("module").getAsInt() == module && c.get("status").getAsInt() == 1)
                .sorted(Comparator.comparingInt(c -> c.get("detailId").getAsInt()))
                .collect(Collectors.toList());
        List<JsonObject> first = new ArrayList<>();
        // A commodity with several models is listed once: records with detailIds 5 and 7 sharing
        // commodityId 3 leave only the detailId 5 record.
        for (JsonObject c : rows) {
            if (first.stream().noneMatch(f -> f.get("commodityId").getAsInt() == c.get("commodityId").getAsInt())) {
                first.add(c);
            }
        }
        return first;
    }

    private static String firstRow(LuxuryShoppingActivity list) {
        RecyclerView rows = list.findViewById(R.id.lv_common);
        // Scrolling to the top and idling lays row 0 out again, so getChildAt(0) is the current
        // first row after a re-sort.
        rows.scrollToPosition(0);
        idle();
        return all(rows.getChildAt(0));
    }

    @Test
    public void newCarsSortByPriceBothWaysAndBySales() {
        LuxuryShoppingActivity list = openList(2);
        assertEquals("中规新车", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.lv_common);
        List<JsonObject> newCars = listed(1);
        // The list shows one row per listed commodity; the same count is checked again after the
        // sales sort.
        assertEquals(newCars.size(), rows.getAdapter().getItemCount());

        List<JsonObject> byPrice = new ArrayList<>(newCars);
        // The expected first rows come from the store: sellPrice ascending puts the cheapest at
        // index 0 and the dearest at the end.
        byPrice.sort(Comparator.comparingLong(c -> c.get("sellPrice").getAsLong()));
        String cheapest = byPrice.get(0).get("commodityName").getAsString();
        String dearest = byPrice.get(byPrice.size() - 1).get("commodityName").getAsString();

        pause(1100); // the tabs drop taps within a second of the last one
        tap(list, R.id.ll_price_rank);   // first tap: dearest first
        waitUntil("dearest first", () -> firstRow(list).contains(dearest));
        pause(1100);
        tap(list, R.id.ll_price_rank);   // again: cheapest first
        waitUntil("cheapest first", () -> firstRow(list).contains(cheapest));

        List<JsonObject> bySales = new ArrayList<>(newCars);
        // paymentCount descending, so index 0 is the best seller.
        bySales.sort(Comparator.comparingInt((JsonObject c) -> c.get("paymentCount").getAsInt()).reversed());
        String bestSeller = bySales.get(0).get("commodityName").getAsString();
        pause(1100);
        tap(list, R.id.tv_sale_priority);
        waitUntil("best seller first", () -> firstRow(list).contains(bestSeller));
        assertEquals(newCars.size(), rows.getAdapter().getItemCount());
    }

    @Test
    public void filterPopupNarrowsTheParallelImports() {
        LuxuryShoppingActivity list = openList(1);
        assertEquals("平行进口车", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.lv_common);
        assertEquals(listed(2).size(), rows.getAdapter().getItemCount());

        tap(list, R.id.ll_filtrate);
        // The filter popup is not part of the activity's views, so it is reached as the
        // application's latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View filter = popup.getContentView();
        GridView brands = filter.findViewById(R.id.gv_list3);
        // Brands reach the popup asynchronously; all nine brand cells are waited for before
        // tapping by position.
        waitUntil("brands in the popup", () -> brands.getAdapter().getCount() == 9);
        tapItem(brands, 1); // 奔驰
        tapItem((GridView) filter.findViewById(R.id.gv_list4), 2); // SUV
        tap(filter.findViewById(R.id.tv_confirm));
        assertFalse(popup.isShowing());
        // The list must narrow to one row holding GLS; the store's detail 111 record is then
        // checked to be the brand 1 SUV the filter picked.
        waitUntil("the Mercedes SUV alone", () -> rows.getAdapter().getItemCount() == 1 && firstRow(list).contains("GLS"));
        JsonObject gls = server.store().find("commodityDetails", "detailId", "111");
        assertEquals(1, gls.get("brandId").getAsInt());
        assertEquals("SUV", gls.get("level").getAsString());
    }

    /** Opens the detail of the new car list row holding the name. */
    static ShoppingDetailActivity openDetail(String name) {
        LuxuryShoppingActivity list = openList(2);
        RecyclerView rows = list.findViewById(R.id.lv_common);
        // rows writes one line per adapter position, so a line index is the position to tap; with
        // no break the last matching row wins, and at stays -1 when none matches.
        int at = -1;
        String[] shown = rows(rows).split("\n");
        for (int i = 0; i < shown.length; i++) {
            if (shown[i].contains(name)) {
                at = i;
            }
        }
        tapRow(rows, at);
        ShoppingDetailActivity detail = follow(list, ShoppingDetailActivity.class);
        // The detail fills in after its own request; waiting for the name hands every caller a
        // loaded page.
        waitForText(detail, name);
        return detail;
    }

    @Test
    public void detailShowsTheCarItsPagesAndItsOtherModels() {
        ShoppingDetailActivity detail = openDetail("奔驰 S 级 2019款 S 450 L");
        JsonObject car = server.store().find("commodities", "detailId", "101");
        // The photo count on the page is the number of album records of kind commodity owned by
        // 101.
        long photos = server.store().list("albums").stream()
                .filter(a -> "commodity".equals(a.get("kind").getAsString()) && a.get("ownerId").getAsInt() == 101).count();
        waitForText(detail, photos + "张");
        waitForText(detail, "128.80万");  // the guide price, sellPrice in ten thousands
        // 1288000 / 10000 = 128.8, shown with two decimals as 128.80万.
        assertEquals("1288000", car.get("sellPrice").getAsString());

        // pages: pictures, parameters, comments
        ViewPager pages = detail.findViewById(R.id.vpg_car_info);
        // The pager holds four pages; tv_spec selects index 2 and tv_evaluate index 3.
        waitUntil("four pages", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 4);
        tap(detail, R.id.tv_spec);
        assertEquals(2, pages.getCurrentItem());
        WebView params = detail.findViewById(R.id.wv_parameter);
        // The parameter page is a WebView loaded from the server base URL plus page/param/ and the
        // detailId 101, and the store must hold that page.
        waitUntil("the parameter page", () -> (BaseValue.baseUrl + "page/param/101.html").equals(shadowOf(params).getLastLoadedUrl()));
        assertNotNull(server.store().find("pages", "path", "page/param/101.html"));

        // the other style of the same commodity, then its model: the page shows that model
        GridView styles = detail.findViewById(R.id.gv_car_style);
        // This commodity has two styles; choosing the second fills the model list with S 350 L,
        // and tapping its first cell reloads the page with that model's full name and its 103.80万
        // guide price.
        assertEquals(2, styles.getAdapter().getCount());
        tapItem(styles, 1);
        ListView models = detail.findViewById(R.id.lv_cars);
        assertTrue(cells(models).contains("S 350 L"));
        tapItem(models, 0);
        waitForText(detail, "奔驰 S 级 2019款 S 350 L 豪华型");
        waitForText(detail, "103.80万");
    }

    /** On a device whose locale writes decimals with a comma the guide price still shows as 128.80万. */
    /** Going back from a car page destroys it, its views still there for its own clean-up. */
    @Test
    public void leavingTheCarPageDestroysIt() {
        LuxuryShoppingActivity list = openList(2);
        tapRow((RecyclerView) list.findViewById(R.id.lv_common), 0);
        // The detail is built from the intent the list tried to start, under its own controller,
        // so its lifecycle can be driven to destroy by hand.
        ActivityController<ShoppingDetailActivity> page =
                Robolectric.buildActivity(ShoppingDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        waitUntil("the car's pages", () -> ((ViewPager) page.get().findViewById(R.id.vpg_car_info)).getAdapter() != null);
        // onBackPressed alone only finishes the page; pause, stop and destroy complete the
        // teardown that isDestroyed checks.
        page.get().onBackPressed();
        page.pause().stop().destroy();
        assertTrue(page.get().isDestroyed());
    }

    @Test
    public void detailShowsThePriceOnACommaDecimalLocale() {
        Locale before = Locale.getDefault();
        // The German locale writes 128,80; the page must still show 128.80万, and the old default
        // is put back in finally so later tests keep their locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            ShoppingDetailActivity detail = openDetail("奔驰 S 级 2019款 S 450 L");
            waitForText(detail, "128.80万");
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void commentsFilterByRatingAndPhotos() {
        ShoppingDetailActivity detail = openDetail("奔驰 S 级 2019款 S 450 L");
        ViewPager pages = detail.findViewById(R.id.vpg_car_info);
        waitUntil("four pages", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 4);
        tap(detail, R.id.tv_evaluate);
        assertEquals(3, pages.getCurrentItem());
        RecyclerView comments = detail.findViewById(R.id.evaluate_recycler);
        // The three comment records of commodityId 1 are the source the page's comment texts are
        // checked against.
        List<JsonObject> rows = server.store().list("comments").stream()
                .filter(c -> c.get("commodityId").getAsInt() == 1).collect(Collectors.toList());
        assertEquals(3, rows.size());
        waitUntil("the comments", () -> rows(comments).contains("交车资料不全") && rows(comments).contains("提车很顺利"));

        tap(detail, R.id.tv_evaluate_negative);
        // Each filter is checked by one text kept and one dropped: the negative tab keeps 交车资料不全
        // and drops 提车很顺利, the photo tab the reverse.
        waitUntil("bad ones only", () -> rows(comments).contains("交车资料不全") && !rows(comments).contains("提车很顺利"));
        tap(detail, R.id.tv_evaluate_photo);
        waitUntil("with photos only", () -> rows(comments).contains("提车很顺利") && !rows(comments).contains("交车资料不全"));
    }

    @Test
    public void albumOpensItsSectionsAndThePhotos() {
        ShoppingDetailActivity detail = openDetail("奔驰 S 级 2019款 S 450 L");
        // The 15 photos split as 8 exterior, 4 interior and 3 space: 8 + 4 + 3 = 15.
        waitForText(detail, "15张");
        tap(detail, R.id.rl_shopping_images);
        ShoppingImagesActivity album = follow(detail, ShoppingImagesActivity.class);
        waitForText(album, "共8张");
        assertEquals("共4张", ((TextView) album.findViewById(R.id.tv_interior_image_num)).getText().toString());
        assertEquals("共3张", ((TextView) album.findViewById(R.id.tv_space_image_num)).getText().toString());
        // more than six exterior photos: only that section offers "更多", with six shown
        assertEquals(View.VISIBLE, album.findViewById(R.id.tv_exterior_more).getVisibility());
        assertEquals(View.GONE, album.findViewById(R.id.tv_interior_more).getVisibility());
        assertEquals(6, ((GridView) album.findViewById(R.id.gv_exterior)).getAdapter().getCount());

        tap(album, R.id.tv_exterior_more);
        LookMoreImagesActivity more = follow(album, LookMoreImagesActivity.class);
        waitForText(more, "外观(8)");
        GridView all = more.findViewById(R.id.gv_images);
        assertEquals(8, all.getAdapter().getCount());

        // The cell at position 2 is built from the adapter and its image clicked; the pager
        // indicator counts from 1, so it reads 3/8.
        View cell = all.getAdapter().getView(2, null, all);
        cell.findViewById(R.id.iv_item_icon).performClick();
        ImagePagerActivity pager = follow(more, ImagePagerActivity.class);
        assertEquals("3/8", ((TextView) pager.findViewById(R.id.indicator)).getText().toString());
        ArrayList<String> urls = pager.getIntent().getStringArrayListExtra("image_urls");
        // The urls handed to the pager keep the album order, so index 2 is the third exterior
        // photo.
        assertTrue(urls.get(2).endsWith("upload/album/101_1_3.jpg"));
        // each page is an ImageDetailFragment showing one photo
        ImageDetailFragment photo = shown(pager, ImageDetailFragment.class);
        assertNotNull(photo.getView().findViewById(R.id.image));
    }

    @Test
    public void collectNeedsALoginThenTogglesTheCollection() {
        ShoppingDetailActivity detail = openDetail("宝马 7 系 2019款 740Li 领先型");
        ImageView collect = detail.findViewById(R.id.iv_search_icon);
        // Logged out, tapping collect only asks for LoginActivity; started checks that request
        // without opening it, and the detail is then finished.
        tap(collect);
        started(detail, LoginActivity.class);
        detail.finish();

        int userId = loginNewUser();
        // The detail is opened afresh after the login so it loads this user's collect state; the
        // short pause lets that state settle before it is read as not collected.
        detail = openDetail("宝马 7 系 2019款 740Li 领先型");
        ImageView icon = detail.findViewById(R.id.iv_search_icon);
        pause(300);
        assertFalse(icon.isSelected());
        tap(icon);
        waitUntil("collected", icon::isSelected);
        assertEquals("收藏成功", lastToast());
        List<JsonObject> mine = server.store().list("collects").stream()
                .filter(c -> c.get("userId").getAsInt() == userId).collect(Collectors.toList());
        assertEquals(1, mine.size());
        // The single record for this user holds type 1 and relatedId 102.
        assertEquals("1", mine.get(0).get("type").getAsString());
        assertEquals("102", mine.get(0).get("relatedId").getAsString());

        tap(icon);
        waitUntil("no longer collected", () -> !icon.isSelected());
        // The second tap removes the record itself, so none is left for this user.
        assertNull(server.store().list("collects").stream().filter(c -> c.get("userId").getAsInt() == userId)
                .findFirst().orElse(null));
    }
}
