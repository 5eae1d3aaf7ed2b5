// Stand-in for cn.sharesdk.onekeyshare.OnekeyShare of the Mob ShareSDK one-key share panel, which
// no registry reachable here serves. Only the members the app calls. No social platform can be
// reached from here, so the panel answers as if the user closed it: onCancel.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * The share panel: the app fills in the content, then show() offers it to the platforms.
 */
public class OnekeyShare {
    private String title;
    private String titleUrl;
    private String text;
    private String imagePath;
    private String imageUrl;
    private String url;
    private String comment;
    private String site;
    private String siteUrl;
    private String platform;
    private boolean dialogMode;
    private boolean disableSSO;
    private final List<String> hiddenPlatforms = new ArrayList<>();
    private ShareContentCustomizeCallback customizeCallback;
    private PlatformActionListener callback;

    /** Sign in through the web page rather than the platform's app. */
    public void disableSSOWhenAuthorize() {
        disableSSO = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    /** Show the editing page as a dialog. */
    public void setDialogMode(boolean dialogMode) {
        this.dialogMode = dialogMode;
    }

    /** Share straight to this platform (by NAME) without the panel. */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /** Leave this platform (by NAME) out of the panel. */
    public void addHiddenPlatform(String platform) {
        hiddenPlatforms.add(platform);
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /**
     * Offers the content for sharing. No platform can be reached, so the share ends as cancelled:
     * the callback's onCancel gets the preset platform (null when none was preset).
     */
    public void show(Context context) {
        if (callback != null) {
            Platform target = platform != null ? ShareSDK.getPlatform(platform) : null;
            callback.onCancel(target, Platform.ACTION_SHARE);
        }
    }
}
