/*
 * Resolves the three views of a to-be-unveiled row into a TobeUnveilAdapter holder: the image, the
 * style text and the number text. Every id is required, and reset sets all three fields back to
 * null.
 */
package com.elrirel.luxury.market.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class TobeUnveilAdapter$TobeViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TobeUnveilAdapter.TobeViewHolder target, Object source) {
    target.mTobeImg = (ImageView) finder.findRequiredView(source, R.id.iv_tobe_unveil, "field 'mTobeImg'");
    target.mTobeStyle = (TextView) finder.findRequiredView(source, R.id.tv_tobe_unveil_style, "field 'mTobeStyle'");
    target.mTobeNo = (TextView) finder.findRequiredView(source, R.id.tv_tobe_unveil_no, "field 'mTobeNo'");
  }

  public static void reset(TobeUnveilAdapter.TobeViewHolder target) {
    target.mTobeImg = null;
    target.mTobeStyle = null;
    target.mTobeNo = null;
  }
}
