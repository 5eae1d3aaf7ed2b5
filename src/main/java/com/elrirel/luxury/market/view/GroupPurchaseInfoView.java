/*
 * Holds the bound views for a group purchase entry and handles clicks on them. A click on the
 * photo album opens ShoppingImagesActivity for the stored purchase.
 */
package com.elrirel.luxury.market.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.ShoppingImagesActivity;
import com.elrirel.luxury.market.bean.GroupPurchaseBean;

/**
 * 团购相关信息
 */
public class GroupPurchaseInfoView implements View.OnClickListener {

    @InjectView(R.id.iv_car_photo)
    ImageView mIvCarPhoto;
    @InjectView(R.id.iv_photo_album)
    ImageView mIvPhotoAlbum;
    @InjectView(R.id.tv_profile)
    TextView mTvProfile;
    @InjectView(R.id.tv_activity_date)
    TextView mTvActivityDate;
    @InjectView(R.id.tv_deadline)
    TextView mTvDeadline;
    @InjectView(R.id.tv_car_model)
    TextView mtvCarModel;
    @InjectView(R.id.participate_people)
    TextView mTvParticipatePeople;
    @InjectView(R.id.tv_group_purchase_location)
    TextView mTvPurchaseLocation;
    @InjectView(R.id.tv_photo_num)
    TextView mTvPhotoNum;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;

    private Context context;
    private GroupPurchaseBean groupPurchase;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_photo_album:
                Intent intent = new Intent(context, ShoppingImagesActivity.class);
                intent.putExtra("groupId", groupPurchase.getGroupId());
                intent.putExtra("goodsType", 4);
                context.startActivity(intent);
                break;
        }
    }
}
