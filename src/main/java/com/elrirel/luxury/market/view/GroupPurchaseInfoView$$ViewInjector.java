/*
 * Binds and clears the ten view fields of GroupPurchaseInfoView through ButterKnife. inject finds
 * each field by id in source and casts it to its widget type. reset sets each one back to null.
 */
package com.elrirel.luxury.market.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class GroupPurchaseInfoView$$ViewInjector
{
  /**
   * findRequiredView fails with the quoted field description if an id is missing. The layout must
   * therefore contain all ten ids, including participate_people and tv_group_purchase_location. A
   * view of a different class would fail its cast.
   */
  public static void inject(ButterKnife.Finder finder, GroupPurchaseInfoView target, Object source)
  {
    target.mIvCarPhoto = ((ImageView)finder.findRequiredView(source, R.id.iv_car_photo, "field 'mIvCarPhoto'"));
    target.mIvPhotoAlbum = ((ImageView)finder.findRequiredView(source, R.id.iv_photo_album, "field 'mIvPhotoAlbum'"));
    target.mTvProfile = ((TextView)finder.findRequiredView(source, R.id.tv_profile, "field 'mTvProfile'"));
    target.mTvActivityDate = ((TextView)finder.findRequiredView(source, R.id.tv_activity_date, "field 'mTvActivityDate'"));
    target.mTvDeadline = ((TextView)finder.findRequiredView(source, R.id.tv_deadline, "field 'mTvDeadline'"));
    target.mtvCarModel = ((TextView)finder.findRequiredView(source, R.id.tv_car_model, "field 'mtvCarModel'"));
    target.mTvParticipatePeople = ((TextView)finder.findRequiredView(source, R.id.participate_people, "field 'mTvParticipatePeople'"));
    target.mTvPurchaseLocation = ((TextView)finder.findRequiredView(source, R.id.tv_group_purchase_location, "field 'mTvPurchaseLocation'"));
    target.mTvPhotoNum = ((TextView)finder.findRequiredView(source, R.id.tv_photo_num, "field 'mTvPhotoNum'"));
    target.mTvTitle = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"));
  }
  
  /**
   * Clears the same ten fields that inject sets. A newly bound field must be added to both methods
   * so nothing is left pointing at the old layout.
   */
  public static void reset(GroupPurchaseInfoView target)
  {
    target.mIvCarPhoto = null;
    target.mIvPhotoAlbum = null;
    target.mTvProfile = null;
    target.mTvActivityDate = null;
    target.mTvDeadline = null;
    target.mtvCarModel = null;
    target.mTvParticipatePeople = null;
    target.mTvPurchaseLocation = null;
    target.mTvPhotoNum = null;
    target.mTvTitle = null;
  }
}
