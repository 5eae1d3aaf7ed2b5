/*
 * Sets the single text field of a GuideSearchActivity row holder from the row view and clears it
 * in reset. The holder's constructor reaches this class through ButterKnife.inject.
 */
package com.elrirel.luxury.market.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class GuideSearchActivity$ItemAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GuideSearchActivity.ItemAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_question, "field 'mTvQuestion'");
    target.mTvQuestion = (TextView) view;
  }

  public static void reset(GuideSearchActivity.ItemAdapter.ViewHolder target) {
    target.mTvQuestion = null;
  }
}
