/*
 * Shows the user's wallet, with total, cash and reward balances, this week's income and spending,
 * and the integral balance and price. Its rows lead to recharge, withdrawal, bank cards, monthly
 * income and spending, and integrals. initView wires the views and, when an access token exists,
 * uses it as the user id to ask the presenter for wallet and integral data; the presenter answers
 * through showCashInfo and showIntegralStore. For withdrawal and bank cards, onClick stores a card
 * type in a static field before asking for bank-card state, and showWalletMessage reads it to pick
 * the next screen. Returning from screens started with typeStatusThree reloads the wallet.
 */
package com.elrirel.luxury.market.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.common.sdk.base.BasePresenter;
import com.elrirel.luxury.market.BaseMVPCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.MonthIncomeActivity;
import com.elrirel.luxury.market.activity.MyCarIntegralActivity;
import com.elrirel.luxury.market.activity.WithdrawMoneyActivity;
import com.elrirel.luxury.market.bean.CashBean;
import com.elrirel.luxury.market.bean.IntegralStoreBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.personal.MyWalletContract;
import com.elrirel.luxury.market.presenter.personal.MyWalletPresenter;
import com.elrirel.luxury.market.ui.login.LoginActivity;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;

//我的钱包界面
public class MeWalletActivity extends BaseMVPCompatActivity<MyWalletContract.AbstractMyWalletPresenter, MyWalletContract.IMyWalletModel> implements View.OnClickListener, MyWalletContract.IMyWalletView {

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.tv_me_balance)
    TextView mTvMeBalance;
    @InjectView(R.id.tv_income_this_week)
    TextView mTvIncomeThisWeek;
    @InjectView(R.id.tv_expend_this_week)
    TextView mTvExpendThisWeek;
    @InjectView(R.id.rl_me_integral)
    RelativeLayout mRlMeIntegral;
    @InjectView(R.id.ll_get_integral)
    LinearLayout mLlGetIntegral;
    @InjectView(R.id.ll_integral_transfer)
    LinearLayout mLlIntegralTransfer;
    @InjectView(R.id.btn_recharge)
    Button mBtnRecharge;
    @InjectView(R.id.ll_month_income)
    LinearLayout llMonthIncome;
    @InjectView(R.id.ll_month_expense)
    LinearLayout llMonthExpense;
    @InjectView(R.id.ll_recharge)
    LinearLayout llRecharge;
    @InjectView(R.id.ll_withdraw)
    LinearLayout llWithdraw;
    @InjectView(R.id.ll_bank_card)
    LinearLayout llBankCard;
    @InjectView(R.id.tv_integral_balance)
    TextView tvIntegralBalance;
    @InjectView(R.id.tv_integral_price)
    TextView tvIntegralPrice;
    @InjectView(R.id.tv_cash_balance)
    TextView mTvCashBalance;
    @InjectView(R.id.tv_award_balance)
    TextView mTvAwardBalance;

    /**
     * Holds the access token, used as the user id for every presenter request; it is set only in
     * initView and stays null when no token was found there.
     */
    private String userId;
    /**
     * Set by showCashInfo and passed as the balance extra to the withdrawal screen; null until
     * wallet info has arrived.
     */
    private String cashBalance;  //现金余额

    public static int defaultStatus = 1;
    /**
     * True until the first hideLoading call, which is the only call that checks for an expired
     * token.
     */
    private boolean firstTip = true;
    /**
     * Static, so it is shared by every instance. "1" marks a withdrawal request and "2" a
     * bank-card request, and showWalletMessage routes on it; while it is empty, any reply is
     * ignored.
     */
    private static String selectedCardType = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_wallet;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText(getTitle());
        mLlBack.setOnClickListener(this);
        bindClickListeners();
        // Without a token neither request is made and userId stays null, leaving the views as the
        // layout defines them.
        if (CommonUtil.getAccessToken(this) != null) {
            userId = CommonUtil.getAccessToken(this);
            presenter.loadWalletInfo(userId);
            presenter.loadIntegralStore(userId);
        }
    }

    /**
     * Registers this activity for every clickable row except back, which initView registers
     * separately; onClick dispatches on the view id.
     */
    private void bindClickListeners() {
        mRlMeIntegral.setOnClickListener(this);
        mLlGetIntegral.setOnClickListener(this);
        mLlIntegralTransfer.setOnClickListener(this);
        mBtnRecharge.setOnClickListener(this);
        llMonthIncome.setOnClickListener(this);
        llMonthExpense.setOnClickListener(this);
        mTvMeBalance.setOnClickListener(this);
        llRecharge.setOnClickListener(this);
        llWithdraw.setOnClickListener(this);
        llBankCard.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_me_balance:
                startActivity(new Intent(this, MeCrashBudgetDetailActivity.class));
                break;
            case R.id.ll_month_income:
                Intent incomeIntent = new Intent(this, MonthIncomeActivity.class);
                // MonthIncomeActivity serves both rows and tells them apart by the status extra: 2
                // for income, 1 for expense.
                incomeIntent.putExtra("status", 2);
                startActivity(incomeIntent);
                break;
            case R.id.ll_month_expense:
                Intent expenseIntent = new Intent(this, MonthIncomeActivity.class);
                expenseIntent.putExtra("status", 1);
                startActivity(expenseIntent);
                break;
            case R.id.ll_recharge:
                // Started for result with typeStatusThree, so coming back reloads the wallet in
                // onActivityResult.
                startActivityForResult(new Intent(this, AccountRechargeActivity.class), BaseValue.typeStatusThree);
                break;
            case R.id.ll_withdraw:
                if (CommonUtil.getAccessToken(this) != null) {
                    // Real-name status decides the flow: 1 records the card type and asks for
                    // bank-card state, 2 shows the failure dialog, 0 shows a pending toast, and
                    // any other value shows the real-name dialog. A missing token sends the user
                    // to log in instead.
                    if (1 == CommonUtil.getRealNameAuthStatus(this)) {
                        selectedCardType = "1";
                        presenter.loadBankCardState(userId);
                    } else if (2 == CommonUtil.getRealNameAuthStatus(this)) {
                        CommonUtil.showCheckFailedDialog(this);
                    } else if (CommonUtil.getRealNameAuthStatus(this) == 0) {
                        Toast.makeText(this, getString(R.string.tx_check_pending), Toast.LENGTH_SHORT).show();
                    } else {
                        CommonUtil.showRealNameAuthDialog(this);
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.ll_bank_card:
                if (CommonUtil.getAccessToken(this) != null) {
                    if (1 == CommonUtil.getRealNameAuthStatus(this)) {
                        // Same checks as withdrawal; only the card type differs, so
                        // showWalletMessage opens the card list instead of the withdrawal screen.
                        selectedCardType = "2";
                        presenter.loadBankCardState(userId);
                    } else if (2 == CommonUtil.getRealNameAuthStatus(this)) {
                        CommonUtil.showCheckFailedDialog(this);
                    } else if (CommonUtil.getRealNameAuthStatus(this) == 0) {
                        Toast.makeText(this, getString(R.string.tx_check_pending), Toast.LENGTH_SHORT).show();
                    } else {
                        CommonUtil.showRealNameAuthDialog(this);
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.rl_me_integral:
                startActivityForResult(new Intent(this, MyCarIntegralActivity.class), BaseValue.typeStatusNine);
                break;
            case R.id.ll_integral_transfer:
                startActivity(new Intent(this, MyIntegralExpenseActivity.class));
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @NonNull
    @Override
    public BasePresenter getPresenter() {
        // Creates a new MyWalletPresenter on each call.
        return MyWalletPresenter.newInstance();
    }

    @Override
    public void showCashInfo(CashBean cashBean) {
        // A null bean leaves every view unchanged; otherwise each view is updated only when its
        // source strings are non-blank, so a blank field keeps the text already shown.
        if (cashBean != null) {
            cashBalance = cashBean.getCashBalance();
            String chargeOne = cashBean.getIncomeCash();
            String rechargeOne = cashBean.getExpenditureCash();
            String rechargeTwo = cashBean.getExpenditureCashTwo();
            // Spending is the sum of the two expenditure values: for example, "12.5" and "7.5"
            // give 20.0, which is formatted from "20.0". A non-numeric value throws
            // NumberFormatException.
            if (StringUtil.isNotBlank(rechargeOne) && StringUtil.isNotBlank(rechargeTwo)) {
                double data;
                double rechargeOneFD = Double.valueOf(rechargeOne);
                double rechargeTwoFD = Double.valueOf(rechargeTwo);
                data = rechargeOneFD + rechargeTwoFD;
                String expend = StringUtils.formatPrice(String.valueOf(data));
                mTvExpendThisWeek.setText(expend);
            }
            if (StringUtil.isNotBlank(cashBalance)) {
                String moneyBalance = StringUtils.formatPrice(cashBalance);
                mTvCashBalance.setText(getString(R.string.tv_me_balance, moneyBalance));
            }
            String tvBalance = cashBean.getRewardBalance();
            if (StringUtil.isNotBlank(tvBalance)) {
                mTvAwardBalance.setText(getString(R.string.tv_me_balance, StringUtils.formatPrice(tvBalance)));
            }
            //总余额
            if (StringUtil.isNotBlank(cashBalance) && StringUtil.isNotBlank(tvBalance)) {
                // The total is cash plus reward: for example, "100.5" and "20" give 120.5, which
                // is formatted from "120.5". It is shown only when both values are present.
                double a = Double.parseDouble(cashBalance);
                double aWard = Double.parseDouble(tvBalance);
                double mAccumulateAmount = a + aWard;
                mTvMeBalance.setText(StringUtils.formatPrice(Double.toString(mAccumulateAmount)));
            }
            //收益金额
            if (StringUtil.isNotBlank(chargeOne)) {
                String income = StringUtils.formatPrice(chargeOne);
                mTvIncomeThisWeek.setText(income);
            }
        }
    }

    @Override
    public void hideLoading() {
        // Only the first call runs the token-expiry check; firstTip is cleared on every call, so
        // later calls do nothing.
        if (firstTip) CommonUtil.handleTokenExpired(this);
        firstTip = false;
    }

    @Override
    public void showIntegralStore(IntegralStoreBean integralStoreBean) {
        if (integralStoreBean != null) {
            // The price is shown as received, while the integral balance goes through formatPlain.
            tvIntegralPrice.setText(integralStoreBean.getCash());
            tvIntegralBalance.setText(StringUtils.formatPlain(integralStoreBean.getIntegraBalance()));
        }
    }

    @Override
    public void showWalletMessage(String result) {
        // Routes on the card type stored by onClick and on the result; only "0" and "1" are acted
        // on. For withdrawal, "0" opens card adding with type 1, and "1" opens withdrawal with the
        // cash balance, started for result. For bank cards, "0" opens the card list with type 2,
        // and "1" opens it with no extra.
        if ("1".equals(selectedCardType)) {
            if ("0".equals(result)) {
                Intent intent = new Intent(MeWalletActivity.this, AddBankCardActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            } else if ("1".equals(result)) {
                Intent bankIntent = new Intent(MeWalletActivity.this, WithdrawMoneyActivity.class);
                bankIntent.putExtra("balance", cashBalance);
                startActivityForResult(bankIntent, BaseValue.typeStatusThree);
            }
        } else if ("2".equals(selectedCardType)) {
            if ("0".equals(result)) {
                Intent bankIntent = new Intent(MeWalletActivity.this, BankCardListActivity.class);
                bankIntent.putExtra("type", 2);
                startActivity(bankIntent);
            } else if ("1".equals(result)) {
                startActivity(new Intent(MeWalletActivity.this, BankCardListActivity.class));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads wallet info only. The integral store is not requested again here.
        if (requestCode == BaseValue.typeStatusThree) {
            presenter.loadWalletInfo(userId);
        }
    }
}
