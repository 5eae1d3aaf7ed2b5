/*
 * Fills and clears GuideFourView's mIvGuide field using the view found under id iv_guide.
 */
package com.elrirel.luxury.market.view;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class GuideFourView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GuideFourView target, Object source) {
    // The string names the field in the error ButterKnife raises when no view with this id exists.
    target.mIvGuide = (ImageView) finder.findRequiredView(source, R.id.iv_guide, "field 'mIvGuide'");
  }

  public static void reset(GuideFourView target) {
    target.mIvGuide = null;
  }
}
