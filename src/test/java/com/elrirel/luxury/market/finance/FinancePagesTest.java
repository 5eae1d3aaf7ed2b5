/*
 * Tests the three pages of the finance tab against the server's store. Project lists are compared
 * by sorted titles, so the order on screen does not matter. The car insurance test walks the apply
 * button through four users: logged out, an account whose real-name check is under review, a newly
 * registered account and a user who has passed the check. Each case is checked for where it leads.
 * A last test reads a private field of the project's progress ring to check the funded percentage.
 */
package com.elrirel.luxury.market.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;

import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.FinanceCarInsuranceActivity;
import com.elrirel.luxury.market.bean.FinanceInvestBean;
import com.elrirel.luxury.market.ui.login.LoginActivity;
import com.elrirel.luxury.market.ui.mine.RealNameAuthenticationActivity;
import com.elrirel.luxury.market.view.RoundProgressBar;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The three pages of MainActivity's 金融 tab: the projects, the bank loans, the car insurers and kinds of cover. */
public class FinancePagesTest extends FinanceTestBase {

    /** Titles of the store's projects in the given states. */
    private static List<String> storeTitles(int... states) {
        // Each loan is added once at most for each matching state listed, so passing the same
        // state twice would add its titles twice.
        List<String> titles = new ArrayList<>();
        for (JsonObject loan : server.store().list("financeLoans")) {
            for (int state : states) {
                if (loan.get("tenderStatus").getAsInt() == state) {
                    titles.add(loan.get("title").getAsString());
                }
            }
        }
        // Sorting here and in listedTitles lets the two lists be compared with equals.
        Collections.sort(titles);
        return titles;
    }

