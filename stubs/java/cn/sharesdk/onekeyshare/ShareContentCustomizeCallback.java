// Stand-in for cn.sharesdk.onekeyshare.ShareContentCustomizeCallback of the Mob ShareSDK one-key
// share panel, which no registry reachable here serves.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * Lets the app change the content just before it goes to the chosen platform. With the stand-in
 * SDK no platform is ever chosen, so it is not called.
 */
public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
