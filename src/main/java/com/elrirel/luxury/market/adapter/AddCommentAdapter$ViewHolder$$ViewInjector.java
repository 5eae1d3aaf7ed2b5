/*
 * Fills the text and grid fields of an AddCommentAdapter.ViewHolder by view id from a row view,
 * and ButterKnife fails with the quoted field name if either view is missing; reset clears both
 * references back to null.
 */
package com.elrirel.luxury.market.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.view.MyGridView;

public class AddCommentAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddCommentAdapter.ViewHolder target, Object source) {
    target.mTvContent = (TextView) finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mGvImages = (MyGridView) finder.findRequiredView(source, R.id.gv_images, "field 'mGvImages'");
  }

  public static void reset(AddCommentAdapter.ViewHolder target) {
    target.mTvContent = null;
    target.mGvImages = null;
  }
}
