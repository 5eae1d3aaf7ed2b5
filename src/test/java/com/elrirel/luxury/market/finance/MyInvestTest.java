package com.elrirel.luxury.market.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.common.sdk.utils.SpUtils;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.ShopLogin;
import com.elrirel.luxury.market.activity.MyApplyProjectDetailActivity;
import com.elrirel.luxury.market.activity.MyInvestActivity;
import com.elrirel.luxury.market.activity.MyInvestDetailActivity;
import com.elrirel.luxury.market.bean.FinanceInvestBean;
import com.elrirel.luxury.market.bean.FinancialBorrowingBean;
import com.elrirel.luxury.market.ui.login.LoginActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;

/**
 * The user's tenders and what each is paid back; a borrower's repayment schedule; an ended login
 * on these screens. Nothing in the program opens MyInvestActivity or MyApplyProjectDetailActivity,
 * so the tests start them directly (MyInvestDetailActivity is then reached through its list).
 */
public class MyInvestTest extends FinanceTestBase {

    @Test
    public void myTendersListedAndEachShowsItsProjectAndPaybacks() {
        login(USER1);
        // Counts user 1's tenders in the store. The total is copied into a final local because the
        // lambda passed to waitUntil can only capture effectively final variables.
        int mine = 0;
        for (JsonObject t : server.store().list("financeTenders")) {
            mine += t.get("userId").getAsInt() == userId(USER1) ? 1 : 0;
        }
        final int expected = mine;
        MyInvestActivity list = launch(MyInvestActivity.class);
        ListView lv = list.findViewById(R.id.lv_my_invest);
        waitUntil("the tenders", () -> lv.getAdapter().getCount() == expected);
        String shown = screen(list);
        assertTrue(shown, shown.contains("奔驰GLC 车辆抵押借款"));
        assertTrue(shown, shown.contains("投资金额(元)：20000"));
        assertTrue(shown, shown.contains("应收账款债权转让"));

        // The paybacks checked below belong to whichever tender the list puts first.
        tapRow(lv, 0);
        MyInvestDetailActivity detail = follow(list, MyInvestDetailActivity.class);
        // Switches the detail to its already-repaid entries before their amounts are read.
        tap(detail, R.id.tv_repaymented);
        waitForText(detail, "20000.00");
        String paybacks = screen(detail);
        // 3 months from 2019-03-02 at 1% a month on 20000: 200.00 interest each, principal last
        assertTrue(paybacks, paybacks.contains("2019-04-02 | 已回款 | 本金： | 0.00 | 利息： | 200.00"));
        assertTrue(paybacks, paybacks.contains("2019-06-02 | 已回款 | 本金： | 20000.00 | 利息： | 200.00"));
    }

    /**
     * A user with 21 tenders, one more than a page: the list shows the first 20, and pulling the
     * list up at its end brings the 21st below them.
     */
    @Test
    public void pullingUpAtTheEndLoadsTheNextPageOfTenders() {
        String phone = ShopLogin.newUser(server, "钱多多", 1, 0, 0, 0);
        // Each seeded tender gets the day of month 28 - i, so the first one seeded is the latest
        // and the 21st, on day 08, is the earliest.
        for (int i = 0; i < 21; i++) {
            JsonObject t = new JsonObject();
            // Ids start at 9000 plus the table's current size.
            t.addProperty("tenderId", 9000 + server.store().list("financeTenders").size());
            t.addProperty("loanId", 4);
            t.addProperty("userId", userId(phone));
            t.addProperty("nickName", "钱多多");
            t.addProperty("tenderPrice", "100");
            t.addProperty("createdDate", String.format("2018-01-%02d 10:00:00", 28 - i));
            server.store().add("financeTenders", t);
        }
        // The login comes after seeding so the user already exists in the store when the SMS login
        // runs.
        login(phone);
        MyInvestActivity list = launch(MyInvestActivity.class);
        ListView lv = list.findViewById(R.id.lv_my_invest);
        waitUntil("the first page", () -> lv.getAdapter().getCount() == 20);

        View refresh = list.findViewById(R.id.refresh_view);
        // The refresh view is measured with EXACTLY specs at its present width and height, then
        // laid out at its present bounds. Its size stays the same while its children are placed.
        refresh.measure(View.MeasureSpec.makeMeasureSpec(refresh.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(refresh.getHeight(), View.MeasureSpec.EXACTLY));
        refresh.layout(refresh.getLeft(), refresh.getTop(), refresh.getRight(), refresh.getBottom());
        // Scrolls the outer scroll view down by the list's height to reach the list's end, where a
        // pull-up loads the next page.
        list.findViewById(R.id.sv_news).scrollTo(0, lv.getHeight());
        // A negative distance drags upward, which is the pull-up.
        drag(refresh, -400);
        waitUntil("the second page", () -> lv.getAdapter().getCount() == 21);
        // Index 20 is the 21st row, the earliest seeded tender, so the second page was appended
        // below the first.
        assertEquals("2018-01-08 10:00:00", ((FinanceInvestBean) lv.getAdapter().getItem(20)).getCreatedDate());
    }

    @Test
    public void borrowerSeesTheRepaymentScheduleOfTheWholeLoan() {
        JsonObject loan = server.store().find("financeLoans", "loanId", "3");
        // The bean is built from the stored loan and passed as the "detail" extra.
        FinancialBorrowingBean borrowing = new Gson().fromJson(loan, FinancialBorrowingBean.class);
        MyApplyProjectDetailActivity detail = launch(MyApplyProjectDetailActivity.class,
                new Intent(app(), MyApplyProjectDetailActivity.class).putExtra("detail", borrowing));
        assertEquals("奔驰GLC 车辆抵押借款", text(detail, R.id.tv_invest_title));
        tap(detail, R.id.tv_repaymented);
        waitForText(detail, "50000.00");
        assertTrue(screen(detail), screen(detail).contains("2019-06-02 | 本金： | 50000.00 | 利息： | 500.00 | 已回款"));
    }

    @Test
    public void anEndedLoginSendsTheUserToLogIn() {
        login(USER1);
        // Marks the saved token expired in the store, so the screen's next request is refused as
        // an ended login.
        server.store().set("tokens", "token", SpUtils.getString("access_token", null), "state", "expired");
        MyInvestActivity list = launch(MyInvestActivity.class);
        // The app drops access_token once it handles the refusal, so its absence marks that the
        // handling is done.
        waitUntil("the login screen", () -> SpUtils.getString("access_token", null) == null);
        assertEquals("登录已失效，请重新登录", toast());
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(SpUtils.getString("userId", null));
    }
}
