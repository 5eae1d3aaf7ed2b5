// Stand-in for com.youth.banner.loader.ImageLoader of Banner (youth5201314, 1.4.x), which no
// registry reachable here serves. Only the member the app overrides.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Draws one banner image: the Banner creates an ImageView for each path given to setImages and
 * hands both here.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, View imageView);
}
