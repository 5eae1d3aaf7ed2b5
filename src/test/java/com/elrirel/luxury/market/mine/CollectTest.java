/*
 * Drives the collections screen against the test server and checks both what it shows and the
 * server's "collects" rows. Each test starts with openCollects, which creates a new user, seeds
 * three collect rows for them, logs in, opens the me tab and follows its collections row.
 * openCollects must run before anything else because it sets userId, which collect and the later
 * rowsOf checks read.
 */
package com.elrirel.luxury.market.mine;

import com.elrirel.luxury.market.ShopLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.MeCollectActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

/**
 * My collections: the cars collected, removing one in edit mode, the news tab, and the server's
 * collection rules. Logged in as the app does after an SMS login (ShopLogin).
 */
public class CollectTest extends MineTestBase {

    private String userId;
    private String token;

    /**
     * Seeding happens before the login, so the screen's first load already finds all three rows:
     * two of type "1" (related 101 and 102) and one of type "6".
     */
    private MeCollectActivity openCollects() {
        String phone = ShopLogin.newUser(server, "陈坤", 1, 0, 0, 0);
        userId = ShopLogin.userId(server, phone);
        collect("1", "101");
        collect("1", "102");
        collect("6", "1");
        token = ShopLogin.login(server, phone);
        MainActivity main = meTab();
        tap(main, R.id.rl_me_collect);
        return follow(main, MeCollectActivity.class);
    }

    private void collect(String type, String related) {
        JsonObject c = new JsonObject();
        // The id comes from the user and the last digit of related, e.g. userId 7 with related
        // "102" gives 8000 + 70 + 2 = 8072; two related ids with the same last digit under one
        // user would get the same collectId.
        c.addProperty("collectId", 8000 + Integer.parseInt(userId) * 10 + Integer.parseInt(related) % 10);
        c.addProperty("userId", Integer.parseInt(userId));
        c.addProperty("type", type);
        c.addProperty("relatedId", related);
        c.addProperty("createdDate", "2019-06-0" + (Integer.parseInt(related) % 10) + " 10:00:00");
        server.store().add("collects", c);
    }

    @Test
    public void collectedCarIsRemovedInEditMode() {
        MeCollectActivity collects = openCollects();
        waitText(collects, "宝马 7 系 2019款 740Li 领先型");
        assertTrue(screen(collects).contains("奔驰 S 级 2019款 S 450 L"));
        // The menu item turns on edit mode, shown by its text becoming "完成"; the row tapped after
        // that is the one the delete button removes.
        tap(collects, R.id.tv_menu_name);
        assertTrue(screen(collects).contains("完成"));
        tapRow(collects, "宝马 7 系 2019款 740Li 领先型");
        tap(collects, R.id.tv_delete);
        // Waits on the server first: the three seeded rows minus the deleted one leave 2, and the
        // loop then checks that relatedId 102 is the one that went.
        waitUntil("collection removed", () -> rowsOf("collects", userId).size() == 2);
        for (JsonObject c : rowsOf("collects", userId)) {
            assertFalse("102".equals(c.get("relatedId").getAsString()));
        }
        waitGone(collects, "宝马 7 系 2019款 740Li 领先型");
        assertTrue(screen(collects).contains("奔驰 S 级 2019款 S 450 L"));
    }

    @Test
    public void deleteWithNothingMarkedSendsNothing() {
        MeCollectActivity collects = openCollects();
        waitText(collects, "奔驰 S 级 2019款 S 450 L");
        tap(collects, R.id.tv_menu_name);
        // Delete is tapped in edit mode with no row marked; idle lets any request finish, and the
        // count must stay at the seeded 3.
        tap(collects, R.id.tv_delete);
        idle();
        assertEquals(3, rowsOf("collects", userId).size());
    }

    @Test
    public void newsTabShowsCollectedNews() {
        MeCollectActivity collects = openCollects();
        waitText(collects, "奔驰 S 级 2019款 S 450 L");
        GridView titles = collects.findViewById(R.id.gv_collect);
        // Position 3 of the tab grid switches to the news list; after the tap, the news title must
        // show and the car titles must be gone.
        tapItem(titles, 3);
        waitText(collects, "2019 上海车展豪车新品一览");
        assertFalse(screen(collects).contains("奔驰 S 级 2019款 S 450 L"));
    }

}
