/*
 * Screen that shows only a title bar carrying the activity title and a back button that finishes
 * it.
 */
package com.elrirel.luxury.market.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.util.CommonUtil;

public class MonthExpenseActivity extends BaseCompatActivity implements View.OnClickListener {

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_month_expense;
    }

    /**
     * Only the back button gets a click listener, so onClick handles a single id.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        //设置状态栏为透明
        CommonUtil.initWindow(this);
        // 设置标题栏的内容区域为margintop
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText(getTitle());

        mLlBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
