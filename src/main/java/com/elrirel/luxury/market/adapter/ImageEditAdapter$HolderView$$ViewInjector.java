/*
 * Binds ImageEditAdapter.HolderView's imageView to the iv_item_icon view in a cell, and reset
 * clears it again.
 */
package com.elrirel.luxury.market.adapter;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class ImageEditAdapter$HolderView$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, ImageEditAdapter.HolderView target, Object source) {
        target.imageView = (ImageView)finder.findRequiredView(source, R.id.iv_item_icon, "field 'imageView'");
    }

    public static void reset(ImageEditAdapter.HolderView target) {
        target.imageView = null;
    }
}
