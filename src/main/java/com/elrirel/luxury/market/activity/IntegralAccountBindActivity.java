/*
 * Shows the points account already bound to the user and lets them replace it. The account arrives
 * in the "account" extra and is shown in mTvAccountNum. The change button opens
 * IntegralBindActivity in change mode for a result. onActivityResult then writes the new account
 * it returns into the same view. initView reads the injected view fields directly, so they must be
 * set by then.
 */
package com.elrirel.luxury.market.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.view.WaitsDialog;

//积分账号绑定界面

public class IntegralAccountBindActivity extends BaseCompatActivity implements View.OnClickListener {


    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.tv_phone_bind_state)
    TextView mTvAccountBindState;
    @InjectView(R.id.tv_phone_num)
    TextView mTvAccountNum;
    @InjectView(R.id.btn_change_bind)
    Button mBtnChangeBind;

    private WaitsDialog loadingDialog;
    private String accountNumber;

    @Override
    protected int getLayoutId() {
        // This screen reuses the phone-binding layout, so its tv_phone_bind_state and tv_phone_num
        // ids serve as the bind-state and account-number views.
        return R.layout.activity_phone_bind;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText(this.getTitle());


        loadingDialog = new WaitsDialog(this, null);

        mTvAccountBindState.setText("您已绑定积分账号");

        Intent intent = getIntent();
        // There is no fallback here: a missing extra leaves accountNumber null, and setText then
        // shows an empty number.
        accountNumber = intent.getStringExtra("account");

        mTvAccountNum.setText(accountNumber);

        mLlBack.setOnClickListener(this);
        mBtnChangeBind.setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_change_bind:
                Intent intent = new Intent(IntegralAccountBindActivity.this, IntegralBindActivity.class);
                intent.putExtra("changeBind", true);
                // The "changeBind" flag gives the bind screen its change title and makes it return
                // the entered account. typeStatusThree is the request code that onActivityResult
                // checks for.
                startActivityForResult(intent, BaseValue.typeStatusThree);
                break;


        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. IntegralBindActivity sets typeStatusFour with an "account" extra
        // only after a successful change, so leaving it with back keeps the old number shown. Only
        // the view is updated here; the accountNumber field keeps the value from the launching
        // intent.
        if (requestCode == BaseValue.typeStatusThree && resultCode == BaseValue.typeStatusFour) {
            String account = data.getStringExtra("account");
            mTvAccountNum.setText(account);
        }
    }

}
