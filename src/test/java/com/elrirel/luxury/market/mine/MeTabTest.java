/*
 * Exercises the me tab: the daily sign-in, the member level derived from experience, the
 * logged-out state, an expired login met during sign-in, and the snatch and shared records. Tests
 * that need a user create one with ShopLogin and log in before meTab, so the tab loads as that
 * user. token() reads the stored access token so a test can call the server directly and check its
 * rules.
 */
package com.elrirel.luxury.market.mine;

import com.elrirel.luxury.market.ShopLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.SharedRecordActivity;
import com.elrirel.luxury.market.activity.SnatchRecordActivity;
import com.elrirel.luxury.market.activity.VipLevelInfoActivity;
import com.elrirel.luxury.market.ui.login.LoginActivity;
import com.elrirel.luxury.market.ui.mine.MeWalletActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The me tab: sign-in, the member level shown and its level screen, and the logged-out state.
 * Logins are written the way the app writes them after an SMS login, with a token from the
 * server's login path (ShopLogin).
 */
public class MeTabTest extends MineTestBase {

    @Test
    public void signingInAddsPointsOnceADay() {
        String phone = ShopLogin.newUser(server, "韩梅", 1, 0, 0, 0);
        ShopLogin.login(server, phone);
        String userId = ShopLogin.userId(server, phone);
        MainActivity main = meTab();
        waitUntil("sign-in open", () -> main.findViewById(R.id.ll_sign_in).isEnabled());
        waitText(main, "我要签到");

        // A sign-in adds 10 points, one "signs" row dated today and one points record, and it
        // leaves the button disabled.
        tapGuarded(main, R.id.ll_sign_in);
        waitText(main, "已签到");

        List<JsonObject> signs = rowsOf("signs", userId);
        assertEquals(1, signs.size());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), signs.get(0).get("date").getAsString());
        assertEquals(10, wallet(userId).get("integraBalance").getAsDouble(), 0.001);
        assertEquals(1, rowsOf("integraRecords", userId).size());
        assertFalse(main.findViewById(R.id.ll_sign_in).isEnabled());

        // a second sign-in the same day is refused by the server and changes nothing
        JsonObject again = ShopLogin.post(server, "sign/user_sign", "{\"access_token\":\"" + token() + "\"}");
        assertFalse(again.get("success").getAsBoolean());
        assertEquals("今日已签到", again.get("msg").getAsString());
        assertEquals(1, rowsOf("signs", userId).size());
        assertEquals(10, wallet(userId).get("integraBalance").getAsDouble(), 0.001);
    }

    @Test
    public void memberLevelFollowsExperienceAndItsScreenShowsWhatIsLeft() {
        String phone = ShopLogin.newUser(server, "李雷", 1, 0, 0, 0);
        String userId = ShopLogin.userId(server, phone);
        // Experience is set before the login, so the tab's first load reads 1200, shows the bronze
        // level, and the user's mark must then be "2".
        server.store().set("wallets", "userId", userId, "experience", "1200");
        ShopLogin.login(server, phone);
        MainActivity main = meTab();
        waitText(main, "铜牌会员");
        assertEquals("2", server.store().find("users", "userId", userId).get("mark").getAsString());

        tap(main, R.id.ll_vip_level);
        VipLevelInfoActivity level = follow(main, VipLevelInfoActivity.class);
        // 1200 + 3800 = 5000, the experience the level screen gives for the next level.
        waitText(level, "还需3800经验值升级为银牌会员");
    }

    @Test
    public void loggedOutTabOffersLoginAndWalletAsksForIt() {
        // There is no login here, so the tab offers login and the wallet row starts the login
        // screen instead of the wallet.
        MainActivity main = meTab();
        waitText(main, "立即登录");
        tap(main, R.id.rl_me_wallet);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(!screen(main).contains("我要签到"));
    }

    @Test
    public void expiredLoginOnSignInLogsOut() {
        String phone = ShopLogin.newUser(server, "王芳", 1, 0, 0, 0);
        String token = ShopLogin.login(server, phone);
        MainActivity main = meTab();
        waitUntil("sign-in open", () -> main.findViewById(R.id.ll_sign_in).isEnabled());
        // The token is marked expired only after the tab has loaded, so the sign-in request is the
        // first to meet it.
        server.store().set("tokens", "token", token, "state", "expired");

        tapGuarded(main, R.id.ll_sign_in);
        waitUntil("login-invalid dialog", () -> dialog() != null && dialog().isShowing());
        ((android.app.AlertDialog) dialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        waitText(main, "立即登录");
        assertEquals(0, rowsOf("signs", ShopLogin.userId(server, phone)).size());
        tap(main, R.id.rl_me_wallet);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertFalse(MeWalletActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void snatchRowOpensTheSnatchAndSharedRecords() {
        // Runs without a login; the record titles come from the server's seeded data.
        MainActivity main = meTab();
        tap(main, R.id.rl_me_snatch);
        SnatchRecordActivity records = follow(main, SnatchRecordActivity.class);
        waitText(records, "宝马2");
        tap(records, R.id.tv_shared_record);
        waitText(records, "法拉利2");
        tap(records.findViewById(R.id.iv_shared));
        SharedRecordActivity shared = follow(records, SharedRecordActivity.class);
        android.widget.GridView grid = shared.findViewById(R.id.image_grid);
        tap(grid.getChildAt(0).findViewById(R.id.iv_item_icon));
        Intent album = shadowOf(shared).getNextStartedActivity();
        // Two picked paths are returned as the album's result, and the grid grows from its one
        // cell to 3, one for each picked image plus that cell.
        java.util.ArrayList<String> picked = new java.util.ArrayList<>(java.util.Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg"));
        shadowOf(shared).receiveResult(album, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        waitUntil("the picked images", () -> grid.getChildCount() == 3);
    }

    /**
     * The access token the login stored in SpUtils, or null when none is stored.
     */
    private static String token() {
        return com.common.sdk.utils.SpUtils.getString("access_token", null);
    }
}
