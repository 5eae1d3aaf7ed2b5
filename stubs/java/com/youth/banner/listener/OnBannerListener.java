// Stand-in for com.youth.banner.listener.OnBannerListener of Banner (youth5201314, 1.4.x), which no
// registry reachable here serves.
package com.youth.banner.listener;

/**
 * Told which image the user tapped (0 for the first image given to setImages).
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
