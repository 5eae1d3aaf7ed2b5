// Stand-in for cn.sharesdk.system.text.ShortMessage of the Mob
// ShareSDK, which no registry reachable here serves. Only the member the app uses: the
// platform's name.
package cn.sharesdk.system.text;

/**
 * The SMS platform.
 */
public final class ShortMessage {
    public static final String NAME = "ShortMessage";

    private ShortMessage() {
    }
}
