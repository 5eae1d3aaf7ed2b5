/*
 * Builds a header view for one selected car. The constructor inflates the layout, binds its image
 * and name views and fills them from the passed SelectCarDetailBean. The image URL is
 * BaseValue.baseUrl followed by the bean's photo path, loaded through CommonUtil.loadImage.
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
import com.elrirel.luxury.market.bean.SelectCarDetailBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;

public class CarSelectView {

    @InjectView(R.id.iv_image)
    ImageView mIvImage;
    @InjectView(R.id.tv_car_name)
    TextView mTvCarName;


    private View rootView;
    private Context context;
    private SelectCarDetailBean carDetail;

    public CarSelectView(Context context,SelectCarDetailBean carDetail) {
        this.context = context;
        this.carDetail=carDetail;
        rootView = LayoutInflater.from(context).inflate(R.layout.view_car_head_param, null);
        ButterKnife.inject(this, rootView);
        bindData();
    }

    /**
     * carDetail is set only in the constructor, so this binding runs once per instance; a null
     * bean leaves both views as inflated.
     */
    private void bindData() {
        if (carDetail!=null){
            String imageUrl= BaseValue.baseUrl+carDetail.getPhotoUrl();
            CommonUtil.loadImage(context, imageUrl, mIvImage);
            mTvCarName.setText(carDetail.getCommodityName());
        }
    }

    public View getRootView() {
        return rootView;
    }
}
