/*
 * Drives the group-buy screens through the UI and checks them against the test server's
 * groupPurchases and collects rows. openList walks from the home menu through the points pages to
 * the group list and waits for its rows. openGroup builds on it: it taps a row by title and waits
 * until the detail page shows that title. The tests read the shared store, and one test rewrites
 * it for a while, putting the changed cutoffDate back in a finally block. Most checks use group 1,
 * 宝马 7 系 十人团购, which is open.
 */
package com.elrirel.luxury.market.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.ConfirmOrderActivity;
import com.elrirel.luxury.market.activity.GetIntegralActivity;
import com.elrirel.luxury.market.activity.GroupPurchaseActivity;
import com.elrirel.luxury.market.activity.GroupPurchaseDetailActivity;
import com.elrirel.luxury.market.activity.ShoppingImagesActivity;
import com.elrirel.luxury.market.ui.commodity.CarTreasureIntegralActivity;
import com.elrirel.luxury.market.ui.login.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Group buys: the list (GroupPurchaseActivity, from the "get points" page's group purchase row:
 * home menu, car treasure points, get points) and a group's page (GroupPurchaseDetailActivity)
 * with its state (open, full, past), album, collecting and applying.
 */
public class GroupPurchaseTest extends CommodityTestBase {

    private static GroupPurchaseActivity openList() {
        MainActivity main = startMain();
        // A connectivity-change broadcast is sent before the home menu is awaited, so any
        // receivers of network changes run first.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil("the home menu", () -> main.findViewById(R.id.gv_icon) != null);
        // Index 3 is the fourth menu cell, and the next step expects it to open
        // CarTreasureIntegralActivity.
        tapItem((GridView) main.findViewById(R.id.gv_icon), 3);
        CarTreasureIntegralActivity points = follow(main, CarTreasureIntegralActivity.class);
        tap(points, R.id.ll_get_integral);
        GetIntegralActivity get = follow(points, GetIntegralActivity.class);
        tap(get, R.id.ll_group_purchase);
        GroupPurchaseActivity list = follow(get, GroupPurchaseActivity.class);
        ListView rows = list.findViewById(R.id.lv_common);
        // Both the adapter and at least one row are needed, since openGroup taps a row by its text
        // right after this returns.
        waitUntil("the group buys", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        return list;
    }

    private static GroupPurchaseDetailActivity openGroup(String title) {
        GroupPurchaseActivity list = openList();
        tapText((ListView) list.findViewById(R.id.lv_common), title);
        GroupPurchaseDetailActivity group = follow(list, GroupPurchaseDetailActivity.class);
        // Waiting for the title makes sure the detail page has loaded the tapped group, not just
        // started.
        waitForText(group, title);
        return group;
    }

    @Test
    public void listShowsEachGroupAndItsPageItsState() {
        GroupPurchaseActivity list = openList();
        ListView rows = list.findViewById(R.id.lv_common);
        // The list is not filtered: it has one row for each groupPurchases entry in the store,
        // past groups included.
        assertEquals(server.store().list("groupPurchases").size(), rows.getAdapter().getCount());
        String shown = cells(rows);
        assertTrue(shown, shown.contains("宝马 7 系 十人团购") && shown.contains("报名人数:3/10"));
        // The past group is still listed, marked 已结束.
        assertTrue(shown, shown.contains("已结束"));

        GroupPurchaseDetailActivity open = openGroup("宝马 7 系 十人团购");
        JsonObject g = server.store().find("groupPurchases", "groupId", "1");
        // The cutoff is shown as the store's string, unchanged.
        waitForText(open, g.get("cutoffDate").getAsString());
        waitForText(open, "3/10");
        Button apply = open.findViewById(R.id.btn_apply);
        // An open group with 3 of 10 places taken keeps the button enabled, reading 立即报名.
        assertEquals("立即报名", apply.getText().toString());
        assertTrue(apply.isEnabled());

        GroupPurchaseDetailActivity full = openGroup("保时捷 Cayenne 五人团");
        waitForText(full, "5/5");
        Button fullApply = full.findViewById(R.id.btn_apply);
        // 5/5 leaves no places, so the button says so and is disabled.
        assertEquals("报名人数已满", fullApply.getText().toString());
        assertFalse(fullApply.isEnabled());

        GroupPurchaseDetailActivity past = openGroup("奥迪 A8L 团购（已结束）");
        Button pastApply = past.findViewById(R.id.btn_apply);
        // The past state appears only after loading, so the text is polled rather than read once.
        waitUntil("past", () -> "已过期".equals(pastApply.getText().toString()));
        assertFalse(pastApply.isEnabled());
    }

    @Test
    public void albumCollectAndApply() {
        GroupPurchaseDetailActivity group = openGroup("宝马 7 系 十人团购");
        tap(group, R.id.iv_photo_album);
        ShoppingImagesActivity album = follow(group, ShoppingImagesActivity.class);
        waitForText(album, "共2张");
        // The album's total, 共2张, appears somewhere on screen, while the space section counts 共1张.
        assertEquals("共1张", ((TextView) album.findViewById(R.id.tv_space_image_num)).getText().toString());

        // Logged out, applying sends the user to login instead of ordering.
        tap(group, R.id.btn_apply);
        started(group, LoginActivity.class);

        int userId = loginNewUser();
        // The group is reopened after logging in, because the earlier page was opened while logged
        // out.
        group = openGroup("宝马 7 系 十人团购");
        ImageView icon = group.findViewById(R.id.iv_collect);
        pause(300);
        tap(group, R.id.ll_collect);
        waitUntil("collected", icon::isSelected);
        // findFirst().get() fails the test with NoSuchElementException if the tap stored no row
        // for this new user.
        JsonObject collect = server.store().list("collects").stream().filter(c -> c.get("userId").getAsInt() == userId)
                .findFirst().get();
        // The collect is stored with type 5 and with group 1 as its relatedId.
        assertEquals("5", collect.get("type").getAsString());
        assertEquals("1", collect.get("relatedId").getAsString());
        // A second tap on the same control uncollects, and the row is removed from the store, not
        // just flagged.
        tap(group, R.id.ll_collect);
        waitUntil("not collected", () -> !icon.isSelected());
        assertFalse(server.store().list("collects").stream().anyMatch(c -> c.get("userId").getAsInt() == userId));

        tap(group, R.id.btn_apply);
        // Logged in, the same button now starts ConfirmOrderActivity.
        Intent order = started(group, ConfirmOrderActivity.class);
        JsonObject g = server.store().find("groupPurchases", "groupId", "1");
        // getIntExtra defaults to 0 here, so a missing extra fails these checks rather than
        // passing them.
        assertEquals(1, order.getIntExtra("relatedId", 0));
        assertEquals(7, order.getIntExtra("shoppingCartType", 0));
        // The price is passed as the group's intentPrice string.
        assertEquals(g.get("intentPrice").getAsString(), order.getStringExtra("cash"));
    }

    /**
     * A cutoff later today, written as the seed writes it ("yyyy-MM-dd HH:mm:ss", here now + 3 hours),
     * counts down about three hours on the list, not 已结束.
     */
    @Test
    public void cutoffLaterTodayCountsDownItsHours() {
        // The seeded value is kept so that the finally block can restore it for the other tests.
        String seed = server.store().find("groupPurchases", "groupId", "1").get("cutoffDate").getAsString();
        // 3 * 3600 * 1000 = 10,800,000 ms. The format drops milliseconds, so the cutoff is at most
        // three hours away.
        String cutoff = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 3 * 3600 * 1000));
        server.store().set("groupPurchases", "groupId", "1", "cutoffDate", cutoff);
        try {
            ListView rows = openList().findViewById(R.id.lv_common);
            // getView builds the row from the adapter afresh, so the row is found even if the
            // ListView never laid it out.
            View row = rows.getAdapter().getView(indexOf(rows, "宝马 7 系 十人团购"), null, rows);
            String countdown = ((TextView) row.findViewById(R.id.tv_count_down)).getText().toString();
            // The countdown starts at 3:00:00 or less, so any delay under ten minutes leaves it at
            // 03:00:00 or 02:5x:xx; two seconds later, for example, it reads 02:59:58.
            assertTrue(countdown, countdown.startsWith("02:5") || countdown.equals("03:00:00"));
            assertFalse(all(row), all(row).contains("已结束"));
        } finally {
            server.store().set("groupPurchases", "groupId", "1", "cutoffDate", seed);
        }
    }
}
