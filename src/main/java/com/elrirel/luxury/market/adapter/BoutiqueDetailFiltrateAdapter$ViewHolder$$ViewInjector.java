/*
 * Binds the holder's item-name TextView from a row view by its id, and sets it back to null on
 * reset.
 */
package com.elrirel.luxury.market.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class BoutiqueDetailFiltrateAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BoutiqueDetailFiltrateAdapter.ViewHolder target, Object source) {
    // findRequiredView fails if the id is absent, naming this field in its error.
    target.mTvItemName = (TextView) finder.findRequiredView(source, R.id.tv_item_name, "field 'mTvItemName'");
  }

  public static void reset(BoutiqueDetailFiltrateAdapter.ViewHolder target) {
    target.mTvItemName = null;
  }
}
