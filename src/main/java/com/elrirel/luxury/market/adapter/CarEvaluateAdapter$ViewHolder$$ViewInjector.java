/*
 * Connects each field of the evaluation row holder to its view in the row layout by id: the
 * avatar, user name, comment text, image grid, date, car color, car style, rating bar and
 * follow-up comment list. reset sets every one of those fields back to null.
 */
package com.elrirel.luxury.market.adapter;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.view.MyGridView;

public class CarEvaluateAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CarEvaluateAdapter.ViewHolder target, Object source) {
    target.mIvAvatar = (ImageView) finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mTvUserName = (TextView) finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvEvaluateContent = (TextView) finder.findRequiredView(source, R.id.tv_evaluate_content, "field 'mTvEvaluateContent'");
    // Cast to MyGridView, so the gv_images view in the layout must be of that type or the cast
    // fails at bind time.
    target.mGvImages = (MyGridView) finder.findRequiredView(source, R.id.gv_images, "field 'mGvImages'");
    target.mTvEvaluateDate = (TextView) finder.findRequiredView(source, R.id.tv_evaluate_date, "field 'mTvEvaluateDate'");
    target.mTvCarColor = (TextView) finder.findRequiredView(source, R.id.tv_car_color, "field 'mTvCarColor'");
    target.mTvCarStyle = (TextView) finder.findRequiredView(source, R.id.tv_car_style, "field 'mTvCarStyle'");
    // The rating bar receives the evaluation's star value from the adapter.
    target.mRbAddComment = (RatingBar) finder.findRequiredView(source, R.id.rb_add_comment, "field 'mRbAddComment'");
    // Holds the list that shows follow-up comments, which the adapter hides when there are none.
    target.mLvAddComment = (ListView) finder.findRequiredView(source, R.id.lv_add_comment, "field 'mLvAddComment'");
  }

  public static void reset(CarEvaluateAdapter.ViewHolder target) {
    target.mIvAvatar = null;
    target.mTvUserName = null;
    target.mTvEvaluateContent = null;
    target.mGvImages = null;
    target.mTvEvaluateDate = null;
    target.mTvCarColor = null;
    target.mTvCarStyle = null;
    target.mRbAddComment = null;
    target.mLvAddComment = null;
  }
}
