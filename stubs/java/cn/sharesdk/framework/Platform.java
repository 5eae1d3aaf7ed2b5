// Stand-in for cn.sharesdk.framework.Platform of the Mob ShareSDK, which no registry reachable here
// serves. Only the members the app calls. No social platform can be reached from here, so every
// sign-in answers onCancel.
package cn.sharesdk.framework;

/**
 * A social platform (WeChat, QQ, Weibo...), got from ShareSDK.getPlatform.
 */
public class Platform {

    /** Action code of a user-info request (showUser). */
    public static final int ACTION_USER_INFOR = 8;
    /** Action code of a share. */
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Never true: nobody signs in through the stand-in SDK. */
    public boolean isAuthValid() {
        return false;
    }

    /** Forgets the sign-in; there is none to forget. */
    public void removeAccount(boolean removeCookie) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Asks the platform for the user's profile: answers onCancel, as the user backing out would. */
    public void showUser(String account) {
        if (listener != null) {
            listener.onCancel(this, ACTION_USER_INFOR);
        }
    }

    /** Content of one share, as OnekeyShare hands it to a platform. */
    public static class ShareParams {
        private String title;
        private String text;
        private String imageUrl;

        public String getText() {
            return text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
