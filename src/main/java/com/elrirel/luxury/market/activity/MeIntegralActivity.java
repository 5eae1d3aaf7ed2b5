/*
 * Shows a menu screen with a back button and two rows that open GetIntegralActivity and
 * TransferIntegralActivity. initView sets up the title bar and registers this activity as the
 * click listener for all three views, and onClick routes each click by view id.
 */
package com.elrirel.luxury.market.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.util.CommonUtil;

public class MeIntegralActivity extends BaseCompatActivity implements View.OnClickListener {

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.rl_get_integral)
    RelativeLayout mRlGetIntegral;
    @InjectView(R.id.rl_integral_transfer)
    RelativeLayout mRlIntegralTransfer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_integral;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //设置状态栏为透明
        CommonUtil.initWindow(this);
        // 设置标题栏的内容区域为margintop
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText(getTitle());
        mLlBack.setOnClickListener(this);
        mRlGetIntegral.setOnClickListener(this);
        mRlIntegralTransfer.setOnClickListener(this);
    }


    /**
     * Each row starts its screen on top of this one without finishing it, so going back returns
     * here. Ids not listed are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_get_integral:{
                Intent intent=new Intent(MeIntegralActivity.this,GetIntegralActivity.class);
                startActivity(intent);
            }
                break;
            case R.id.rl_integral_transfer:{
                Intent intent=new Intent(MeIntegralActivity.this,TransferIntegralActivity.class);
                startActivity(intent);
            }
                break;
        }
    }
}
