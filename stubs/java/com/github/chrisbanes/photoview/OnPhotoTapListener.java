// Stand-in for com.github.chrisbanes.photoview.OnPhotoTapListener of PhotoView (chrisbanes, 2.x),
// which no registry reachable here serves.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/**
 * Told when the user taps on the shown photo; x and y are the tap's place within the photo as
 * fractions of its width and height (0 to 1).
 */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
