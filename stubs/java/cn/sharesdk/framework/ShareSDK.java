// Stand-in for cn.sharesdk.framework.ShareSDK of the Mob ShareSDK, which no registry reachable here
// serves. Only the member the app calls.
package cn.sharesdk.framework;

/**
 * Hands out platforms by name (Wechat.NAME, QQ.NAME, SinaWeibo.NAME...).
 */
public final class ShareSDK {

    private ShareSDK() {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
