/*
 * Binds FinancePlatformView's text and image fields through the ButterKnife finder, failing if
 * either id is absent; reset nulls them both.
 */
package com.elrirel.luxury.market.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class FinancePlatformView$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, FinancePlatformView target, Object source)
  {
    target.mTvContent = ((TextView)finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'"));
    target.mIvImage = ((ImageView)finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'"));
  }
  
  public static void reset(FinancePlatformView target)
  {
    target.mTvContent = null;
    target.mIvImage = null;
  }
}
