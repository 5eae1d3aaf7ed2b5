/*
 * Shows the signed-in user's invite card and offers a menu to save or share QR images. The card
 * holds the avatar, a name with a real-name badge, the invite code and a QR code built from server
 * text. initView wires the title bar and menu resources, reads the local invite code and asks the
 * server for invite content. requestHandler receives the reply, fills in the code and calls
 * showInviteInfo to draw the card. The click handler builds a second registration QR and opens a
 * popup whose items save one of the two bitmaps, and these steps share inviteCode, inviteContent
 * and both bitmaps.
 */
package com.elrirel.luxury.market.activity;

import android.app.Dialog;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.common.sdk.utils.SpUtils;
import com.google.zxing.WriterException;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.ShareBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.platformShare.ShowShare;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.DensityUtil;
import com.elrirel.luxury.market.util.GlideUtil;
import com.elrirel.luxury.market.util.ImageUtils;
import com.elrirel.luxury.market.view.AddPopWindow;
import com.elrirel.luxury.market.view.WeiboDialogUtils;
import com.elrirel.luxury.market.zxing.utils.QRCodeUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人二维码界面
 */
public class MeCodeActivity extends BaseCompatActivity implements View.OnClickListener {

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.iv_search_icon)
    ImageView mIvSearchIcon;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @InjectView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @InjectView(R.id.tv_user_name)
    TextView mTvUserName;
    @InjectView(R.id.iv_authentication)
    ImageView mIvAuthentication;
    @InjectView(R.id.tv_invite_code)
    TextView mTvInviteCode;
    @InjectView(R.id.ll_qr_code)
    LinearLayout mLlQrCode;
    /**
     * Loading dialog created in initView and closed when the invite reply arrives.
     */
    private Dialog loadingDialog;
    private String[] menuLabels;
    /**
     * Icons for the popup menu, paired by index with menuLabels. It is a TypedArray, so onDestroy
     * recycles it.
     */
    private TypedArray menuIcons;
    /**
     * Invite code read from local storage in initView. It fills the #inviteCode placeholder and
     * the registration URL, and it may be null.
     */
    private String inviteCode;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_code;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //设置状态栏为透明
        CommonUtil.initWindow(this);

        // 设置标题栏的内容区域为margintop
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText(getTitle());
        mIvSearchIcon.setBackgroundResource(R.drawable.actionbar_more_icon_normal);
        mIvSearchIcon.setVisibility(View.VISIBLE);
        menuLabels = getResources().getStringArray(R.array.add_menu_lord_friend_tx);
        menuIcons = getResources().obtainTypedArray(R.array.add_menu_lord_friend_icon);
        mLlBack.setOnClickListener(this);
        mIvSearchIcon.setOnClickListener(this);
        // The code is read before the request goes out because the handler substitutes it into the
        // reply.
        inviteCode = CommonUtil.getInviteCode(MeCodeActivity.this);
        loadingDialog = WeiboDialogUtils.createLoadingDialog(this, getString(R.string.loading));
        // The reply comes back through requestHandler with what set to HANDLE_WHAT1, the only
        // value the handler reacts to.
        CommonUtil.requestInviteContent(this, requestHandler, HandlerBean.HANDLE_WHAT1, 2);

    }


    Handler requestHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject json = (JSONObject) msg.obj;
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                try {
                    // The dialog is closed before the reply is checked, so it also goes away on
                    // replies where success is false.
                    WeiboDialogUtils.closeDialog(loadingDialog);
                    if (json.getBoolean("success")) {
                        JSONObject jsonObject = json.getJSONObject("json");
                        if (jsonObject.has("invite")) {
                            JSONObject invite = jsonObject.getJSONObject("invite");
                            inviteContent = invite.getString("content");
                            // The card is drawn only when the content holds the #inviteCode
                            // placeholder. For example, content "join #inviteCode" with code AB12
                            // becomes "join AB12" and is encoded, while content without the
                            // placeholder leaves the card undrawn. A null invite code is replaced
                            // by an empty string.
                            if (inviteContent.contains("#inviteCode")) {
                                inviteContent = inviteContent.replace("#inviteCode", inviteCode != null ? inviteCode : "");
                                showInviteInfo();
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Draws the card from inviteContent and locally stored profile data, but only while an access
     * token exists; otherwise it sends the user to login. The QR is 300 dp square, converted to
     * device pixels. A WriterException from encoding skips every step after it, including the
     * badge, the name and making mLlQrCode visible.
     */
    private void showInviteInfo() {
        try {
            if (CommonUtil.getAccessToken(MeCodeActivity.this) != null) {
                String avatar = SpUtils.getString("avatar", "");
                GlideUtil.loadAvatar(mIvAvatar, BaseValue.baseUrl + avatar, MeCodeActivity.this);
                mTvInviteCode.setText(getString(R.string.tv_me_invite_code, inviteCode));
                inviteQrBitmap = QRCodeUtil.generateQrBitmap(inviteContent, DensityUtil.dp2px(MeCodeActivity.this, 300.0F), DensityUtil.dp2px(MeCodeActivity.this, 300.0F));
                mIvQrCode.setImageBitmap(inviteQrBitmap);
                // Status 1 shows the authenticated badge with the real name. Any other status
                // shows the unauthorized badge with the nickname.
                if (1 == CommonUtil.getRealNameAuthStatus(MeCodeActivity.this)) {
                    mIvAuthentication.setBackgroundResource(R.drawable.ic_authenticated);
                    mTvUserName.setText(CommonUtil.getRealName(MeCodeActivity.this));
                } else {
                    mIvAuthentication.setBackgroundResource(R.drawable.ic_unautherized);
                    mTvUserName.setText(CommonUtil.getNickName(MeCodeActivity.this));
                }
                mIvAuthentication.setVisibility(View.VISIBLE);

                mLlQrCode.setVisibility(View.VISIBLE);
            } else {
                CommonUtil.goToLogin(this);
            }

        } catch (WriterException e) {

            e.printStackTrace();
        }

    }

    /**
     * Registration QR, rebuilt on each tap of the more icon and saved by popup item 1.
     */
    Bitmap registerQrBitmap;
    /**
     * Invite QR set by showInviteInfo and saved by popup item 0. It stays null until the invite
     * reply has been drawn.
     */
    private Bitmap inviteQrBitmap;
    private String inviteContent;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A TypedArray must be recycled after use, and the null check covers the case where
        // initView never assigned it.
        if (menuIcons != null) {
            menuIcons.recycle();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // The more icon opens a popup anchored under the title bar, and each tap builds a new
            // popup and a fresh registration QR. The QR encodes baseUrl plus the registration page
            // with inviteCode as the query value, so a null code becomes the text null through
            // Java string joining.
            case R.id.iv_search_icon: {
                final AddPopWindow popWindow = new AddPopWindow(this, menuIcons, menuLabels);
                try {

                    registerQrBitmap = QRCodeUtil.generateQrBitmap(BaseValue.baseUrl + "sys/registered_user_h5.do?inviteCode=" + inviteCode, DensityUtil.dp2px(MeCodeActivity.this, 300.0F), DensityUtil.dp2px(MeCodeActivity.this, 300.0F));
                } catch (WriterException e) {
                    e.printStackTrace();
                }
                popWindow.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                        // Only positions 0 and 1 act; any other position does nothing and leaves
                        // the popup open.
                        switch (i) {
                            case 0: {
                                //保存邀请二维码
                                try {
                                    // Saves the invite QR at quality 100 with the flag true. The
                                    // popup is dismissed only if saving did not throw.
                                    ImageUtils.saveBitmapToPhotoDir(MeCodeActivity.this, inviteQrBitmap, 100, true);
                                    popWindow.dismiss();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                            case 1: {
                                // 保存客户注册二维码
                                try {

                                    // Saves the registration QR at quality 100 with the flag
                                    // false.
                                    ImageUtils.saveBitmapToPhotoDir(MeCodeActivity.this, registerQrBitmap, 100, false);
                                    popWindow.dismiss();
                                    // The share step runs only after the save above succeeded. It reads the
                                    // file at PHOTO_PATH_PREFIX + "code.jpg".
                                    String cap = ImageUtils.PHOTO_PATH_PREFIX + "code.jpg";
                                    ShareBean shareBean = new ShareBean();
                                    shareBean.setImagePath(cap);
                                    new ShowShare(MeCodeActivity.this).share(shareBean);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        }
                    }
                });
                popWindow.toggleDropDown(mLlTopTitle);

            }
            break;

        }
    }
}
