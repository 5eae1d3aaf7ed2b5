/*
 * Tests delivery-address management reached from the me tab through the personal screen. Users
 * come from OrderFlow.newUser. Addresses are either seeded straight into the server store's
 * "addresses" table with address() or entered through the editor. Results are read back from that
 * table with addressesOf and from the list adapter. The static steps wait for each screen's lists
 * to load before acting: openAddresses on the list adapter, addAddress on the provinces, and
 * chooseArea on each level of the province, city and district picker.
 */
package com.elrirel.luxury.market.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.elrirel.luxury.market.AppTestBase;
import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.ui.mine.AddAddressActivity;
import com.elrirel.luxury.market.ui.mine.AddressManagementActivity;
import com.elrirel.luxury.market.ui.mine.PersonalActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Delivery addresses: listing, adding (with the province / city / district picker), default, delete. */
public class AddressTest extends AppTestBase {

    /** 新增收货地址 twice: a city with districts and one without; the first becomes the default. */
    @Test
    public void addingAddressesWithTheAreaPicker() {
        int user = OrderFlow.newUser(server, false);

        // One management screen opens the editor twice; each editor is followed from it, and
        // saving closes the editor, so waiting for it to finish marks the save as done.
        AddressManagementActivity manage = openAddresses();
        AddAddressActivity add = addAddress(manage);
        type(add, R.id.et_contacts, "王先生");
        type(add, R.id.et_tel, "13912345678");
        // For a city with districts, the area text keeps province and district, "北京市 海淀区", without
        // repeating the city.
        chooseArea(add, "北京市", "北京市", "海淀区");
        assertEquals("北京市 海淀区", ((TextView) add.findViewById(R.id.tv_area)).getText().toString());
        type(add, R.id.et_address_detail, "中关村大街 27 号");
        tap(add, R.id.btn_save);
        waitUntil("the address to be saved", add::isFinishing);

        AddAddressActivity second = addAddress(manage);
        type(second, R.id.et_contacts, "王太太");
        type(second, R.id.et_tel, "13987654321");
        // A null district ends the choice at the city, and the area text then shows province and
        // city.
        chooseArea(second, "广东省", "东莞市", null);
        assertEquals("广东省 东莞市", ((TextView) second.findViewById(R.id.tv_area)).getText().toString());
        type(second, R.id.et_address_detail, "南城街道 8 号");
        tap(second, R.id.btn_save);
        waitUntil("the second address", second::isFinishing);

        // addressesOf keeps the store's order, so index 0 is the first saved: it became the
        // default "1" and the second stayed "0".
        List<JsonObject> saved = addressesOf(user);
        assertEquals(2, saved.size());
        assertEquals("10102", saved.get(0).get("districtId").getAsString());
        assertEquals("1", saved.get(0).get("isDefault").getAsString());
        assertEquals(303, saved.get(1).get("cityId").getAsInt());
        assertEquals("0", saved.get(1).get("isDefault").getAsString());
        // A fresh list screen is opened so it loads both; a row joins province, city and street
        // with no spaces between them.
        AddressManagementActivity again = openAddresses();
        ListView list = again.findViewById(R.id.lv_address);
        waitUntil("the addresses", () -> list.getAdapter().getCount() == 2);
        assertTrue(OrderFlow.text(OrderFlow.row(list, 1)).contains("广东省东莞市南城街道 8 号"));
    }

    /** A phone number short of 11 digits is refused and nothing is saved. */
    @Test
    public void aShortPhoneNumberIsRefused() {
        int user = OrderFlow.newUser(server, false);

        AddAddressActivity add = addAddress(openAddresses());
        type(add, R.id.et_contacts, "王先生");
        // Ten digits, one short.
        type(add, R.id.et_tel, "1391234567");
        chooseArea(add, "广东省", "东莞市", null);
        type(add, R.id.et_address_detail, "南城街道 8 号");
        tap(add, R.id.btn_save);
        // The toast is read right after the tap, so the refusal comes from the click itself, and
        // the store stays empty.
        assertEquals(add.getString(R.string.tips_please_enter_phone_true), OrderFlow.toast());
        assertEquals(0, addressesOf(user).size());
    }

