/*
 * Read-only detail screen for one withdrawal record. It takes a BankBean passed as a serializable
 * extra under "bankBean", which WithdrawRecordListActivity supplies on item click. It copies the
 * bean's fields into the bound text views. Cash and card number go through StringUtils formatters,
 * and the status code is turned into a label. The only interaction is the back row, which finishes
 * the activity.
 */
package com.elrirel.luxury.market.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.BankBean;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;

public class WithdrawMoneyDetailActivity extends BaseCompatActivity implements View.OnClickListener {
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_cash)
    TextView mTvCash;
    @InjectView(R.id.tv_withdraw_source)
    TextView mTvWithdrawSource;
    @InjectView(R.id.tv_bank_num)
    TextView mTvBankNum;
    @InjectView(R.id.tv_bank_name)
    TextView mTvBankName;
    @InjectView(R.id.tv_status)
    TextView mTvStatus;
    @InjectView(R.id.tv_date)
    TextView mTvDate;
    @InjectView(R.id.tv_purpose)
    TextView mTvPurpose;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_money_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        CommonUtil.initWindow(this);

        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText(this.getTitle());
        mLlBack.setOnClickListener(this);

        // Called after the views are bound and the title is set, since it writes straight into
        // those views.
        showBankDetail();
    }

    private void showBankDetail() {
        Intent intent = getIntent();

        // A missing extra yields null, and the cast also fails if some other type was stored under
        // this key.
        BankBean bankBean = (BankBean) intent.getSerializableExtra("bankBean");
        // If this check fails, nothing is filled in and every view keeps its layout text.
        if (StringUtil.isNotEmpty(bankBean)) {
            mTvBankName.setText(bankBean.getBankName());
            // Blank cash skips formatting, so mTvCash keeps its layout text rather than a
            // formatted empty value.
            if (StringUtil.isNotBlank(bankBean.getCash())) {
                String cash = StringUtils.formatIntegralPrice(this, bankBean.getCash());
                mTvCash.setText(cash);
            }
            if (StringUtil.isNotBlank(bankBean.getBankNumber())) {
                // The raw number goes through StringUtils.maskCardNumber before display, and only
                // when it is not blank.
                String bankNumber = StringUtils.maskCardNumber(this, bankBean.getBankNumber());
                mTvBankNum.setText(bankNumber);
            }
            mTvPurpose.setText(bankBean.getPurpose());
            mTvDate.setText(bankBean.getCreatedDate());
            mTvWithdrawSource.setText(bankBean.getRemark());
            // "0" becomes 处理中 (processing), "1" becomes 提现成功 (withdrawal succeeded), and "2"
            // becomes 提现失败 (withdrawal failed). Any other code, or null, leaves mTvStatus as it
            // was, because the literal's equals returns false for null.
            String state = bankBean.getStatus();
            if ("0".equals(state)) {
                mTvStatus.setText("处理中");
            } else if ("1".equals(state)) {
                mTvStatus.setText("提现成功");
            } else if ("2".equals(state)) {
                mTvStatus.setText("提现失败");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
