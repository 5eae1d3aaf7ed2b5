/*
 * Shows four loan pages in a ViewPager, with one text tab for each page. setupPages builds the
 * page views, gives them to the pager and wires both directions: a tab click moves the pager to
 * that tab's index, and a page change marks the matching tab as selected through selectTab.
 * Indices 0 to 3 must stay in the same order in setupPages, selectTab and onClick, or tabs and
 * pages will not match.
 */
package com.elrirel.luxury.market.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.CommonPagerAdapter;
import com.elrirel.luxury.market.view.CreditCardLoanView;
import com.elrirel.luxury.market.view.NewCarLoanView;
import com.elrirel.luxury.market.view.OwnerLoanView;
import com.elrirel.luxury.market.view.UsedCarLoanView;

import java.util.ArrayList;
import java.util.List;

public class FinanceBankLoansFragment  extends Fragment implements View.OnClickListener ,AdapterView.OnItemClickListener {
    /**
     * Page views in pager order: new car, used car, owner and credit card loan, at indices 0 to 3.
     */
    private List<View> pages;
    @InjectView(R.id.tv_new_car_loan)
    TextView mTvNewCarLoan;
    @InjectView(R.id.tv_used_car_loan)
    TextView mTvUsedCarLoan;
    @InjectView(R.id.tv_owner_loan)
    TextView mTvOwnerLoan;
    @InjectView(R.id.tv_credit_card_loan)
    TextView mTvCreditCardLoan;
    @InjectView(R.id.vpg_bank_loans)
    ViewPager mVpgBankLoans;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters set on the layout's root are not
        // applied from a container.
        View rootView=inflater.inflate(R.layout.view_finance_bank_loans, null);
        ButterKnife.inject(this, rootView);
        // Needs the injected fields, so it must run after ButterKnife.inject.
        setupPages();
        return rootView;
    }





    /**
     * The order of the four add calls fixes each page's index, and that index must match the cases
     * in selectTab and onClick.
     */
    private void setupPages() {
        pages = new ArrayList<View>();
        NewCarLoanView newCarLoanView=new NewCarLoanView(getActivity());
        UsedCarLoanView usedCarLoanView=new UsedCarLoanView(getActivity());
        OwnerLoanView ownerLoanView=new OwnerLoanView(getActivity());
        CreditCardLoanView creditCardLoanView=new CreditCardLoanView(getActivity());
        pages.add(newCarLoanView.getRootView());
        pages.add(usedCarLoanView.getRootView());
        pages.add(ownerLoanView.getRootView());
        pages.add(creditCardLoanView.getRootView());
        mVpgBankLoans.setAdapter(new CommonPagerAdapter(pages));
        // The page-change listener is attached only below, so this move does not reach selectTab;
        // that is why the first tab is marked by hand just after.
        mVpgBankLoans.setCurrentItem(0, true);
        selectTab(0);
        // From here on every page change, whether from a swipe or from a tab click, updates the
        // tab highlight.
        mVpgBankLoans.setOnPageChangeListener(new CarOnPageChangeListener());
        mTvNewCarLoan.setOnClickListener(this);
        mTvUsedCarLoan.setOnClickListener(this);
        mTvOwnerLoan.setOnClickListener(this);
        mTvCreditCardLoan.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views once the view hierarchy is gone, so the fields do not keep the
        // old views.
        ButterKnife.reset(this);
    }

    /**
     * Marks only the tab at position as selected and clears the other three; a position outside 0
     * to 3 matches no case and leaves every tab unchanged.
     */
    private void selectTab(int position) {
        switch (position) {
            case 0:
                mTvNewCarLoan.setSelected(true);
                mTvUsedCarLoan.setSelected(false);
                mTvOwnerLoan.setSelected(false);
                mTvCreditCardLoan.setSelected(false);
                break;
            case 1:
                mTvNewCarLoan.setSelected(false);
                mTvUsedCarLoan.setSelected(true);
                mTvOwnerLoan.setSelected(false);
                mTvCreditCardLoan.setSelected(false);
                break;
            case 2:
                mTvNewCarLoan.setSelected(false);
                mTvUsedCarLoan.setSelected(false);
                mTvOwnerLoan.setSelected(true);
                mTvCreditCardLoan.setSelected(false);
                break;
            case 3:
                mTvNewCarLoan.setSelected(false);
                mTvUsedCarLoan.setSelected(false);
                mTvOwnerLoan.setSelected(false);
                mTvCreditCardLoan.setSelected(true);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Only moves the pager; the tab highlight follows through onPageSelected. For example,
        // tapping the owner loan tab calls setCurrentItem(2), which then calls selectTab(2).
        switch (view.getId()){
            case R.id.tv_new_car_loan:
                mVpgBankLoans.setCurrentItem(0, true);
                break;
            case R.id.tv_used_car_loan:
                mVpgBankLoans.setCurrentItem(1, true);
                break;
            case R.id.tv_owner_loan:
                mVpgBankLoans.setCurrentItem(2, true);
                break;
            case R.id.tv_credit_card_loan:
                mVpgBankLoans.setCurrentItem(3, true);
                break;
        }
    }

    /**
     * Reacts only to a selected page; scroll offsets and scroll state changes are ignored.
     */
    class CarOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Position is the pager index, which matches the order used in setupPages.
            selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
