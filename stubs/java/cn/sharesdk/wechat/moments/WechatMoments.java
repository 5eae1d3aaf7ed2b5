// Stand-in for cn.sharesdk.wechat.moments.WechatMoments of the Mob
// ShareSDK, which no registry reachable here serves. Only the member the app uses: the
// platform's name.
package cn.sharesdk.wechat.moments;

/**
 * The WeChat Moments platform.
 */
public final class WechatMoments {
    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