    /** 北京市 → 海淀区, then 广东省 and the drawer closed before a city: the save asks for the area, nothing is stored. */
    @Test
    public void aNewProvinceWithoutACityIsRefused() {
        int user = OrderFlow.newUser(server, false);

        AddAddressActivity add = addAddress(openAddresses());
        type(add, R.id.et_contacts, "王先生");
        type(add, R.id.et_tel, "13912345678");
        chooseArea(add, "北京市", "北京市", "海淀区");
        // After a new province is picked and the drawer closed without a city, the area text holds
        // only that province, dropping the earlier city and district.
        tap(add, R.id.tv_area);
        OrderFlow.pickText(add.findViewById(R.id.lv_Province), "广东省");
        ListView cities = add.findViewById(R.id.lv_city);
        waitUntil("the cities", () -> cities.getVisibility() == android.view.View.VISIBLE);
        // Swiped closed without a city (under Robolectric the drawer never shows open, so this changes nothing on screen).
        add.<android.support.v4.widget.DrawerLayout>findViewById(R.id.dl_select_city).closeDrawer(android.view.Gravity.RIGHT);
        assertEquals("广东省", ((TextView) add.findViewById(R.id.tv_area)).getText().toString());
        type(add, R.id.et_address_detail, "南城街道 8 号");
        tap(add, R.id.btn_save);
        // The half-second pause gives the area toast time to appear before it is read.
        pause(500);
        assertEquals(add.getString(R.string.tips_please_enter_area), OrderFlow.toast());
        assertEquals(0, addressesOf(user).size());
    }

    /** 默认地址 on another address moves the default there; 删除 → 确定 removes one. */
    @Test
    public void changingTheDefaultAndDeleting() {
        int user = OrderFlow.newUser(server, false);
        // Two seeded addresses, ids "T<user>-1" as the default and "T<user>-2".
        String first = address(user, "1", "1");
        String second = address(user, "2", "0");

        AddressManagementActivity manage = openAddresses();
        ListView list = manage.findViewById(R.id.lv_address);
        waitUntil("the addresses", () -> list.getAdapter().getCount() == 2);
        // Setting row 1 as default must flip the stored flags: the second becomes "1" and the
        // first "0".
        OrderFlow.row(list, 1).findViewById(R.id.ll_default_address).performClick();
        waitUntil("the new default", () -> "1".equals(server.store().find("addresses", "addressId", second).get("isDefault").getAsString()));
        assertEquals("0", server.store().find("addresses", "addressId", first).get("isDefault").getAsString());

        // The list reloads after the change, so the test waits for it before tapping; since the
        // second address is the one left, row 1 held the first by then.
        waitUntil("the list again", () -> list.getAdapter().getCount() == 2);
        OrderFlow.row(list, 1).findViewById(R.id.ll_delete).performClick();
        OrderFlow.confirmDialog();
        waitUntil("the address to go", () -> addressesOf(user).size() == 1);
        waitUntil("the list without it", () -> list.getAdapter().getCount() == 1);
        assertEquals(second, addressesOf(user).get(0).get("addressId").getAsString());
    }

    /** 编辑 → a new street → 保存 changes the address; 编辑 → 删除 → 确定 removes it. */
    @Test
    public void editingAndDeletingFromTheEditor() {
        int user = OrderFlow.newUser(server, false);
        String id = address(user, "1", "1");

        AddressManagementActivity manage = openAddresses();
        ListView list = manage.findViewById(R.id.lv_address);
        waitUntil("the address", () -> list.getAdapter().getCount() == 1);
        OrderFlow.row(list, 0).findViewById(R.id.ll_edit).performClick();
        AddAddressActivity edit = follow(manage, AddAddressActivity.class);
        // The editor opens with the seeded area filled in; only the street changes, so districtId
        // keeps its seeded value.
        assertEquals("北京市 朝阳区", ((TextView) edit.findViewById(R.id.tv_area)).getText().toString());
        type(edit, R.id.et_address_detail, "光华路 9 号");
        tap(edit, R.id.btn_save);
        waitUntil("the change to be saved", edit::isFinishing);
        JsonObject saved = server.store().find("addresses", "addressId", id);
        assertEquals("光华路 9 号", saved.get("address").getAsString());
        assertEquals("10101", saved.get("districtId").getAsString());

        OrderFlow.row(list, 0).findViewById(R.id.ll_edit).performClick();
        AddAddressActivity again = follow(manage, AddAddressActivity.class);
        // In the editor, tv_menu_name2 deletes the address after the confirm dialog, leaving the
        // user with no addresses.
        tap(again, R.id.tv_menu_name2);
        OrderFlow.confirmDialog();
        waitUntil("the address to go", () -> addressesOf(user).isEmpty());
    }

