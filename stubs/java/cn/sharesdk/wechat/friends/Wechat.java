// Stand-in for cn.sharesdk.wechat.friends.Wechat of the Mob
// ShareSDK, which no registry reachable here serves. Only the member the app uses: the
// platform's name.
package cn.sharesdk.wechat.friends;

/**
 * The WeChat friends platform.
 */
public final class Wechat {
    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
