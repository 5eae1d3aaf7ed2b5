/*
 * Robolectric tests of the invite flow reached from the Me tab. They cover the invite page and its
 * rule, the user's QR code screen and its save menu, the two-level invite details list, and the
 * dialog for entering a referrer's code. Each test logs in through the server, then moves from
 * screen to screen with openMe and follow; expected names come from the server's store. friendsOf
 * reads the invites table and turns each invitee into a nickname. enterCode drives the referrer
 * dialog, using findEdit to reach its text field, so the refused codes and the accepted code all
 * pass through the same steps.
 */
package com.elrirel.luxury.market.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.InviteFriendsActivity;
import com.elrirel.luxury.market.activity.MeCodeActivity;
import com.elrirel.luxury.market.newview.NewInviteDetailActivity;
import com.elrirel.luxury.market.ui.setting.GuideDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友：我的页进入邀请页（二维码、邀请规则、我的二维码、立即邀请），邀请明细列出我邀请的好友和他们邀请的人，
 * 没有推荐人时可填写推荐人的邀请码。
 */
public class InviteTest extends HomeTestBase {

    private MainActivity openMe() {
        MainActivity main = startMain();
        tap(main, R.id.rb_main_me);
        return main;
    }

    /** Names of the friends the user invited, as the store holds them. */
    private static List<String> friendsOf(int userId) {
        // Keeps store order. Each invite row whose userId matches adds the nickname of the user
        // found in users by that row's inviteUserId.
        List<String> names = new ArrayList<>();
        for (JsonObject i : server.store().list("invites")) {
            if (i.get("userId").getAsInt() == userId) {
                names.add(server.store().find("users", "userId", i.get("inviteUserId").getAsString()).get("nickName").getAsString());
            }
        }
        return names;
    }

    @Test
    public void theInvitePageShowsTheQrCodeAndOpensTheRuleMyCodeAndTheDetails() throws Exception {
        JsonObject user = login("13800000000");
        MainActivity main = openMe();
        tap(main, R.id.rl_invite_friends);
        InviteFriendsActivity invite = follow(main, InviteFriendsActivity.class);
        assertNotNull(((ImageView) invite.findViewById(R.id.invite_register)).getDrawable());

        // the rule is the provision the store keeps under orderIndex 2
        JsonObject rule = null;
        // The loop keeps the last provision with orderIndex 2. If none exists, rule stays null and
        // the asserts below throw.
        for (JsonObject p : server.store().list("provisions")) {
            if ("2".equals(p.get("orderIndex").getAsString())) {
                rule = p;
            }
        }
        // The tap is repeated inside the wait because the rule link starts nothing until the rule
        // has been fetched. peek leaves the Intent in place for started to take.
        waitUntil("rule loaded", () -> {
            tap(invite, R.id.tv_rule_prize);
            return org.robolectric.Shadows.shadowOf(invite).peekNextStartedActivity() != null;
        });
        Intent ruleIntent = started(invite, GuideDetailsActivity.class);
        assertEquals(rule.get("html").getAsString(), ruleIntent.getStringExtra("guideHtml"));
        assertEquals(rule.get("title").getAsString(), ruleIntent.getStringExtra("title"));

        tap(invite, R.id.tv_my_qrcode);
        MeCodeActivity code = follow(invite, MeCodeActivity.class);
        // The awaited text is the formatted string built with the user's invite code, so its
        // appearance shows the screen has loaded this user.
        waitForText(code, code.getString(R.string.tv_me_invite_code, user.get("inviteCode").getAsString()));
        assertNotNull(findText(code.getWindow().getDecorView(), user.get("nickName").getAsString()));
        assertNotNull(((ImageView) code.findViewById(R.id.iv_qr_code)).getDrawable());
        // the menu saves the QR code to the photo folder
        tap(code, R.id.iv_search_icon);
        // The menu is a PopupWindow whose first content child is the ListView of actions. Item 0
        // is the save action, checked by its toast prefix and by the menu closing.
        android.widget.PopupWindow menu = org.robolectric.Shadows.shadowOf((android.app.Application) app()).getLatestPopupWindow();
        android.widget.ListView items = (android.widget.ListView) ((android.view.ViewGroup) menu.getContentView()).getChildAt(0);
        assertNotNull(findText(items, code.getResources().getStringArray(R.array.add_menu_lord_friend_tx)[0]));
        items.performItemClick(items.getChildAt(0), 0, 0);
        assertTrue(lastToast().startsWith("图片已保存到"));
        assertFalse(menu.isShowing());

        tap(invite, R.id.tv_look_invite);
        follow(invite, NewInviteDetailActivity.class);
    }

