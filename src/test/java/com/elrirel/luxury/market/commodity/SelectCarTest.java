/*
 * Drives MainActivity's select-car tab and the list it opens, checking the results against the
 * test server's commodities and commodityDetails rows. openTab switches to the tab and waits until
 * the brand grid holds its nine cells, which every test needs before tapping. Filters are set by
 * tapping cells of the four grids gv_list1 to gv_list4 (source, price, brand, level), and each
 * choice shows in a tv_selected_title view. tv_confirm then opens LuxuryShoppingActivity, whose
 * RecyclerView lists the cars. A brand beyond the grid is picked on SelectCarTypeActivity and
 * comes back into the same tab.
 */
package com.elrirel.luxury.market.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.LuxuryContrastActivity;
import com.elrirel.luxury.market.activity.LuxuryShoppingActivity;
import com.elrirel.luxury.market.activity.SelectCarTypeActivity;
import com.elrirel.luxury.market.fragment.SelectCarFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The select-car tab (SelectCarFragment, MainActivity's third tab): filters by source, price,
 * brand and level, then opens the matching car list; the "更多" brand cell picks any brand on the
 * brand screen; reset and the comparison entry.
 */
public class SelectCarTest extends CommodityTestBase {

    private static View openTab(MainActivity main) {
        tap(main, R.id.rb_main_select_car);
        // shown gives the fragment now on screen; its view holds every filter grid.
        View page = shown(main, SelectCarFragment.class).getView();
        GridView brands = page.findViewById(R.id.gv_list3);
        // the brands come from commodity/get_commodity_condition: nine brands and "不限" make the "更多" cell
        waitUntil("brands", () -> brands.getAdapter().getCount() == 9);
        return page;
    }

    @Test
    public void filtersOpenTheMatchingCarList() {
        MainActivity main = startMain();
        View page = openTab(main);
        // The cell text 更多 confirms the more-brands entry is in the grid.
        assertTrue(cells((GridView) page.findViewById(R.id.gv_list3)).contains("更多"));
        tapItem((GridView) page.findViewById(R.id.gv_list1), 0);   // 中规新车
        tapItem((GridView) page.findViewById(R.id.gv_list2), 4);   // 100万以上
        tapItem((GridView) page.findViewById(R.id.gv_list3), 1);   // 奔驰
        tapItem((GridView) page.findViewById(R.id.gv_list4), 1);   // 轿车
        // Each tap updates its own title; the source title is not checked.
        assertEquals("100万以上", ((TextView) page.findViewById(R.id.tv_selected_title2)).getText().toString());
        assertEquals("奔驰", ((TextView) page.findViewById(R.id.tv_selected_title3)).getText().toString());
        assertEquals("轿车", ((TextView) page.findViewById(R.id.tv_selected_title4)).getText().toString());
        tap(page.findViewById(R.id.tv_confirm));

        LuxuryShoppingActivity list = follow(main, LuxuryShoppingActivity.class);
        RecyclerView rows = list.findViewById(R.id.lv_common);
        // The list is filled by a reply, so the adapter and its first item are awaited.
        waitUntil("the car list", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        String shown = rows(rows);
        // Mercedes saloons sold new at one million or more: the S 450 L (its S 350 L is the same
        // commodity's other model); the GLS is an SUV of the parallel imports
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(shown, shown.contains("奔驰 S 级 2019款 S 450 L"));
        // These store lookups confirm that the expected car meets each filter: brand 1 (the 奔驰
        // cell), level 轿车 and a sellPrice of at least 1,000,000.
        JsonObject car = server.store().find("commodities", "commodityName", "奔驰 S 级 2019款 S 450 L");
        JsonObject detail = server.store().find("commodityDetails", "detailId", car.get("detailId").getAsString());
        assertEquals(1, detail.get("brandId").getAsInt());
        assertEquals("轿车", detail.get("level").getAsString());
        assertTrue(car.get("sellPrice").getAsLong() >= 1000000);
    }

    /** The third source (carType 9) opens a list whose filter popup survives the conditions reply. */
    @Test
    public void thirdSourceListOpensItsFilterPopup() {
        MainActivity main = startMain();
        View page = openTab(main);
        // Index 2 of the source grid is the third source.
        tapItem((GridView) page.findViewById(R.id.gv_list1), 2);
        tap(page.findViewById(R.id.tv_confirm));
        LuxuryShoppingActivity list = follow(main, LuxuryShoppingActivity.class);
        tap(list, R.id.ll_filtrate);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pause(1000); // the get_commodity_condition reply arrives
        // The popup is still showing after the reply arrives, so the reply did not close it.
        assertTrue(popup.isShowing());
    }

    @Test
    public void moreBrandsPicksAnyBrandForTheList() {
        MainActivity main = startMain();
        View page = openTab(main);
        GridView brands = page.findViewById(R.id.gv_list3);
        // the ninth cell opens the brand screen (type 4)
        View more = brands.getChildAt(8).findViewById(R.id.ll_selected);
        tap(more);
        SelectCarTypeActivity pick = follow(main, SelectCarTypeActivity.class);
        ListView letters = pick.findViewById(R.id.lv_select_car);
        // The nine letter groups are awaited before they are searched.
        waitUntil("brands by letter", () -> letters.getAdapter() != null && letters.getAdapter().getCount() == 9);
        int bentley = -1;
        // Each group's row is built from the adapter and searched. bentley keeps the last match,
        // and stays -1 if no row shows 宾利.
        for (int i = 0; i < letters.getAdapter().getCount(); i++) {
            if (all(letters.getAdapter().getView(i, null, letters)).contains("宾利")) {
                bentley = i;
            }
        }
        tapItem(letters, bentley);
        // Picking a brand finishes the brand screen at once.
        assertTrue(pick.isFinishing());
        // idle() lets the result reach the tab before the brand title is read.
        idle();
        assertEquals("宾利", ((TextView) page.findViewById(R.id.tv_selected_title3)).getText().toString());

        tapItem((GridView) page.findViewById(R.id.gv_list1), 1);   // 平行进口车
        tap(page.findViewById(R.id.tv_confirm));
        LuxuryShoppingActivity list = follow(main, LuxuryShoppingActivity.class);
        // The list's title names the chosen source.
        assertEquals("平行进口车", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.lv_common);
        waitUntil("the car list", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(rows(rows).contains("宾利 飞驰"));
        // The Bentley commodity, detailId 110, has module 2, whereas the reset test counts
        // module-1 rows as new cars.
        assertEquals(2, server.store().find("commodities", "detailId", "110").get("module").getAsInt());
    }

    @Test
    public void resetClearsTheFiltersAndCompareOpensTheComparison() {
        MainActivity main = startMain();
        View page = openTab(main);
        tapItem((GridView) page.findViewById(R.id.gv_list2), 2);
        tapItem((GridView) page.findViewById(R.id.gv_list3), 2);
        assertEquals("宝马", ((TextView) page.findViewById(R.id.tv_selected_title3)).getText().toString());
        tap(page.findViewById(R.id.tv_reset));
        // Reset sets all four titles back to 不限.
        for (int id : new int[]{R.id.tv_selected_title1, R.id.tv_selected_title2, R.id.tv_selected_title3, R.id.tv_selected_title4}) {
            assertEquals("不限", ((TextView) page.findViewById(id)).getText().toString());
        }
        // with every filter cleared the list holds all new cars (source 中规新车 stays the default)
        tap(page.findViewById(R.id.tv_confirm));
        LuxuryShoppingActivity list = follow(main, LuxuryShoppingActivity.class);
        RecyclerView rows = list.findViewById(R.id.lv_common);
        waitUntil("the car list", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // Counts distinct commodityIds among rows with module 1 and status 1, because one
        // commodity can have several rows; a commodity with two models counts once.
        long onSaleNew = server.store().list("commodities").stream()
                .filter(c -> c.get("module").getAsInt() == 1 && c.get("status").getAsInt() == 1)
                .map(c -> c.get("commodityId").getAsInt()).distinct().count();
        assertEquals(onSaleNew, rows.getAdapter().getItemCount());

        // tv_search_right is the comparison entry.
        tap(page.findViewById(R.id.tv_search_right));
        started(main, LuxuryContrastActivity.class);
    }
}
