/*
 * Robolectric tests that start three finance screens directly, each through launch with an
 * explicit Intent wherever the screen reads extras, then drive them with tap and view lookups and
 * check what they show. The only shared state is the framework's record of the latest dialog,
 * which is read right after the tap that opens it. find is a depth-first search used to reach the
 * list inside that dialog's window.
 */
package com.elrirel.luxury.market.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.FinanceBankLoansActivity;
import com.elrirel.luxury.market.activity.FinanceShoppingDetailActivity;
import com.elrirel.luxury.market.activity.HMFinancePlatformActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Finance screens of fixed content that nothing in the program opens: the finance offers
 * (HMFinancePlatformActivity, FinanceShoppingDetailActivity) and the bank loan form
 * (FinanceBankLoansActivity, whose only opener, FinanceBankLoansAdapter, is never created). They
 * are started directly, with the extras their code reads.
 */
public class UnopenedScreensTest extends FinanceTestBase {

    @Test
    public void financePlatformTabsFollowThePages() {
        // The first tab starts selected. Tapping the zero-monthly tab must move the pager to page
        // 2 and move the selection with it, so both tab states are checked.
        HMFinancePlatformActivity a = launch(HMFinancePlatformActivity.class);
        assertTrue(a.findViewById(R.id.tv_zero_down_payment).isSelected());
        tap(a, R.id.tv_zero_monthly);
        assertEquals(2, ((ViewPager) a.findViewById(R.id.vpg_finance_platform)).getCurrentItem());
        assertTrue(a.findViewById(R.id.tv_zero_monthly).isSelected());
        assertFalse(a.findViewById(R.id.tv_zero_down_payment).isSelected());
        assertTrue(screen(a).contains("零月供购豪车流程"));
    }

    @Test
    public void shoppingOfferShowsTheChosenOffer() {
        // Index 1 selects the second offer, and the title and content asserted below are the texts
        // the screen shows for that index.
        FinanceShoppingDetailActivity a = launch(FinanceShoppingDetailActivity.class,
                new Intent(app(), FinanceShoppingDetailActivity.class).putExtra("index", 1));
        assertEquals("四年以旧换等价新车", text(a, R.id.tv_title));
        assertEquals("活动内容：四年以旧换同等价格新豪车", text(a, R.id.tv_content));
    }

    @Test
    public void bankLoanFormTakesTheBankAndAGender() {
        FinanceBankLoansActivity form = launch(FinanceBankLoansActivity.class,
                new Intent(app(), FinanceBankLoansActivity.class).putExtra("title", "工商银行"));
        assertEquals("工商银行", text(form, R.id.tv_title));
        tap(form, R.id.ll_sex);
        // getLatestDialog returns the newest dialog, so it is read straight after the tap, while
        // the gender picker is the last dialog opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView choices = find(dialog.getWindow().getDecorView(), ListView.class);
        tapRow(choices, 0);
        // The expected value is taken from the gender array rather than a literal, so the check
        // follows the resource. The picker must also close after the choice.
        String first = form.getResources().getStringArray(R.array.gender)[0];
        assertEquals(first, text(form, R.id.tv_sex));
        assertFalse(dialog.isShowing());
    }

    /**
     * Pre-order search: returns v itself if it matches, otherwise the first match among its
     * children in order, or null when there is none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