    @Test
    public void theDetailsListMyFriendsAndOpenEachToTheFriendsTheyInvited() throws Exception {
        login("13800000000");
        MainActivity main = openMe();
        tap(main, R.id.rl_invite_detail);
        NewInviteDetailActivity detail = follow(main, NewInviteDetailActivity.class);
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.ev_invite_list);
        // User 1 must have more than one friend, so the count and the per-name checks cover
        // several rows.
        List<String> mine = friendsOf(1);
        assertTrue(mine.size() > 1);
        // An adapter count equal to the number of friends shows the first level holds only direct
        // friends.
        waitUntil("friends", () -> list.getAdapter().getItemCount() == mine.size());
        for (String name : mine) {
            assertNotNull(name, scrollToText(list, name));
        }
        // nobody invited user 1: the referrer can still be entered
        View enter = detail.findViewById(R.id.ll_invitee_code);
        waitUntil("referrer row", () -> enter.getVisibility() == View.VISIBLE);
        assertTrue(enter.isClickable());

        List<String> second = friendsOf(201);
        assertFalse(second.isEmpty());
        // Second-level names are not in the list before their parent row is opened.
        assertNull(scrollToText(list, second.get(0)));
        tap(NewsTest.rowOf(list, scrollToText(list, "奔驰车主老王")));
        // Opening the row inserts that friend's invitees under it, so the count grows by exactly
        // second.size().
        waitUntil("second level", () -> list.getAdapter().getItemCount() == mine.size() + second.size());
        assertNotNull(scrollToText(list, second.get(0)));
        // open again: closes without asking the server
        tap(NewsTest.rowOf(list, scrollToText(list, "奔驰车主老王")));
        // The count is checked at once, with no wait, which shows the close needed no reply from
        // the server.
        assertEquals(mine.size(), list.getAdapter().getItemCount());
    }

    @Test
    public void aUserWithoutAReferrerEntersTheCodeOfTheFriendWhoInvitedThem() throws Exception {
        // This user has invited nobody yet, so the empty state and the referrer row both appear.
        JsonObject user = login("13700000205");
        MainActivity main = openMe();
        tap(main, R.id.rl_invite_detail);
        NewInviteDetailActivity detail = follow(main, NewInviteDetailActivity.class);
        // no friends yet: the empty list offers to invite some
        waitForText(detail, detail.getString(R.string.home_no_invite));
        tap(detail.findViewById(R.id.btn_invite));
        follow(detail, InviteFriendsActivity.class);

        View enter = detail.findViewById(R.id.ll_invitee_code);
        waitUntil("referrer row", enter::isClickable);
        // The user's own code and an empty code are both refused with their tip toasts.
        enterCode(detail, user.get("inviteCode").getAsString());
        assertEquals(detail.getString(R.string.tips_referee_can_not_himself), lastToast());
        enterCode(detail, "");
        assertEquals(detail.getString(R.string.tips_input_invitation_code), lastToast());
        // An unknown code is refused by the server, its message comes back as a toast, and no
        // invite row is written for user 205.
        enterCode(detail, "LX999999");
        waitUntil("unknown code refused", () -> "邀请码不存在".equals(lastToast()));
        assertNull(server.store().find("invites", "inviteUserId", "205"));

        // An existing code links user 205 under user 203. The screen then shows the awaited text,
        // the store holds the new invite row, and the referrer row stops taking taps.
        enterCode(detail, "LX100203");
        waitForText(detail, "新手司机小陈");
        JsonObject row = server.store().find("invites", "inviteUserId", "205");
        assertEquals(203, row.get("userId").getAsInt());
        assertFalse(enter.isClickable());
    }

    /** Taps the referrer row, types the code and confirms. */
    private static void enterCode(NewInviteDetailActivity detail, String code) {
        tap(detail, R.id.ll_invitee_code);
        // The cast to the support AlertDialog gives access to getButton for the positive button.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        EditText field = findEdit(dialog.getWindow().getDecorView());
        field.setText(code);
        // idle after the click lets the toast, or the request the confirm posts, run before the
        // caller checks.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Depth-first search returning the first EditText under v, or null.
     */
    private static EditText findEdit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = findEdit(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }
}
