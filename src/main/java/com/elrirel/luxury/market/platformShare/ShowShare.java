/*
 * Opens the ShareSDK one-key share dialog, filled from a ShareBean, after initialising MobSDK with
 * the app key and secret. Both public methods set the same content and the same per-platform
 * adjustment callback. The second method also hides Sina Weibo and SMS from the platform list. The
 * Context given to the constructor serves both for SDK initialisation and for showing the dialog.
 */
package com.elrirel.luxury.market.platformShare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.elrirel.luxury.market.bean.ShareBean;
import com.mob.MobSDK;

public class ShowShare {
    private Context context;

    public ShowShare(Context context) {
        this.context = context;
    }

    /**
     * 显示默认分享界面
     */
    public void share(ShareBean bean) {
        // Initialisation runs on every call rather than once, so either method works without
        // separate setup beforehand.
        MobSDK.init(context, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        final OnekeyShare oks = new OnekeyShare();
        // Turns off single sign-on through installed platform clients when a platform needs
        // authorising.
        oks.disableSSOWhenAuthorize();
        oks.setTitle(bean.getTitle());
        // The bean's url is used twice, as the title link and as the shared link.
        oks.setTitleUrl(bean.getUrl());
        oks.setText(bean.getText());
        oks.setDialogMode(true);
        oks.setImagePath(bean.getImagePath());
        oks.setUrl(bean.getUrl());
        oks.setComment(bean.getComment());
        oks.setSite(bean.getSite());
        oks.setSiteUrl(bean.getSiteUrl());
        oks.setImageUrl(bean.getImageUrl());
        // 定制分享
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams params) {
                // WeChat friends keep the parameters as set. Moments gets the text copied into the
                // title, so a post with text "Sale" shows "Sale" as its heading. SMS and Weibo
                // drop the remote image URL, while the local image path stays.
                if (!Wechat.NAME.equals(platform.getName())) {
                    if (WechatMoments.NAME.equals(platform.getName())) {
                        params.setTitle(params.getText());

                    } else if (ShortMessage.NAME.equals(platform.getName())) {
                        params.setImageUrl(null);
                    } else if (SinaWeibo.NAME.equals(platform.getName())) {
                        params.setImageUrl(null);
                    }
                }
            }
        });
        oks.show(context);
    }

    /**
     * 显示分享界面-自定义屏蔽平台
     */
    public void shareWithHiddenPlatforms(ShareBean bean) {
        MobSDK.init(context, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        final OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(bean.getTitle());
        oks.setTitleUrl(bean.getUrl());
        oks.setText(bean.getText());
        oks.setDialogMode(true);
        oks.setImagePath(bean.getImagePath());
        oks.setUrl(bean.getUrl());
        oks.setComment(bean.getComment());
        oks.setSite(bean.getSite());
        oks.setSiteUrl(bean.getSiteUrl());
        oks.setImageUrl(bean.getImageUrl());
        // 定制分享
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams params) {
                if (!Wechat.NAME.equals(platform.getName())) {
                    if (WechatMoments.NAME.equals(platform.getName())) {
                        params.setTitle(params.getText());

                    } else if (ShortMessage.NAME.equals(platform.getName())) {
                        params.setImageUrl(null);
                    } else if (SinaWeibo.NAME.equals(platform.getName())) {
                        params.setImageUrl(null);
                    }
                }
            }
        });
        // Hidden platforms cannot be picked in this dialog, so the SMS and Weibo branches of the
        // callback above are not reached from it.
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(ShortMessage.NAME);
        oks.show(context);
    }
}
