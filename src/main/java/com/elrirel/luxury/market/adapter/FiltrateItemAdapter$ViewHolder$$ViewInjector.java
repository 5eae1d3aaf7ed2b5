/*
 * Binds three views of a FiltrateItemAdapter.ViewHolder: the name TextView tv_item_name, the
 * ImageView iv_more, and the LinearLayout ll_selected that carries selection state and click
 * handling. Each lookup uses findRequiredView, so a missing id stops binding with an error naming
 * the field, and reset clears all three references.
 */
package com.elrirel.luxury.market.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class FiltrateItemAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FiltrateItemAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_name, "field 'mTvItemName'");
    target.mTvItemName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_more, "field 'mIvMore'");
    target.mIvMore = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_selected, "field 'mLlSelected'");
    target.mLlSelected = (LinearLayout) view;
  }

  public static void reset(FiltrateItemAdapter.ViewHolder target) {
    target.mTvItemName = null;
    target.mIvMore = null;
    target.mLlSelected = null;
  }
}
