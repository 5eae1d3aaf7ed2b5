// Stand-in for cn.sharesdk.tencent.qq.QQ of the Mob
// ShareSDK, which no registry reachable here serves. Only the member the app uses: the
// platform's name.
package cn.sharesdk.tencent.qq;

/**
 * The QQ platform.
 */
public final class QQ {
    public static final String NAME = "QQ";

    private QQ() {
    }
}
