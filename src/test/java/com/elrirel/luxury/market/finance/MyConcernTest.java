package com.elrirel.luxury.market.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.MyConcernActivity;
import com.elrirel.luxury.market.adapter.MyConcernAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;

/**
 * The followed projects: listed, and the chosen ones no longer followed. Nothing in the program
 * opens MyConcernActivity, so the test starts it directly.
 */
public class MyConcernTest extends FinanceTestBase {

    /**
     * Counts the user's follows, with loanId 0 matching any project: if the user follows projects
     * 1 and 2, follows(user, 0) is 2 and follows(user, 1) is 1.
     */
    private static int follows(int userId, int loanId) {
        int n = 0;
        for (JsonObject a : server.store().list("financeAttentions")) {
            if (a.get("userId").getAsInt() == userId && (loanId == 0 || a.get("loanId").getAsInt() == loanId)) {
                n++;
            }
        }
        return n;
    }

    /** The test's own follows: user 1 follows projects 1 and 2. */
    private static void follow(int userId, int loanId) {
        // A row is added only when none exists, so a follow already stored is not doubled and the
        // counts below stay one per project.
        if (follows(userId, loanId) == 0) {
            JsonObject row = new JsonObject();
            // The id grows with the table's size: with 3 rows already stored, the new row gets
            // 1003.
            row.addProperty("attentionId", 1000 + server.store().list("financeAttentions").size());
            row.addProperty("userId", userId);
            row.addProperty("loanId", loanId);
            row.addProperty("createdDate", "2019-05-22 10:00:00");
            server.store().add("financeAttentions", row);
        }
    }

    @Test
    public void followedProjectsListedAndTheChosenOneRemoved() {
        login(USER1);
        int user = userId(USER1);
        follow(user, 1);
        follow(user, 2);
        // Counts every follow the user holds, including any already in the store, so the list
        // length waited for matches what the server returns.
        int before = follows(user, 0);
        MyConcernActivity screen = launch(MyConcernActivity.class);
        ListView lv = screen.findViewById(R.id.lv_my_concern);
        waitUntil("the followed projects", () -> lv.getAdapter().getCount() == before);
        String shown = screen(screen);
        assertTrue(shown, shown.contains("宝马X5 车辆抵押借款") && shown.contains("杭州滨江住宅抵押借款"));
        // project 1's credit score 92 falls in the credit levels' 100-90 range, shown as AA
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = row(lv, i);
            // row() builds a fresh view through the adapter, so its tag is the adapter's
            // ViewHolder, and its bean tells which project the row shows.
            if (((MyConcernAdapter.ViewHolder) row.getTag()).bean.getLoanId() == 1) {
                ImageView rate = row.findViewById(R.id.iv_credit_rate);
                assertEquals(R.drawable.ic_credit_rate_aa, shadowOf(rate.getDrawable()).getCreatedFromResId());
            }
        }

        // This menu label switches the screen into edit mode, which shows the delete button.
        tap(screen, R.id.tv_menu_name2);
        assertEquals("完成", text(screen, R.id.tv_menu_name2));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_delete).getVisibility());
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = row(lv, i);
            if (((MyConcernAdapter.ViewHolder) row.getTag()).bean.getLoanId() == 1) {
                tap(row.findViewById(R.id.ll_check));
            }
        }
        tap(screen, R.id.btn_delete);
        waitUntil("the follow removed", () -> follows(user, 1) == 0);
        waitUntil("the list reloaded", () -> lv.getAdapter().getCount() == before - 1);
        // Only the ticked project's follow is removed; project 2's stays.
        assertEquals(1, follows(user, 2));
        assertFalse(screen(screen).contains("宝马X5 车辆抵押借款"));
    }
}
