/*
 * Shows a menu of three options and routes each tap to the next screen. The layout comes from
 * getLayoutId, and ButterKnife binds the fields in onCreate. initView styles the title bar, sets
 * its text, and makes the activity the click listener for the back button and the three option
 * rows. onClick then starts FindAuthenticationActivity, starts FindLoginPwdActivity with a model
 * extra of 1 or 2, or finishes on back.
 */
package com.elrirel.luxury.market.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.common.sdk.base.BasePresenter;
import com.elrirel.luxury.market.BaseMVPCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.util.CommonUtil;

public class FindAccountActivity extends BaseMVPCompatActivity implements View.OnClickListener {


    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.rl_real_name)
    RelativeLayout mRlRealName;
    @InjectView(R.id.rl_login_pwd)
    RelativeLayout mRlLoginPwd;
    @InjectView(R.id.rl_payment_pwd)
    RelativeLayout mRlPaymentPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_account;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initTopTitle(FindAccountActivity.this,mLlTopTitle);
        // getTitle returns the activity's title, which defaults to its label, so no header text is
        // set here.
        mTvTitle.setText(getTitle());
        mLlBack.setOnClickListener(this);
        mRlRealName.setOnClickListener(this);
        mRlLoginPwd.setOnClickListener(this);
        mRlPaymentPwd.setOnClickListener(this);
    }

    @NonNull
    @Override
    public BasePresenter getPresenter() {
        // No presenter is used; every action is handled directly in onClick.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Each option row opens its screen while leaving this activity on the back stack; only the
        // back row closes it.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rl_real_name:
                intent = new Intent(FindAccountActivity.this, FindAuthenticationActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_login_pwd:
                intent = new Intent(FindAccountActivity.this, FindLoginPwdActivity.class);
                // Both password rows open the same FindLoginPwdActivity, and the model extra, 1
                // here or 2 for the payment row, is the only difference between the two launches.
                intent.putExtra("model", 1);
                startActivity(intent);
                break;
            case R.id.rl_payment_pwd:
                intent = new Intent(FindAccountActivity.this, FindLoginPwdActivity.class);
                intent.putExtra("model", 2);
                startActivity(intent);
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
