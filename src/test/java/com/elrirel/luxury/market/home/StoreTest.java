/*
 * Opens the physical store screen directly and checks it against the server's businesses. The list
 * must hold one row per business, with each address shown in merged form. The test also checks
 * that a store's call action dials its stored phone, and that the map screen shows the chosen
 * store.
 */
package com.elrirel.luxury.market.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.CheckMapActivity;
import com.elrirel.luxury.market.activity.PhysicalStoreActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/**
 * 实体门店：列出服务器上的全部门店（省市相同时地址里只写一次），拨打电话与查看地图。
 * 程序里没有打开这个页面的入口，测试直接打开它。
 */
public class StoreTest extends HomeTestBase {

    @Test
    public void storesAreListedWithTheirAddressAndCanBeCalledAndShownOnTheMap() {
        PhysicalStoreActivity stores = launch(PhysicalStoreActivity.class);
        ListView list = (ListView) stores.findViewById(R.id.lv_store);
        int all = server.store().list("businesses").size();
        // The test polls until the adapter exists and holds one row per stored business.
        waitUntil("stores", () -> list.getAdapter() != null && list.getAdapter().getCount() == all);
        assertNotNull(findText(list, "北京市朝阳区东三环北路 38 号"));
        JsonObject shanghai = server.store().find("businesses", "businessId", "2");
        // The second row is paired with businessId 2, whose address is checked in its merged form.
        View row = list.getChildAt(1);
        assertNotNull(findText(row, shanghai.get("businessName").getAsString()));
        assertNotNull(findText(row, "上海市浦东新区世纪大道 100 号"));

        tap(row.findViewById(R.id.ll_phone));
        Intent call = shadowOf(stores).getNextStartedActivity();
        // This screen calls with ACTION_CALL and the stored businessPhone, whereas the shop detail
        // screen uses ACTION_DIAL.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + shanghai.get("businessPhone").getAsString(), call.getData().toString());

        tap(row.findViewById(R.id.ll_check_map));
        // The map screen shows the same store's name and merged address.
        CheckMapActivity map = follow(stores, CheckMapActivity.class);
        View onMap = map.findViewById(R.id.map);
        assertNotNull(findText(onMap, shanghai.get("businessName").getAsString()));
        assertNotNull(findText(onMap, "上海市浦东新区世纪大道 100 号"));
    }
}
