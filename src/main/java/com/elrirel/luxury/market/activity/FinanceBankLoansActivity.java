/*
 * Bank loan application screen. It shows the title passed in the "title" intent extra and a
 * loan-amount line with the figure highlighted, and it lets the user pick a gender from a dialog.
 * Only the back row and the gender row get click listeners here.
 */
package com.elrirel.luxury.market.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.dialog.CommonDialog;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtils;

/**
 * Description：银行贷款申请Activity
 */
public class FinanceBankLoansActivity extends BaseCompatActivity implements View.OnClickListener {

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.iv_logo)
    ImageView mIvLogo;
    @InjectView(R.id.et_name)
    EditText mEtName;
    @InjectView(R.id.tv_sex)
    TextView mTvSex;
    @InjectView(R.id.ll_sex)
    LinearLayout mLlSex;
    @InjectView(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @InjectView(R.id.et_loan_amount)
    EditText mEtLoanAmount;
    @InjectView(R.id.tv_loan_amount)
    TextView mTvLoanAmount;

    /**
     * Read from the "title" extra; null when the starting intent lacks it.
     */
    private String title;
    /**
     * Choices shown in the gender dialog; the chosen one is also written into mTvSex.
     */
    private CharSequence[] genderOptions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance_bank_loans;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);

        mTvTitle.setText(title);
        genderOptions = getResources().getStringArray(R.array.gender);
        // highlight the amount between "高" and "万"
        String tx = getResources().getString(R.string.tx_bank_loan_amount, String.valueOf(80));
        // The span starts one past "高" and ends at the index of the last "万". If the text holds
        // "高80万", it covers exactly "80". If "高" is absent, indexOf gives -1 and the start becomes
        // 0.
        mTvLoanAmount.setText(StringUtils.highlight(tx, getResources().getColor(R.color.main_color),
                tx.indexOf("高") + 1, tx.lastIndexOf("万")));

        mLlBack.setOnClickListener(this);
        mLlSex.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_sex:
                final CommonDialog dialog = new CommonDialog(this);
                // Index 0 is preselected only when the shown text equals the first option. Any
                // other text, including blank, preselects index 1.
                int selectedIndex = genderOptions[0].equals(mTvSex.getText().toString()) ? 0 : 1;
                dialog.setTitle("选择性别");
                dialog.setCanceledOnTouchOutside(true);
                dialog.setSingleChoiceItems(genderOptions, selectedIndex, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The chosen text is what the next dialog opening compares against to pick
                        // its preselected row.
                        mTvSex.setText(genderOptions[position]);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
        }
    }
}
