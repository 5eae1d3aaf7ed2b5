/*
 * Covers the red packet shown over the home page: the daily popup dialog, the corner icon, and the
 * red packet screen. Before opening home, the logged-in tests reset the user's stored redPackets
 * day to a fixed past value. They then count the server's type 1 packets dated today to check how
 * many were handed out. Other cases cover an expired token, which must lead to login with nothing
 * stored, and no login, where the popup and the icon both start the login screen.
 */
package com.elrirel.luxury.market.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.InviteFriendsActivity;
import com.elrirel.luxury.market.ui.login.LoginActivity;
import com.elrirel.luxury.market.ui.marketActivities.RedPacketActivity;
import com.elrirel.luxury.market.widget.dialog.RedPacketDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 红包：首页每天弹出的红包和右下角的红包图标打开红包页，天天领红包每人每天一次；未登录时去登录。
 */
public class RedPacketTest extends HomeTestBase {

    private MainActivity openHome() {
        MainActivity main = startMain();
        networkUp();
        waitForText(main, "奔驰 S 级 2019款 S 450 L");
        return main;
    }

    /** Today's packets of one kind the store holds for the user. */
    private static List<JsonObject> todays(JsonObject user, String rpType) {
        // Today is formatted as yyyy-MM-dd in the default time zone. This has to match the form of
        // each packet's day field, or no packet would ever be found.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : server.store().list("redPackets")) {
            // A packet counts only when user, type and day all match. userId is compared as an
            // int, while rpType and day are compared as strings.
            if (p.get("userId").getAsInt() == user.get("userId").getAsInt() && rpType.equals(p.get("rpType").getAsString())
                    && today.equals(p.get("day").getAsString())) {
                found.add(p);
            }
        }
        return found;
    }

    @Test
    public void theDailyRedPacketIsHandedOutOnceADay() throws Exception {
        JsonObject user = login("13700000202");
        // The user's stored packet day is moved to a fixed past value before home opens.
        server.store().set("redPackets", "userId", user.get("userId").getAsString(), "day", "2019-01-01");
        MainActivity main = openHome();

        // the first start of the day pops the red packet up over the home page
        RedPacketDialog popup = (RedPacketDialog) ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // Tapping the packet image closes the popup and opens the red packet screen.
        tap(popup.getRedPacketImage());
        assertTrue(!popup.isShowing());
        RedPacketActivity packets = follow(main, RedPacketActivity.class);
        waitForText(packets, "恭喜您获得");
        // Exactly one type 1 packet for today must exist. Its stored rpAmount is the figure the
        // screen's message must show.
        List<JsonObject> got = todays(user, "1");
        assertEquals(1, got.size());
        String amount = got.get(0).get("rpAmount").getAsString();
        assertEquals("恭喜您获得" + amount + "元红包", ((android.widget.TextView) packets.findViewById(R.id.rp_message)).getText().toString());

        // the corner icon opens the page again; the day's packet is already taken
        View icon = main.findViewById(R.id.iv_redpacket);
        // The corner icon stays visible after the popup was used. Opening the screen again must
        // not store a second packet, so the count stays at 1.
        assertEquals(View.VISIBLE, icon.getVisibility());
        tap(icon);
        RedPacketActivity again = follow(main, RedPacketActivity.class);
        waitForText(again, "今天的红包已经领过了，明天再来吧");
        assertEquals(1, todays(user, "1").size());
    }

    @Test
    public void anExpiredLoginIsSentToTheLoginInsteadOfAPacket() throws Exception {
        JsonObject user = login("13700000201");
        server.store().set("redPackets", "userId", user.get("userId").getAsString(), "day", "2019-01-01");
        // The current access token, read through SpUtils, is marked expired in the server's tokens
        // table.
        server.store().set("tokens", "token", com.common.sdk.utils.SpUtils.getString("access_token", null), "state", "expired");
        MainActivity main = openHome();
        tap(((RedPacketDialog) ShadowDialog.getLatestDialog()).getRedPacketImage());
        RedPacketActivity packets = follow(main, RedPacketActivity.class);
        // The expiry shows up as a toast, and then LoginActivity is started. No type 1 packet is
        // stored for today.
        waitUntil("login expired", () -> "登录已失效，请重新登录".equals(lastToast()));
        started(packets, LoginActivity.class);
        assertEquals(0, todays(user, "1").size());
    }

    @Test
    public void withoutALoginThePopupLeadsToTheLoginAndCanBeClosed() {
        MainActivity main = openHome();
        RedPacketDialog popup = (RedPacketDialog) ShadowDialog.getLatestDialog();
        // With no login, tapping the image starts login but leaves the popup showing.
        tap(popup.getRedPacketImage());
        started(main, LoginActivity.class);
        assertTrue(popup.isShowing());

        // closing shrinks the packet into the corner icon
        tap(popup.getCloseButton());
        // The main looper is moved on by one second before the popup is checked, because closing
        // doesn't finish within the tap itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(!popup.isShowing());
        View icon = main.findViewById(R.id.iv_redpacket);
        assertEquals(View.VISIBLE, icon.getVisibility());
        tap(icon);
        started(main, LoginActivity.class);

        // the next start the same day shows no popup, only the icon
        MainActivity next = openHome();
        assertEquals(View.VISIBLE, next.findViewById(R.id.iv_redpacket).getVisibility());
        // No new dialog is created on the second start, so the latest dialog is still the earlier
        // popup instance.
        assertTrue(ShadowDialog.getLatestDialog() == popup);
    }

    @Test
    public void theRedPacketPageSwitchesTabsAndLeadsToInvitingAndBrowsing() throws Exception {
        login("13700000203");
        MainActivity main = openHome();
        tap(((RedPacketDialog) ShadowDialog.getLatestDialog()).getRedPacketImage());
        RedPacketActivity packets = follow(main, RedPacketActivity.class);

        // The invite entry starts InviteFriendsActivity. The share tab moves the pager to page 1
        // and marks the tab selected, and browse finishes the screen.
        tap(packets, R.id.invite);
        follow(packets, InviteFriendsActivity.class);

        tap(packets, R.id.tv_share_redpacket);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) packets.findViewById(R.id.vp_redpacket);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(packets.findViewById(R.id.tv_share_redpacket).isSelected());
        tap(packets, R.id.browse);
        assertTrue(packets.isFinishing());
    }
}
