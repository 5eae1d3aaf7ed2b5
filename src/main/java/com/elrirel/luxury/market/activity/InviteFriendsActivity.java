/*
 * Runs the invite-friends screen. It draws a QR code for a registration URL built from the stored
 * invite code, sends two requests (reward provisions and invite text), and turns clicks into
 * sharing or navigation. Replies for both requests arrive on one Handler, which tells them apart
 * by msg.what. initView reads inviteCode before it requests the invite text, so the reply handler
 * can put the code into the text. The rules link and the invite button do nothing until their
 * replies have filled provisions and inviteContent.
 */
package com.elrirel.luxury.market.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.common.sdk.utils.SpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.WriterException;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.MyApplication;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.AboutBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.ShareBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.newview.NewInviteDetailActivity;
import com.elrirel.luxury.market.platformShare.ShowShare;
import com.elrirel.luxury.market.ui.setting.GuideDetailsActivity;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.DensityUtil;
import com.elrirel.luxury.market.util.ImageUtils;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.elrirel.luxury.market.view.WeiboDialogUtils;
import com.elrirel.luxury.market.zxing.utils.QRCodeUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:邀请好友
 */
public class InviteFriendsActivity extends BaseCompatActivity implements View.OnClickListener {

    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.iv_menu_icon)
    ImageView mIvShareIcon;
    @InjectView(R.id.tv_rule_prize)
    TextView mTvRulePrize;
    @InjectView(R.id.tv_my_qrcode)
    TextView mTvMyQrcode;
    @InjectView(R.id.invite_register)
    ImageView mIvInviteRegister;
    @InjectView(R.id.btn_invite)
    Button mBtnInvite;
    @InjectView(R.id.tv_look_invite)
    TextView mTvLookInvite;
    @InjectView(R.id.tv_menu_name)
    TextView mTvMenuName;
    /**
     * Created in initView and closed in the HANDLE_WHAT2 branch of the handler.
     */
    private Dialog loadingDialog;
    /**
     * Starts as an empty list in initView and is replaced when a HANDLE_WHAT1 reply holds a
     * "provisions" array. Only element 0 is ever read.
     */
    List<AboutBean> provisions;
    private String inviteCode;
    /**
     * Stays null until a successful HANDLE_WHAT2 reply arrives. Until then the invite button
     * shares nothing.
     */
    private String inviteContent;
    /**
     * Stays null if QR encoding throws WriterException. The share icon saves whatever this holds.
     */
    private Bitmap qrCodeBitmap;

    /**
     * Opens the screen with no extras; everything it shows is read from preferences or fetched.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, InviteFriendsActivity.class);
        context.startActivity(intent);
    }

    //全部回调
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both branches expect msg.obj to be a JSONObject with a boolean "success" and, on
            // success, a "json" object.
            JSONObject object = (JSONObject) msg.obj;
            Gson gson = new Gson();
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                try {
                    // A missing key throws JSONException. The catch only prints it, so provisions
                    // keeps its previous value (the empty list from initView).
                    if (object.getBoolean("success")) {
                        JSONObject result = object.getJSONObject("json");
                        // The anonymous TypeToken subclass keeps the generic ArrayList<AboutBean>
                        // type, which Gson needs to build AboutBean elements.
                        Type typeProvisions = new TypeToken<ArrayList<AboutBean>>() {
                        }.getType();
                        if (result.has("provisions")) {
                            provisions = gson.fromJson(result.getJSONArray("provisions").toString(), typeProvisions);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT2) {
                try {
                    // The dialog is closed before parsing, so it also closes on a failed reply or
                    // a JSON error.
                    WeiboDialogUtils.closeDialog(loadingDialog);
                    if (object.getBoolean("success")) {
                        JSONObject result = object.getJSONObject("json");
                        if (result.has("invite")) {
                            inviteContent = result.getJSONObject("invite").getString("content");
                            if (inviteContent.contains("#inviteCode")) {
                                // String.replace swaps every occurrence. For example, "Code
                                // #inviteCode" with inviteCode "AB12" becomes "Code AB12". A null
                                // code is replaced by an empty string.
                                inviteContent = inviteContent.replace("#inviteCode", inviteCode != null ? inviteCode : "");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friends;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        /* 通知栏高度 */
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        // Shows the title that Activity.getTitle returns for this activity.
        mTvTitle.setText(getTitle());
        mIvShareIcon.setOnClickListener(this);
        // The toolbar's generic menu icon slot is reused as a share button here.
        mIvShareIcon.setImageResource(R.drawable.ic_share_default);
        mIvShareIcon.setVisibility(View.VISIBLE);
        provisions = new ArrayList<>();
        mLlBack.setOnClickListener(this);
        mTvRulePrize.setOnClickListener(this);
        mBtnInvite.setOnClickListener(this);
        mTvLookInvite.setOnClickListener(this);
        mTvMyQrcode.setOnClickListener(this);
        //二维码
        try {
            // Reads the invite code from preferences and defaults to null when none is stored.
            inviteCode = SpUtils.getString("inviteCode", null);
            // Encodes the same registration URL that the invite button shares. Both sides are 300
            // dp converted with dp2px, so the code is square.
            qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(BaseValue.baseUrl + "sys/registered_user_h5.do?inviteCode=" + inviteCode, DensityUtil.dp2px(this, 300.0F), DensityUtil.dp2px(this, 300.0F), 0);
            mIvInviteRegister.setImageBitmap(qrCodeBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // The dialog must exist before the invite-text request is sent, because that reply closes
        // it.
        loadingDialog = WeiboDialogUtils.createLoadingDialog(this, getString(R.string.loading));


        // Both requests are in flight at once and may answer in either order. The handler keys on
        // what, not on arrival order.
        requestProvisions();
        //邀请文案
        CommonUtil.requestInviteContent(this, handler, HandlerBean.HANDLE_WHAT2, 1);
    }

    /**
     * 邀请好友奖励条款
     */
    private void requestProvisions() {
        // The request body is {"orderIndex":2}.
        JSONObject object = new JSONObject();
        try {
            object.put("orderIndex", 2);
        } catch (Exception e) {
        }
        String url = BaseValue.apiUrl + "provision/get_provision";
        // The reply is posted to handler with HANDLE_WHAT1 and parsed into provisions.
        VolleyUtil.getInstance().request(object, url, handler, HandlerBean.HANDLE_WHAT1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_menu_icon: {//分享
                Bitmap bitmap = qrCodeBitmap;
                try {
                    // Saves the QR bitmap at quality 100 before sharing. An IOException is only
                    // printed, and sharing still goes ahead.
                    ImageUtils.saveBitmapToPhotoDir(this, bitmap, 100, false);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Only this path reaches ShareBean, so it must name the file the save call above
                // writes: PHOTO_PATH_PREFIX plus "code.jpg".
                String imagePathName =
                        ImageUtils.PHOTO_PATH_PREFIX + "code" + ".jpg";
                ShareBean shareBean = new ShareBean();
                shareBean.setImagePath(imagePathName);
                ShowShare showShare = new ShowShare(this);
                showShare.share(shareBean);
                break;
            }
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_look_invite://邀请明细
                // A null access token is treated as logged out and sends the user to login instead
                // of the invite details.
                if (CommonUtil.getAccessToken(this) != null) {
                    startActivity(new Intent(this, NewInviteDetailActivity.class));
                } else {
                    CommonUtil.goToLogin(this);
                }
                break;
            case R.id.tv_my_qrcode://我的二维码
                startActivity(new Intent(this, MeCodeActivity.class));
                break;
            case R.id.tv_rule_prize://邀请规则
                // The size check prevents get(0) from failing before the provisions reply arrives.
                // Only the first provision's HTML and title are passed on.
                if (provisions.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("guideHtml", provisions.get(0).getHtml());
                    intent.putExtra("title", provisions.get(0).getTitle());
                    intent.setClass(this, GuideDetailsActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.btn_invite://立即邀请
                // Sharing happens only when the invite text has arrived and is not blank.
                // Otherwise the tap does nothing.
                if (StringUtil.isNotBlank(inviteContent)) {//有邀请文案时分享
                    ShareBean shareBean = new ShareBean();
                    shareBean.setTitle("欢迎来到示例商城");
                    shareBean.setText(inviteContent);
                    shareBean.setImageUrl("http://download.shop.example/market_logo1.jpg");
                    // This is the same registration URL the QR code encodes, so both invite paths
                    // carry the same code.
                    shareBean.setUrl(BaseValue.baseUrl + "sys/registered_user_h5.do?inviteCode=" + inviteCode);
                    ShowShare showShare1 = new ShowShare(this);
                    showShare1.share(shareBean);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests through the application so that no reply is handled after
        // the screen closes.
        MyApplication.getInstance().cancelAllRequests();
    }
}
