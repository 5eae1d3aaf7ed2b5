/*
 * Shows one refund's status and amount, both read from the Intent that started the screen.
 * getLayoutId names the layout and initView works on the injected fields, so they must already be
 * bound when it runs. initView hides the rows that this screen does not fill and connects the back
 * row to onClick, which closes the activity.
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
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtils;

public class RefundInfoActivity extends BaseCompatActivity implements View.OnClickListener {

    private int refundStatus;
    private String price;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;

    @InjectView (R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView (R.id.tv_refund_status)
    TextView mTvRefundStatus;
    @InjectView (R.id.tv_refund_price)
    TextView mTvRefundPrice;
    @InjectView (R.id.ll_refund_info)
    LinearLayout mLlRefundInfo;
    @InjectView (R.id.ll_apply_date)
    LinearLayout mLlApplyDate;
    @InjectView(R.id.ll_refund_integral)
    LinearLayout mLlRefundIntegral;
    @InjectView(R.id.ll_refund_explain)
    LinearLayout mLlRefundExplain;
    @InjectView (R.id.tv_refund_date)
    TextView mTvRefundDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText(getTitle());
        // The refund-info block is shown, while the apply-date, integral and explanation rows are
        // hidden whatever the status is.
        mLlRefundInfo.setVisibility(View.VISIBLE);
        mLlApplyDate.setVisibility(View.GONE);
        mLlRefundIntegral.setVisibility(View.GONE);
        mLlRefundExplain.setVisibility(View.GONE);

        mLlBack.setOnClickListener(this);
        Intent intent = getIntent();
        // A missing extra gives status 0. Status 1 sets the in-progress text and 2 sets the
        // success text. Any other value, 0 included, leaves the status view with its layout text.
        refundStatus = intent.getIntExtra("refundStatus",0);
        price = intent.getStringExtra("price");
        if(1 == refundStatus){
            mTvRefundStatus.setText("退款中");
        }else if( 2 == refundStatus){
            mTvRefundStatus.setText("退款成功");
        }
        // The price string comes from the Intent as is and is formatted by StringUtils before it
        // is displayed.
        mTvRefundPrice.setText(StringUtils.formatIntegralPrice(this,price));
    }



    @Override
    public void onClick(View v) {
        // Only the back row is given this listener, so a single case is enough.
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
