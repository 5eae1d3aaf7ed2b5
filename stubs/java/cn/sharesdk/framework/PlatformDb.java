// Stand-in for cn.sharesdk.framework.PlatformDb of the Mob ShareSDK, which no registry reachable
// here serves. Only the member the app calls.
package cn.sharesdk.framework;

/**
 * What a platform keeps about the signed-in user; nobody signs in through the stand-in SDK.
 */
public class PlatformDb {
    private String userId;

    PlatformDb() {
    }

    /** The signed-in user's id on the platform, null while nobody is signed in. */
    public String getUserId() {
        return userId;
    }
}
