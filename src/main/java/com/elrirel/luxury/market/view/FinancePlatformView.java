/*
 * Builds a standalone view whose caption and drawable are chosen by type. Each of 1, 2 and 3 maps
 * to one heading and one image, which is loaded through CommonUtil.loadResourceImage. getRootView
 * hands out the inflated layout.
 */
package com.elrirel.luxury.market.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.util.CommonUtil;

/**
 * 金融平台Layout
 */
public class FinancePlatformView {

    @InjectView(R.id.tv_content)
    TextView mTvContent;
    @InjectView(R.id.iv_image)
    ImageView mIvImage;

    private View rootView;
    private Context context;
    /** 1.零首付  2.零利息   3.零月供 */
    private int type;

    public FinancePlatformView(Context context, int type) {
        this.context = context;
        this.type = type;
        // Inflated without a parent. Binding must come before updateContent, which writes to the
        // bound fields.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_finance_platform, null);
        ButterKnife.inject(this, rootView);
        updateContent();
    }

    /**
     * Any type outside 1 to 3 leaves the text and the image as the layout defines them.
     */
    private void updateContent() {
        if (type == 1) {
            mTvContent.setText("零首付购豪车流程");
            CommonUtil.loadResourceImage(context, R.drawable.ic_zero_down_payment, mIvImage);
        } else if (type == 2) {
            mTvContent.setText("零利息购豪车流程");
            CommonUtil.loadResourceImage(context, R.drawable.ic_zero_interest, mIvImage);
        } else if (type == 3) {
            mTvContent.setText("零月供购豪车流程");
            CommonUtil.loadResourceImage(context, R.drawable.ic_zero_monthly, mIvImage);
        }
    }

    public View getRootView() {
        return rootView;
    }
}
