/*
 * Tests the brand shop list and the shop detail screen, both reached from the home feed. The list
 * test sorts the server's businesses by their sort field and expects nine on the first page. It
 * then scrolls to the end and drags the refresh layout up to load the rest. The detail test checks
 * the shop's recommended cars against its boothCommodities rows and the introduction page URL. It
 * also checks the call and map actions, each of which first raises a runtime permission request
 * that grant answers.
 */
package com.elrirel.luxury.market.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.CheckMapActivity;
import com.elrirel.luxury.market.activity.NaviLineActivity;
import com.elrirel.luxury.market.activity.Shop16sActivity;
import com.elrirel.luxury.market.activity.Shop16sDetailActivity;
import com.elrirel.luxury.market.activity.ShoppingDetailActivity;
import com.elrirel.luxury.market.bean.response.BusinessBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌商家：首页进入商家列表（每页 9 家，上拉加载更多），商家详情里有为你推荐的车型、商家简介、联系商家和查看地图。
 */
public class ShopTest extends HomeTestBase {

    private MainActivity openHome() {
        MainActivity main = startMain();
        networkUp();
        waitForText(main, "奔驰 S 级 2019款 S 450 L");
        return main;
    }

    /** The shops of the store in the list's order. */
    private static List<String> shopNames() {
        List<JsonObject> rows = server.store().list("businesses");
        // Sorting ascending by sort mirrors the list's display order, so index 9 is the first shop
        // of the second page.
        rows.sort((a, b) -> Integer.compare(a.get("sort").getAsInt(), b.get("sort").getAsInt()));
        List<String> names = new ArrayList<>();
        for (JsonObject r : rows) {
            names.add(r.get("businessName").getAsString());
        }
        return names;
    }

    @Test
    public void theShopListShowsNineShopsAPageAndLoadsTheRestWhenPulledUp() {
        MainActivity main = openHome();
        RecyclerView home = (RecyclerView) main.findViewById(R.id.mRecyclerView);
        // The home_more text sits inside a row, and ancestor climbs to that row's R.id.top view,
        // which is the one tapped.
        tapInList(home, ancestor(scrollToText(home, main.getString(R.string.home_more)), R.id.top));
        Shop16sActivity shops = follow(main, Shop16sActivity.class);
        RecyclerView list = (RecyclerView) shops.findViewById(R.id.lv_16s_shop_list);
        List<String> names = shopNames();
        // More than nine shops must exist, or there would be no second page to load.
        assertTrue(names.size() > 9);
        waitUntil("first page", () -> list.getAdapter().getItemCount() == 9);
        // Before loading more, the tenth shop must not be findable in the list.
        assertNull(scrollToText(list, names.get(9)));

        scrollToEnd(list);
        // A drag of -400 on the refresh layout is the upward pull that loads the next page.
        drag(shops.findViewById(R.id.refreshlayout), -400);

        // The second page is done once the adapter holds every stored shop.
        waitUntil("second page", () -> list.getAdapter().getItemCount() == names.size());
        for (String name : names) {
            assertNotNull(name, scrollToText(list, name));
        }

        // Tapping the tenth shop's row passes a BusinessBean whose name matches that shop.
        tapInList(list, NewsTest.rowOf(list, scrollToText(list, names.get(9))));
        Intent detail = started(shops, Shop16sDetailActivity.class);
        assertEquals(names.get(9), ((BusinessBean) detail.getSerializableExtra("businessBean")).getBusinessName());
    }

    @Test
    public void aShopShowsItsCarsAndIntroductionCallsAndMaps() {
        MainActivity main = openHome();
        RecyclerView home = (RecyclerView) main.findViewById(R.id.mRecyclerView);
        // The flagship shop's row is tapped through its R.id.content ancestor.
        tapInList(home, ancestor(scrollToText(home, "北京豪车超市旗舰店"), R.id.content));
        Shop16sDetailActivity shop = follow(main, Shop16sDetailActivity.class);
        waitForText(shop, shop.getString(R.string.string_find_you));

        // the cars the store lists for this shop
        ViewPager pager = (ViewPager) shop.findViewById(R.id.main_vp_container);
        RecyclerView cars = (RecyclerView) pager.findViewById(R.id.rv_find_you);
        // The cars expected for this shop are the boothCommodities rows with businessId 1.
        int offered = 0;
        for (JsonObject link : server.store().list("boothCommodities")) {
            if (link.get("businessId").getAsInt() == 1) {
                offered++;
            }
        }
        assertTrue(offered > 1);
        assertEquals(offered, cars.getAdapter().getItemCount());
        assertNotNull(scrollToText(cars, "宝马 7 系 2019款 740Li 领先型"));
        tapInList(cars, NewsTest.rowOf(cars, scrollToText(cars, "宝马 7 系 2019款 740Li 领先型")));
        assertEquals(2, started(shop, ShoppingDetailActivity.class).getIntExtra("id", 0));

        WebView intro = (WebView) pager.findViewById(R.id.awv_biref);
        // The introduction WebView loads page/business/1.html under the server base URL.
        assertEquals(server.baseUrl() + "page/business/1.html", shadowOf(intro).getLastLoadedUrl());

        // calling asks for the phone permission first, then dials the shop's number
        ShadowActivity shadow = shadowOf(shop);
        tap(shop, R.id.ll_customer_service);
        // The first started activity is the system permission prompt, recognised by its action
        // string.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        // Request code 1 goes with the call permission and 2 with location. Once the call
        // permission is granted, a dial intent for tel:010-88886666 follows.
        grant(shop, Manifest.permission.CALL_PHONE, 1);
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-88886666", dial.getData().toString());

        tap(shop, R.id.ll_location);
        // This discards the permission prompt intent so that the next started activity read is the
        // map screen.
        shadow.getNextStartedActivity();
        grant(shop, Manifest.permission.ACCESS_FINE_LOCATION, 2);
        CheckMapActivity map = follow(shop, CheckMapActivity.class);
        waitForText(map, "北京豪车超市旗舰店");
        assertNotNull(findText(map.findViewById(R.id.map), "东三环北路 38 号"));
        // The search icon on the map starts the route screen with the shop's coordinates, each
        // compared within 1e-6.
        tap(map.findViewById(R.id.iv_serach));
        Intent route = started(map, NaviLineActivity.class);
        assertEquals(39.9361, route.getDoubleExtra("endLat", 0), 1e-6);
        assertEquals(116.4605, route.getDoubleExtra("endLng", 0), 1e-6);
    }

    /** The person answers the permission prompt with "allow". */
    private static void grant(Shop16sDetailActivity shop, String permission, int requestCode) {
        // The requested permission must be the expected one. The permission is then granted to the
        // application and a granted result is delivered with the given request code. The idle call
        // lets the activity act on that result.
        assertEquals(permission, shadowOf(shop).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf((android.app.Application) app()).grantPermissions(permission);
        shop.onRequestPermissionsResult(requestCode, new String[]{permission}, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
    }
}