    // ---- steps ----

    /** Me → avatar → 收货地址. */
    static AddressManagementActivity openAddresses() {
        // Starts the main screen and follows the me tab, avatar, personal screen and its address
        // entry. The list's adapter is set only once loaded, so the wait keeps callers from
        // reading a null adapter.
        MainActivity main = startMain();
        OrderFlow.meTab(main);
        tap(main, R.id.iv_avatar);
        PersonalActivity personal = follow(main, PersonalActivity.class);
        tap(personal, R.id.rl_address);
        AddressManagementActivity manage = follow(personal, AddressManagementActivity.class);
        ListView list = manage.findViewById(R.id.lv_address);
        waitUntil("the address list", () -> list.getAdapter() != null);
        return manage;
    }

    /**
     * Taps add and waits for the province list to fill, since chooseArea picks from it right away.
     */
    static AddAddressActivity addAddress(AddressManagementActivity manage) {
        tap(manage, R.id.btn_add_address);
        AddAddressActivity add = follow(manage, AddAddressActivity.class);
        ListView provinces = add.findViewById(R.id.lv_Province);
        waitUntil("the provinces", () -> provinces.getAdapter().getCount() > 0);
        return add;
    }

    /** 所在地区 → province → city (→ district, when the city has them). */
    static void chooseArea(AddAddressActivity add, String province, String city, String district) {
        tap(add, R.id.tv_area);
        OrderFlow.pickText(add.findViewById(R.id.lv_Province), province);
        ListView cities = add.findViewById(R.id.lv_city);
        waitUntil("the cities", () -> cities.getAdapter().getCount() > 0 && cities.getVisibility() == android.view.View.VISIBLE);
        OrderFlow.pickText(cities, city);
        if (district != null) {
            ListView districts = add.findViewById(R.id.lv_area);
            waitUntil("the districts", () -> districts.getVisibility() == android.view.View.VISIBLE);
            OrderFlow.pickText(districts, district);
        } else {
            waitUntil("the city to end the choice", () -> add.findViewById(R.id.lv_Province).getVisibility() == android.view.View.VISIBLE
                    || !add.<android.support.v4.widget.DrawerLayout>findViewById(R.id.dl_select_city).isDrawerVisible(android.view.Gravity.RIGHT));
        }
    }

    /** An address of the user, in Beijing (id "T" + user + n). */
    static String address(int user, String n, String isDefault) {
        JsonObject a = new JsonObject();
        String id = "T" + user + "-" + n;
        a.addProperty("addressId", id);
        a.addProperty("userId", user);
        a.addProperty("realName", "王先生");
        a.addProperty("phoneNo", "13912345678");
        a.addProperty("provinceId", 1);
        a.addProperty("provinceName", "北京市");
        a.addProperty("cityId", 101);
        a.addProperty("cityName", "北京市");
        a.addProperty("districtId", "10101");
        a.addProperty("districtName", "朝阳区");
        a.addProperty("address", "建国路 " + n + " 号");
        a.addProperty("isDefault", isDefault);
        server.store().add("addresses", a);
        return id;
    }

    /**
     * Collects, in store order, the stored addresses whose userId equals user; returns an empty
     * list when there are none.
     */
    static List<JsonObject> addressesOf(int user) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : server.store().list("addresses")) {
            if (a.get("userId").getAsInt() == user) {
                found.add(a);
            }
        }
        return found;
    }
}
