/*
 * Shows one of four fixed finance-purchase offers, chosen by the integer extra "index" in the
 * launching intent. getLayoutId names the layout. initView styles the window and top bar, then
 * fills the title, a formatted content line and an image for that index, and wires the back row so
 * it finishes the screen.
 */
package com.elrirel.luxury.market.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.util.CommonUtil;

/**
 *理财贷购车详情
 *
 */
public class FinanceShoppingDetailActivity extends BaseCompatActivity implements
        View.OnClickListener {

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.iv_image)
    ImageView mIvImage;
    @InjectView(R.id.tv_content)
    TextView mTvContent;

    /**
     * Which offer to show, expected in the range 0 to 3. It is read once in initView and not
     * changed afterwards.
     */
    private int detailIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance_shopping_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this,mLlTopTitle);

        // A missing extra yields 0, so a caller that sends no index gets the first offer.
        detailIndex = getIntent().getIntExtra("index",0);

        // Any index outside 0 to 3 matches no branch. The title, content and image then stay as
        // the layout defines them, while back still works.
        if(detailIndex == 0) {
            mTvTitle.setText("五年返还购车款");
            // The phrase is passed as the format argument of tv_finance_shopping_content, so the
            // string resource decides where it appears in the sentence.
            mTvContent.setText(getString(R.string.tv_finance_shopping_content,"五年返还全款，每年以20%现金返还"));
            CommonUtil.loadResourceImage(this, R.drawable.ic_finance_detail1, mIvImage);
        } else if(1 == detailIndex) {
            mTvTitle.setText("四年以旧换等价新车");
            mTvContent.setText(getString(R.string.tv_finance_shopping_content,"四年以旧换同等价格新豪车"));
            CommonUtil.loadResourceImage(this, R.drawable.ic_finance_detail2, mIvImage);
        } else if (2 == detailIndex) {
            mTvTitle.setText("新车价再优惠20%");
            mTvContent.setText(getString(R.string.tv_finance_shopping_content,"新车价再优惠20%，全款购车五年后返还豪车车身价格20%"));
            CommonUtil.loadResourceImage(this, R.drawable.ic_finance_detail3, mIvImage);
        } else if (3 == detailIndex) {
            mTvTitle.setText("免费保养车");
            mTvContent.setText(getString(R.string.tv_finance_shopping_content,"全款购车理财购车免费保养车"));
            CommonUtil.loadResourceImage(this, R.drawable.ic_finance_detail4, mIvImage);
        }

        // The back row is the only view given this listener, and onClick finishes the activity for
        // its id.
        mLlBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
