/*
 * Binds the group-purchase detail layout's views to the activity's fields, and later clears them.
 * inject looks up each view id in source through the ButterKnife finder, casts it to the field's
 * declared type and stores it on the target. reset sets the same nineteen fields back to null. The
 * activity's @InjectView field names and types have to stay in step with the assignments here.
 */
package com.elrirel.luxury.market.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class GroupPurchaseDetailActivity$$ViewInjector {
  /**
   * findRequiredView fails with an error naming the quoted field when the id is not found in
   * source, so each of these ids must exist in the inflated layout. A view whose class differs
   * from the cast fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.GroupPurchaseDetailActivity target, Object source) {
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.btnApply = (Button) finder.findRequiredView(source, R.id.btn_apply, "field 'btnApply'");
    target.mIvCollect = (ImageView) finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect'");
    target.mTvCollect = (TextView) finder.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect'");
    target.mLlCollect = (LinearLayout) finder.findRequiredView(source, R.id.ll_collect, "field 'mLlCollect'");
    target.mLlServiceConsult = (LinearLayout) finder.findRequiredView(source, R.id.ll_service_consult, "field 'mLlServiceConsult'");
    target.mTvDeadline = (TextView) finder.findRequiredView(source, R.id.tv_deadline, "field 'mTvDeadline'");
    target.mTvActivityDate = (TextView) finder.findRequiredView(source, R.id.tv_activity_date, "field 'mTvActivityDate'");
    target.mParticipatePeople = (TextView) finder.findRequiredView(source, R.id.participate_people, "field 'mParticipatePeople'");
    target.mGroupPurchasePeople = (TextView) finder.findRequiredView(source, R.id.group_purchase_people, "field 'mGroupPurchasePeople'");
    // mIvCarPhoto and mIvPhotoAlbum are both ImageViews but are bound to different ids, and the
    // activity loads a different URL into each, so swapping the ids would swap the pictures.
    target.mIvCarPhoto = (ImageView) finder.findRequiredView(source, R.id.iv_car_photo, "field 'mIvCarPhoto'");
    target.mTvProfile = (TextView) finder.findRequiredView(source, R.id.tv_profile, "field 'mTvProfile'");
    target.mIvPhotoAlbum = (ImageView) finder.findRequiredView(source, R.id.iv_photo_album, "field 'mIvPhotoAlbum'");
    target.mTvPhotoNum = (TextView) finder.findRequiredView(source, R.id.tv_photo_num, "field 'mTvPhotoNum'");
    target.mTvCarModel = (TextView) finder.findRequiredView(source, R.id.tv_car_model, "field 'mTvCarModel'");
    target.mTvGroupPurchaseLocation = (TextView) finder.findRequiredView(source, R.id.tv_group_purchase_location, "field 'mTvGroupPurchaseLocation'");
    target.mTvGroupTitle = (TextView) finder.findRequiredView(source, R.id.tv_group_title, "field 'mTvGroupTitle'");
  }

  /**
   * Drops every reference stored by inject, so the views are no longer held through the activity's
   * fields. Any use of these fields after this and before another inject sees null.
   */
  public static void reset(com.elrirel.luxury.market.activity.GroupPurchaseDetailActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.btnApply = null;
    target.mIvCollect = null;
    target.mTvCollect = null;
    target.mLlCollect = null;
    target.mLlServiceConsult = null;
    target.mTvDeadline = null;
    target.mTvActivityDate = null;
    target.mParticipatePeople = null;
    target.mGroupPurchasePeople = null;
    target.mIvCarPhoto = null;
    target.mTvProfile = null;
    target.mIvPhotoAlbum = null;
    target.mTvPhotoNum = null;
    target.mTvCarModel = null;
    target.mTvGroupPurchaseLocation = null;
    target.mTvGroupTitle = null;
  }
}