    private static List<String> listedTitles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Titles are read from the adapter's beans, not from the row views.
            titles.add(((FinanceInvestBean) list.getAdapter().getItem(i)).getTitle());
        }
        Collections.sort(titles);
        return titles;
    }

    @Test
    public void projectsPageListsTheStoresProjectsTakingBidsAndPayingBack() {
        MainActivity main = financePage(PROJECTS);
        ListView heat = financeView(main, R.id.lv_heat_loans);
        ListView returned = financeView(main, R.id.lv_returned_loans);
        // States 41 and 42 go to the open list and 44 and 45 to the paying-back list. Loans in any
        // other state are expected on neither list.
        List<String> open = storeTitles(41, 42);
        List<String> paying = storeTitles(44, 45);
        waitUntil("the projects", () -> heat.getAdapter().getCount() == open.size()
                && returned.getAdapter().getCount() == paying.size());
        // Each list must have more than one project, so the comparison is not trivially met by
        // empty or single lists.
        assertTrue(open.size() > 1 && paying.size() > 1);
        assertEquals(open, listedTitles(heat));
        assertEquals(paying, listedTitles(returned));
        String row = String.join(" | ", texts(row(heat, 0)));
        FinanceInvestBean first = (FinanceInvestBean) heat.getAdapter().getItem(0);
        // The first row's text must contain its bean's title, price and loan value.
        assertTrue(row, row.contains(first.getTitle()) && row.contains(first.getPrice()) && row.contains(first.getLoanValue()));
    }

    @Test
    public void bankLoansPageTurnsWithItsTabs() {
        MainActivity main = financePage(BANK_LOANS);
        // The new car loan tab is selected when the page opens, and its header text is on screen.
        assertTrue(financeView(main, R.id.tv_new_car_loan).isSelected());
        assertTrue(screen(main), screen(main).contains("首付 | 期限"));
        tap(financeView(main, R.id.tv_credit_card_loan));
        // The credit card tab moves the pager to page 3 and moves the selection with it.
        assertEquals(3, ((ViewPager) financeView(main, R.id.vpg_bank_loans)).getCurrentItem());
        assertTrue(financeView(main, R.id.tv_credit_card_loan).isSelected());
        assertFalse(financeView(main, R.id.tv_new_car_loan).isSelected());
        assertEquals(3, ((ListView) financeView(main, R.id.lv_recommend)).getAdapter().getCount());
        assertTrue(screen(main), screen(main).contains("交通银行沃尔玛卡"));
    }

    /**
     * The insurers come from the store; applying needs a login and a passed real-name check (a user
     * just registered is sent to apply for one), then opens the form for the insurer whose button was tapped.
     */
    @Test
    public void carInsurancePageListsTheInsurersAndAppliesWithTheChosenOne() {
        MainActivity main = financePage(CAR_INSURANCE);
        GridView insurers = financeView(main, R.id.gv_common);
        List<JsonObject> stored = server.store().list("insures");
        waitUntil("the insurers", () -> insurers.getAdapter().getCount() == stored.size());
        assertTrue(stored.size() > 1);
        // The news list's ten rows and the scratch cover line are fixed in the app; they are not
        // read from the store.
        assertEquals(10, ((ListView) financeView(main, R.id.lv_insurance_news)).getAdapter().getCount());
        assertTrue(screen(main), screen(main).contains("车身划痕 | 90%的车主投保"));

        tap(insuranceApply(main));
        // With no one logged in, the apply button leads to LoginActivity instead of the form.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        login(USER2);
        tap(row(insurers, 1).findViewById(R.id.btn_apply));
        // This user's real-name check is still under review, so the apply tap gives a toast and
        // opens nothing.
        assertEquals("您的实名认证正在审核中,请认证成功后再操作", toast());

        // The number is built from nanoTime modulo ten million, padded to seven digits, so
        // repeated runs are unlikely to reuse an account. The SMS code is read back from the store
        // to finish registering.
        String phone = String.format("1375%07d", System.nanoTime() % 10000000);
        post("user/send_phone_code_app", "{\"phoneNo\":\"" + phone + "\"}");
        post("user/registered_user_reg", "{\"phoneNo\":\"" + phone + "\",\"phoneCode\":\"" + server.store().smsCode(phone)
                + "\",\"nickName\":\"车险" + phone.substring(4) + "\"}");
        login(phone);
        tap(row(insurers, 1).findViewById(R.id.btn_apply));
        // A user just registered has no real-name check yet, so the apply tap sends them to
        // RealNameAuthenticationActivity.
        assertEquals(RealNameAuthenticationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        login(USER1);
        tap(row(insurers, 1).findViewById(R.id.btn_apply));
        FinanceCarInsuranceActivity form = follow(main, FinanceCarInsuranceActivity.class);
        // The button in row 1 opens the form for the store's second insurer. The title is its name
        // followed by 车险, and its insureId is passed as an extra.
        assertEquals(stored.get(1).get("name").getAsString() + "车险", text(form, R.id.tv_title));
        assertEquals(stored.get(1).get("insureId").getAsString(), form.getIntent().getStringExtra("insureId"));
    }

    /** Project 1 is partly funded: its row's ring shows the percent of its price tendered so far, by the store. */
    @Test
    public void projectRingShowsThePercentOfItsPriceTendered() throws Exception {
        MainActivity main = financePage(PROJECTS);
        ListView heat = financeView(main, R.id.lv_heat_loans);
        waitUntil("the projects", () -> heat.getAdapter().getCount() > 0);
        int position = 0;
        // The loop has no bound, so the test relies on project 1 being in the open list.
        while (((FinanceInvestBean) heat.getAdapter().getItem(position)).getLoanId() != 1) {
            position++;
        }
        int price = Integer.parseInt(server.store().find("financeLoans", "loanId", "1").get("price").getAsString());
        // The percentage uses integer division, so it rounds down. For example, a price of 100000
        // with 37500 remaining gives 62500 times 100 divided by 100000, which is 62.
        int percent = (price - remaining(1)) * 100 / price;
        assertTrue(String.valueOf(percent), percent > 0 && percent < 100);
        // The ring's progress has no getter used here, so the private field is read by reflection.
        Field progress = RoundProgressBar.class.getDeclaredField("progress");
        progress.setAccessible(true);
        assertEquals(percent, progress.getInt(row(heat, position).findViewById(R.id.pb_invest)));
    }
}
