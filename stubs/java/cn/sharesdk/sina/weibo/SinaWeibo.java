// Stand-in for cn.sharesdk.sina.weibo.SinaWeibo of the Mob
// ShareSDK, which no registry reachable here serves. Only the member the app uses: the
// platform's name.
package cn.sharesdk.sina.weibo;

/**
 * The Sina Weibo platform.
 */
public final class SinaWeibo {
    public static final String NAME = "SinaWeibo";

    private SinaWeibo() {
    }
}
