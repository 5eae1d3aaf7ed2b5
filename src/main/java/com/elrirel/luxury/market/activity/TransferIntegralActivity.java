/*
 * Sets up a form with a quantity field, a payment password field, a confirm button and a tip,
 * under the shared header. initView wires the header, the title and the click listener, and
 * recolours part of the tip; onClick handles the back control.
 */
package com.elrirel.luxury.market.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtils;

public class TransferIntegralActivity extends BaseCompatActivity implements View.OnClickListener {
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView     mTvTitle;
    @InjectView(R.id.et_transfer_quantity)
    EditText     mEtTransferQuantity;
    @InjectView(R.id.et_pay_password)
    EditText     mEtPayPassword;
    @InjectView(R.id.btn_confirm)
    Button       mBtnConfirm;
    @InjectView(R.id.tv_transfer_tip)
    TextView     mTvTransferTip;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_integral;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mLlBack.setOnClickListener(this);
        mTvTitle.setText(getTitle());
        mBtnConfirm.setOnClickListener(this);
        // Reads the tip text already set on the view and sets it back through
        // StringUtils.highlight, with the main_color resource and the bounds 3 and 5. The tip's
        // wording must therefore already be in the layout when this runs.
        mTvTransferTip.setText(StringUtils.highlight(mTvTransferTip.getText().toString(), getResources().getColor(R.color.main_color),3,5));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
