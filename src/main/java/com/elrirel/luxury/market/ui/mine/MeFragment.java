/*
 * Builds the account screen: login and real-name verification state, VIP grade, points-member
 * state and daily sign-in, plus a row of entries that open other activities. Each time the screen
 * shows, updateLoginState and refreshUserInfo draw at once from values kept in SpUtils and
 * CommonUtil. Network requests then refresh those values. Each request passes messageHandler and a
 * HandlerBean what code, and the reply's JSONObject is handled by the branch for that code.
 * Several branches write results back through CommonUtil, so the next local redraw shows them. The
 * scan row hands the camera permission to MeFragmentPermissionsDispatcher. The scanner's result
 * returns in onActivityResult and starts an invite-code request.
 */
package com.elrirel.luxury.market.ui.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.common.sdk.utils.SpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatFragment;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.HoldsServiceActivity;
import com.elrirel.luxury.market.activity.InviteFriendsActivity;
import com.elrirel.luxury.market.activity.MeCollectActivity;
import com.elrirel.luxury.market.activity.MyCarIntegralActivity;
import com.elrirel.luxury.market.activity.SellCarActivity;
import com.elrirel.luxury.market.activity.SettingActivity;
import com.elrirel.luxury.market.activity.SnatchRecordActivity;
import com.elrirel.luxury.market.activity.VipLevelInfoActivity;
import com.elrirel.luxury.market.bean.AuthenticationBean;
import com.elrirel.luxury.market.bean.AuthenticationStatusBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.IntegralStoreBean;
import com.elrirel.luxury.market.bean.UserSignBean;
import com.elrirel.luxury.market.bean.VipBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.dialog.CommonDialog;
import com.elrirel.luxury.market.newview.NewInviteDetailActivity;
import com.elrirel.luxury.market.ui.login.LoginActivity;
import com.elrirel.luxury.market.ui.order.NewOrderActivity;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.GlideUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.UIHelper;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.elrirel.luxury.market.zxing.activity.CaptureActivity;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class MeFragment extends BaseCompatFragment implements View.OnClickListener {
    /**
     * Single sink for every server reply this fragment asks for. The no-argument Handler binds to
     * the Looper of the thread that builds the fragment, which is why handleMessage may touch the
     * view fields directly. msg.what selects the branch, and each branch first checks the reply's
     * success flag.
     */
    Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every sender must put a JSONObject in msg.obj. Any other type fails this cast before
            // any branch runs.
            JSONObject json = (JSONObject) msg.obj;
            final Gson gson = new Gson();
            // Replies can arrive after the fragment has detached. The branches pass getActivity()
            // as a Context to storage, dialogs and intents, so such late replies are dropped here.
            if (getActivity() == null) {
                return;
            }
            // Reply to the authentication-status query sent from the login-status tap. Only status
            // 1 (verified) and status 2 (rejected) change anything. Any other status leaves the
            // label and the stored values as they were.
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                try {
                    if (json.getBoolean("success")) {
                        String message = json.getString("msg");
                        JSONObject jsonObject = json.getJSONObject("json");
                        AuthenticationStatusBean authenticationStatusBean = gson.fromJson(jsonObject.toString(), AuthenticationStatusBean.class);
                        int currentSatus = authenticationStatusBean.getStatus();
                        if (1 == currentSatus) {
                            // Saving the status, real name and id number lets updateLoginState
                            // show this result on the next resume without asking the server again.
                            mTvLoginStatus.setText("已实名认证");
                            mIvAuthentication.setBackgroundResource(R.drawable.ic_authenticated);
                            AuthenticationBean authentication = authenticationStatusBean.getAuthentication();
                            CommonUtil.saveAuthStatus(getActivity(), currentSatus);
                            CommonUtil.saveRealName(getActivity(), authentication.getRealName());
                            CommonUtil.saveNumberId(getActivity(), authentication.getNumberId());
                        } else if (2 == currentSatus) {
                            mTvLoginStatus.setText("未通过审核");
                            mIvAuthentication.setBackgroundResource(R.drawable.ic_unautherized);
                            AuthenticationBean authentication = authenticationStatusBean.getAuthentication();
                            // The re-verify dialog opens only for status 2. It reads the rejection
                            // count from the authentication object, not from the reply message.
                            showReauthDialog(getActivity(), message, authentication);
                            CommonUtil.saveAuthStatus(getActivity(), currentSatus);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT2) {
                // Reply to requestIntegraBalance. If the reply has no integraUserBalanceDetail
                // object, the points icon and the stored points status stay unchanged.
                try {
                    if (json.getBoolean("success")) {
                        Type type = new TypeToken<IntegralStoreBean>() {
                        }.getType();
                        JSONObject jsonObject = json.getJSONObject("json");
                        if (jsonObject.has("integraUserBalanceDetail")) {
                            String spendintegra = jsonObject.getJSONObject("integraUserBalanceDetail").toString();
                            IntegralStoreBean dailySign = gson.fromJson(spendintegra, type);
                            String detailBalance = dailySign.getIntegraBalance();
                            // The balance arrives as a string. For example, "0.00" parses to 0,
                            // which clears the icon's selected state and stores 2, while "35.5"
                            // selects it and stores 1. parseDouble throws NumberFormatException
                            // for text that is not a number, and only JSONException is caught
                            // here.
                            if (Double.valueOf(Double.parseDouble(detailBalance)) > 0) {
                                ivScoreVip.setSelected(true);
                                CommonUtil.saveIntegraStatus(getActivity(), 1);
                            } else {
                                ivScoreVip.setSelected(false);
                                CommonUtil.saveIntegraStatus(getActivity(), 2);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT3) {
                try {
                    // Reply to requestMembership. The "mark" string selects one of five grade
                    // icons.
                    if (json.getBoolean("success")) {
                        JSONObject jsonObject = json.getJSONObject("json");
                        JSONObject membership = jsonObject.getJSONObject("membership");
                        VipBean vipBean = gson.fromJson(membership.toString(), VipBean.class);
                        int markLeve = Integer.parseInt(vipBean.getMark());
                        tvVipLevel.setText(vipBean.getGradeName());
                        // Worked case: a mark of "3" gives markLeve 3 and the silver icon. A mark
                        // outside 1 to 5 still sets the grade name text but keeps whatever icon
                        // was there before.
                        if (1 == markLeve) {
                            ivVipLevel.setBackgroundResource(R.drawable.ic_register_vip);
                        } else if (2 == markLeve) {
                            ivVipLevel.setBackgroundResource(R.drawable.ic_copper_vip);
                        } else if (3 == markLeve) {
                            ivVipLevel.setBackgroundResource(R.drawable.ic_silver_vip);
                        } else if (4 == markLeve) {
                            ivVipLevel.setBackgroundResource(R.drawable.ic_gold_vip);
                        } else if (5 == markLeve) {
                            ivVipLevel.setBackgroundResource(R.drawable.ic_diamond_vip);
                        }
                        // Stores the level and grade name only when the level differs from the
                        // stored one. refreshUserInfo uses these stored values for its immediate
                        // redraw, with the same 1 to 5 icon mapping.
                        if (markLeve != CommonUtil.getVipLevel(getActivity())) {
                            CommonUtil.saveVipLevel(getActivity(), markLeve);
                            CommonUtil.saveVipGradeName(getActivity(), vipBean.getGradeName());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT4) {
                // Reply to requestUserSign. A removingDay of 0 shows the row as already signed and
                // keeps it disabled. Any other value, or a reply with no sign object, enables the
                // row with the sign-in prompt. Until this reply arrives the row stays disabled, as
                // initView left it.
                try {
                    if (json.getBoolean("success")) {
                        JSONObject jsonObject = json.getJSONObject("json");
                        if (jsonObject.has("sign")) {
                            JSONObject sign = jsonObject.getJSONObject("sign");
                            UserSignBean userSignBean = gson.fromJson(sign.toString(), UserSignBean.class);
                            int removingDay = userSignBean.getRemovingDay();
                            if (0 == removingDay) {
                                mIvSignIn.setSelected(true);
                                mTvSignIn.setText("已签到");
                                mLlSignIn.setEnabled(false);
                            } else {
                                mIvSignIn.setSelected(false);
                                mTvSignIn.setText("我要签到");
                                mLlSignIn.setEnabled(true);
                            }
                        } else {
                            mIvSignIn.setSelected(false);
                            mTvSignIn.setText("我要签到");
                            mLlSignIn.setEnabled(true);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT5) {
                try {
                    if (json.getBoolean("success")) {
                        if (json.has("json")) {
                            int integral = json.getInt("json");
                            showSignInToast(getActivity(), integral);
                            mIvSignIn.setSelected(true);
                            mTvSignIn.setText("已签到");
                            mLlSignIn.setEnabled(false);
                        }
                    } else {
                        // onClick disabled the row before sending, so a failed sign-in must enable
                        // it again to allow a retry.
                        mLlSignIn.setEnabled(true);
                        if (json.has("json")) {
                            // A failure whose "json" value is the string 9999 is treated as an
                            // invalid login.
                            if (json.getString("json").equals("9999")) {
                                CommonUtil.showLoginInvalidDialog(getActivity(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Clears the stored login first, so that updateLoginState
                                        // and refreshUserInfo redraw from the cleared state. The
                                        // order matters: redrawing before clearing would show the
                                        // old user.
                                        CommonUtil.clearLoginInfo(getActivity());
                                        updateLoginState();
                                        refreshUserInfo();
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT6) {
                // Reply to the invite-by-code request started in onActivityResult. The server's
                // msg is shown either way, and only a success opens the invite detail screen.
                // Because this branch catches Exception, a missing key is logged instead of being
                // thrown.
                try {
                    boolean success = json.getBoolean("success");
                    String notice = json.getString("msg");
                    if (success) {
                        Toast.makeText(getActivity(), notice, Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getActivity(), NewInviteDetailActivity.class));
                    } else {
                        Toast.makeText(getActivity(), notice, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT7) {
                // Reply to requestIntegraVip, sent from the points-member row. The "detail" object
                // becomes the extra for VipLevelInfoActivity.
                try {
                    if (json.getBoolean("success")) {
                        JSONObject jsonObject = json.getJSONObject("json");
                        JSONObject detail = jsonObject.getJSONObject("detail");
                        VipBean data = gson.fromJson(detail.toString(), VipBean.class);
                        Intent intent = new Intent(getActivity(), VipLevelInfoActivity.class);
                        // This putExtra overload accepts the bean only because VipBean is
                        // Serializable or Parcelable.
                        intent.putExtra("detail", data);
                        startActivity(intent);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        }
    };
    /**
     * These fields are filled by MeFragment$$ViewInjector and set to null again in onDestroyView.
     * Code that runs outside that window, such as a late handler reply, would find them null.
     */
    @InjectView(R.id.rl_me_wallet)
    RelativeLayout mRlWallet;
    @InjectView(R.id.rl_shopping_cart)
    RelativeLayout mRlShoppingCart;
    @InjectView(R.id.rl_me_order)
    RelativeLayout mRlOrder;
    @InjectView(R.id.rl_me_collect)
    RelativeLayout mRlCollect;
    @InjectView(R.id.rl_holds_service)
    RelativeLayout mRlHoldsService;
    @InjectView(R.id.rl_invite_friends)
    RelativeLayout mRlInviteFriends;
    @InjectView(R.id.rl_invite_detail)
    RelativeLayout mRlInviteDetail;
    @InjectView(R.id.rl_mission_rewards)
    RelativeLayout mRlMissionRewards;
    @InjectView(R.id.rl_setting)
    RelativeLayout mRlSetting;
    @InjectView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @InjectView(R.id.tv_user_name)
    TextView mTvUsername;
    @InjectView(R.id.tv_login_status)
    TextView mTvLoginStatus;
    @InjectView(R.id.iv_authentication)
    ImageView mIvAuthentication;
    @InjectView(R.id.ll_vip_level)
    LinearLayout mLlVipLevel;
    @InjectView(R.id.iv_vip_level)
    ImageView ivVipLevel;
    @InjectView(R.id.tv_vip_Level)
    TextView tvVipLevel;
    @InjectView(R.id.iv_score_vip)
    ImageView ivScoreVip;
    @InjectView(R.id.tv_score_vip)
    TextView tvScoreVip;
    @InjectView(R.id.ll_score_vip)
    LinearLayout llScoreVip;
    @InjectView(R.id.iv_sign_in)
    ImageView mIvSignIn;
    @InjectView(R.id.tv_sign_in)
    TextView mTvSignIn;
    @InjectView(R.id.ll_sign_in)
    LinearLayout mLlSignIn;
    @InjectView(R.id.rl_rich_scan)
    RelativeLayout mRlRichScan;
    @InjectView(R.id.rl_me_snatch)
    RelativeLayout mMeSnatch;
    @InjectView(R.id.rl_me_integral)
    RelativeLayout mMeIntegral;
    @InjectView(R.id.rl_me_cell_car)
    RelativeLayout mMeCellCar;

    /**
     * The arguments Bundle is empty, and nothing in this class reads it.
     */
    public static MeFragment newInstance() {
        Bundle args = new Bundle();
        MeFragment fragment = new MeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fetches the points balance and the membership grade once at setup. Sign-in state is fetched
     * by refreshUserInfo on each resume, and authentication status only when the login-status
     * label is tapped.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        requestIntegraBalance();
        requestMembership();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_me;
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        // The VIP row is shown here only when a token is stored. refreshUserInfo later sets its
        // visibility again in both login states.
        if (!TextUtils.isEmpty(SpUtils.getString("access_token", null))) {
            mLlVipLevel.setVisibility(View.VISIBLE);
        }
        mRlWallet.setOnClickListener(this);
        mRlShoppingCart.setOnClickListener(this);
        mRlOrder.setOnClickListener(this);
        mRlCollect.setOnClickListener(this);
        mRlHoldsService.setOnClickListener(this);
        mRlInviteFriends.setOnClickListener(this);
        mRlInviteDetail.setOnClickListener(this);
        mRlMissionRewards.setOnClickListener(this);
        mRlSetting.setOnClickListener(this);
        mIvAvatar.setOnClickListener(this);
        mTvLoginStatus.setOnClickListener(this);
        mLlSignIn.setOnClickListener(this);
        mRlRichScan.setOnClickListener(this);
        llScoreVip.setOnClickListener(this);
        mLlVipLevel.setOnClickListener(this);
        mMeSnatch.setOnClickListener(this);
        mMeIntegral.setOnClickListener(this);
        mMeCellCar.setOnClickListener(this);
        // Starts disabled so that a tap cannot send a sign-in before the sign status arrives. The
        // WHAT4 branch enables the row when removingDay is not 0.
        mLlSignIn.setEnabled(false);
    }

    /**
     * Redraws from stored values on every resume, for example after returning from login, settings
     * or verification. refreshUserInfo also requests the sign status again.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateLoginState();
        refreshUserInfo();
    }


    /**
     * Does nothing without a stored token. It maps the stored "status" and "isIntegra" integers to
     * label text and icons. Values outside 0 to 3 fall to default and leave the views as they
     * were.
     */
    private void updateLoginState() {
        if (!TextUtils.isEmpty(SpUtils.getString("access_token", null))) {
            int status = SpUtils.getInt("status", 0);
            switch (status) {
                case 0:
                    //待审核
                    //0:待审期
                    //1已实名
                    //2 未过审核
                    //3立即认证
                    mIvAuthentication.setVisibility(View.GONE);
                    // In case 0 the authentication icon is hidden. onResume and onHiddenChanged
                    // both call refreshUserInfo right after this method, and that method's
                    // logged-in branch sets the same icon visible again.
                    mTvLoginStatus.setText("待审核");
                    mIvAuthentication.setBackgroundResource(R.drawable.ic_unautherized);

                    break;
                case 1:
                    mTvLoginStatus.setText("已实名认证");
                    mIvAuthentication.setBackgroundResource(R.drawable.ic_authenticated);
                    break;
                case 2:
                    mTvLoginStatus.setText("未通过审核");
                    mIvAuthentication.setBackgroundResource(R.drawable.ic_unautherized);
                    break;
                case 3:
                    mTvLoginStatus.setText("立即实名认证");
                    mIvAuthentication.setBackgroundResource(R.drawable.ic_unautherized);
                    break;
                default:
                    break;
            }

            // isIntegra 0 hides the points row. Values 1 and 2 show it with ic_score_vip and
            // ic_no_score_vip respectively. For example, a stored 2 shows the row with
            // ic_no_score_vip. Case 3 changes the login label instead of the points row.
            int is_integra_user = SpUtils.getInt("isIntegra", 0);
            switch (is_integra_user) {
                case 0:
                    llScoreVip.setVisibility(View.GONE);
                    break;
                case 1:
                    llScoreVip.setVisibility(View.VISIBLE);
                    ivScoreVip.setBackgroundResource(R.drawable.ic_score_vip);
                    tvScoreVip.setText("积分会员");
                    break;
                case 2:
                    llScoreVip.setVisibility(View.VISIBLE);
                    ivScoreVip.setBackgroundResource(R.drawable.ic_no_score_vip);
                    tvScoreVip.setText("积分会员");
                    break;
                case 3:
                    mTvLoginStatus.setText("立即实名认证");
                    mIvAuthentication.setBackgroundResource(R.drawable.ic_unautherized);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends nothing when the token is null or empty, since isEmpty covers both. The reply is
     * handled by the WHAT2 branch.
     */
    private void requestIntegraBalance() {
        JSONObject mJsonObject1 = new JSONObject();
        try {
            if (TextUtils.isEmpty(SpUtils.getString("access_token", null))) {
                return;
            }
            mJsonObject1.put("access_token", SpUtils.getString("access_token", null));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = BaseValue.apiUrl + "integra/get_integra_user_balance_api";

        VolleyUtil.getInstance().request(mJsonObject1, url, messageHandler, HandlerBean.HANDLE_WHAT2);
    }

    /**
     * Returns only on a null token, so a stored empty string is still sent. This differs from the
     * isEmpty check in requestIntegraBalance. The reply goes to the WHAT4 branch.
     */
    private void requestUserSign() {
        JSONObject jsonObject = new JSONObject();
        try {
            String token = SpUtils.getString("access_token", null);
            if (token == null) {
                return;
            }
            jsonObject.put("access_token", token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "sign/get_user_sign";

        VolleyUtil.getInstance().request(jsonObject, url, messageHandler, HandlerBean.HANDLE_WHAT4);
    }

    /**
     * Same token handling as requestUserSign. The reply goes to the WHAT5 branch, which re-enables
     * the row that onClick disabled if the sign-in fails.
     */
    private void requestSignIn() {
        JSONObject jsonObject = new JSONObject();
        try {
            String token = SpUtils.getString("access_token", null);
            if (token == null) {
                return;
            }
            jsonObject.put("access_token", token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "sign/user_sign";

        VolleyUtil.getInstance().request(jsonObject, url, messageHandler, HandlerBean.HANDLE_WHAT5);
    }

    /**
     * Sent from the points-member row. The WHAT7 branch opens VipLevelInfoActivity with the detail
     * it receives.
     */
    private void requestIntegraVip() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (TextUtils.isEmpty(SpUtils.getString("access_token", null))) {
                return;
            }
            jsonObject.put("access_token", SpUtils.getString("access_token", null));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "integra/get_integra_vip_user";

        VolleyUtil.getInstance().request(jsonObject, url, messageHandler, HandlerBean.HANDLE_WHAT7);

    }

    /**
     * Builds a toast from an inflated layout and centres it, so a plain text toast is not used.
     * For example, an integral of 10 makes the rule text "+10". Inflating with a null root is
     * needed because the view has no parent until the toast shows it.
     */
    public void showSignInToast(final Context context, int integral) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_user_sign, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_rule);
        textView.setText("+" + integral);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    /**
     * Reads the token through CommonUtil.getAccessToken rather than SpUtils and returns only when
     * it is null. The reply goes to the WHAT3 branch.
     */
    private void requestMembership() {
        final JSONObject mJsonObject1 = new JSONObject();
        try {
            if (CommonUtil.getAccessToken(getActivity()) == null) {
                return;
            }
            mJsonObject1.put("access_token", CommonUtil.getAccessToken(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "membership/get_membership";
        VolleyUtil.getInstance().request(mJsonObject1, url, messageHandler, HandlerBean.HANDLE_WHAT3);
    }

    /**
     * The stored token decides between two layouts. Logged in: request the sign status, load the
     * avatar from baseUrl joined with the stored path, and show the name, icon, VIP and sign-in
     * rows. Logged out: hide them all and show the login prompt.
     */
    private void refreshUserInfo() {
        String access_token = SpUtils.getString("access_token", null);
        if (access_token != null) {
            requestUserSign();
            String nickName = SpUtils.getString("nickName", null);
            String avatar = SpUtils.getString("avatar", null);
            String url = BaseValue.baseUrl + avatar;
            GlideUtil.loadAvatar(mIvAvatar, url, context);
            mTvUsername.setVisibility(View.VISIBLE);
            mTvUsername.setText(nickName);
            mIvAuthentication.setVisibility(View.VISIBLE);
            mLlVipLevel.setVisibility(View.VISIBLE);
            mLlSignIn.setVisibility(View.VISIBLE);
            // Redraws the grade from the stored level, using the same 1 to 5 icon mapping as the
            // WHAT3 branch, so the screen has a grade before that reply comes. A level outside 1
            // to 5 leaves the text and icon as they were.
            int vipType = CommonUtil.getVipLevel(getActivity());
            if (1 == vipType) {
                tvVipLevel.setText(CommonUtil.getVipGradeName(getActivity()));
                ivVipLevel.setBackgroundResource(R.drawable.ic_register_vip);
            } else if (2 == vipType) {
                tvVipLevel.setText(CommonUtil.getVipGradeName(getActivity()));
                ivVipLevel.setBackgroundResource(R.drawable.ic_copper_vip);
            } else if (3 == vipType) {
                tvVipLevel.setText(CommonUtil.getVipGradeName(getActivity()));
                ivVipLevel.setBackgroundResource(R.drawable.ic_silver_vip);
            } else if (4 == vipType) {
                tvVipLevel.setText(CommonUtil.getVipGradeName(getActivity()));
                ivVipLevel.setBackgroundResource(R.drawable.ic_gold_vip);
            } else if (5 == vipType) {
                tvVipLevel.setText(CommonUtil.getVipGradeName(getActivity()));
                ivVipLevel.setBackgroundResource(R.drawable.ic_diamond_vip);
            }
        } else {
            mIvAvatar.setImageResource(R.drawable.ic_avatar_default);
            mIvAuthentication.setVisibility(View.GONE);
            mTvUsername.setVisibility(View.GONE);
            mLlVipLevel.setVisibility(View.GONE);
            llScoreVip.setVisibility(View.GONE);
            mLlSignIn.setVisibility(View.GONE);
            // With no token, a tap on this label goes to the tv_login_status case in onClick,
            // which opens LoginActivity.
            mTvLoginStatus.setOnClickListener(this);
            mTvLoginStatus.setText("立即登录");
        }
    }

    /**
     * Most rows open their activity only when CommonUtil.getAccessToken is non-null and otherwise
     * call goToLogin. The avatar checks the SpUtils token and opens LoginActivity directly. The
     * VIP level, shopping cart, snatch and settings rows open without a check, and the points and
     * sign-in rows depend on their request method's own token check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avatar:
                String access_token = SpUtils.getString("access_token", null);
                if (access_token != null) {
                    startActivity(new Intent(getContext(), PersonalActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.rl_me_integral:
                if (CommonUtil.getAccessToken(getActivity()) != null) {
                    startActivity(new Intent(getActivity(), MyCarIntegralActivity.class));
                } else {
                    CommonUtil.goToLogin(getActivity());
                }
                break;
            case R.id.rl_me_wallet:
                if (CommonUtil.getAccessToken(getActivity()) != null) {
                    startActivity(new Intent(getActivity(), MeWalletActivity.class));
                } else {
                    CommonUtil.goToLogin(getActivity());
                }
                break;
            case R.id.tv_login_status:
                if (CommonUtil.getAccessToken(getContext()) != null) {
                    // Stored status 3 opens verification directly. Any other status first asks the
                    // server for the current status, handled by the WHAT1 branch.
                    int userStatus = CommonUtil.getRealNameAuthStatus(getContext());
                    switch (userStatus) {
                        case 3:
                            startActivity(new Intent(getContext(), RealNameAuthenticationActivity.class));
                            break;
                        default:
                            CommonUtil.requestAuthenticationStatus(getActivity(), messageHandler, HandlerBean.HANDLE_WHAT1);
                    }
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.ll_score_vip:
                requestIntegraVip();
                break;
            case R.id.ll_vip_level:
                startActivity(new Intent(getActivity(), VipLevelInfoActivity.class));
                break;
            case R.id.ll_sign_in:
                // isFastDoubleClick drops repeated taps. Disabling the row before the request
                // keeps further taps out until the WHAT5 reply re-enables it after a failure.
                if (CommonUtil.isFastDoubleClick()) {
                    return;
                }
                mLlSignIn.setEnabled(false);
                requestSignIn();
                break;
            case R.id.rl_me_order:
                if (CommonUtil.getAccessToken(getActivity()) != null) {
                    startActivity(new Intent(getActivity(), NewOrderActivity.class));
                } else {
                    CommonUtil.goToLogin(getActivity());
                }
                break;
            case R.id.rl_me_collect:
                if (CommonUtil.getAccessToken(getActivity()) != null) {
                    startActivity(new Intent(getActivity(), MeCollectActivity.class));
                } else {
                    CommonUtil.goToLogin(getActivity());
                }
                break;
            case R.id.rl_me_cell_car:
                if (CommonUtil.getAccessToken(getActivity()) != null) {
                    startActivity(new Intent(getActivity(), SellCarActivity.class));
                } else {
                    CommonUtil.goToLogin(getActivity());
                }
                break;
            case R.id.rl_holds_service:
                if (CommonUtil.getAccessToken(getActivity()) != null) {
                    Intent intent = new Intent(getActivity(), HoldsServiceActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    CommonUtil.goToLogin(getActivity());
                }
                break;
            case R.id.rl_shopping_cart:
                UIHelper.showShoppingCart(getActivity());
                break;
            case R.id.rl_rich_scan:
                if (CommonUtil.getAccessToken(getActivity()) != null) {
                    // The dispatcher handles the camera-permission request. Its result comes back
                    // through onRequestPermissionsResult.
                    MeFragmentPermissionsDispatcher.requestCameraPermission(this);
                } else {
                    CommonUtil.goToLogin(getActivity());
                }
                break;
            case R.id.rl_invite_friends:
                if (CommonUtil.getAccessToken(getActivity()) != null) {
                    startActivity(new Intent(getContext(), InviteFriendsActivity.class));
                } else {
                    CommonUtil.goToLogin(getActivity());
                }
                break;
            case R.id.rl_invite_detail:
                if (CommonUtil.getAccessToken(getActivity()) != null) {
                    startActivity(new Intent(getContext(), NewInviteDetailActivity.class));
                } else {
                    CommonUtil.goToLogin(getActivity());
                }
                break;
            case R.id.rl_me_snatch:
                startActivity(new Intent(getContext(), SnatchRecordActivity.class));
                break;
            case R.id.rl_setting:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
        }
    }

    /**
     * Hide and show transactions do not call onResume, so when the fragment becomes visible again
     * this refetches the balance and membership and redraws from stored values.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            requestIntegraBalance();
            requestMembership();
            updateLoginState();
            refreshUserInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the scanner's request code, typeStatusThree, with result code
        // typeStatusFour. Any other result is ignored.
        if (requestCode == BaseValue.typeStatusThree) {
            if (resultCode == BaseValue.typeStatusFour) {
                String resultStr = data.getStringExtra("code");
                if (StringUtil.isNotBlank(resultStr)) {
                    if (resultStr.contains(getString(R.string.tx_invite_code))) {
                        // The invite code starts three characters after the start of the last
                        // occurrence of the tx_invite_code text. For example, if that text begins
                        // at index 20 of a 30-character result, substring(23, 30) gives the last 7
                        // characters, which are trimmed before the request. The WHAT6 branch
                        // handles the reply.
                        String inviteCode = resultStr.substring(resultStr.lastIndexOf(getString(R.string.tx_invite_code)) + 3, resultStr.length());
                        //邀请好友
                        CommonUtil.requestInviteByCode(getActivity(), messageHandler, HandlerBean.HANDLE_WHAT6, inviteCode.trim());
                    } else {
                        Toast.makeText(getActivity(), "请扫描正确的二维码", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field through the injector's reset, so the destroyed layout is
        // not kept alive by this fragment.
        ButterKnife.reset(this);
    }

    /**
     * Uses request code typeStatusThree, which onActivityResult checks for. Being package-private
     * lets classes in this package, such as MeFragmentPermissionsDispatcher, call it.
     */
    void openCaptureScanner() {
        startActivityForResult(new Intent(getContext(), CaptureActivity.class), BaseValue.typeStatusThree);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes the result on so the dispatcher can act on the camera permission it asked for.
        MeFragmentPermissionsDispatcher.handleRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so the user must choose one of the
     * two buttons.
     */
    void showPermissionDeniedDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle("权限申请失败")
                .setCancelable(false)
                .setMessage("扫一扫需要摄像头权限，请您到设置页面手动授权，否则功能无法正常使用！\n 设置路径:系统设置->豪车超市->权限")
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("好，去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system's app-details page for this package, where permissions
                        // can be granted by hand.
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, 100);
                    }
                })
                .create()
                .show();
    }

    /**
     * The message is built from the tv_real_name_authentication string resource, with the
     * rejection count from the authentication object as its format argument. The content argument
     * does not appear in the text.
     */
    public void showReauthDialog(Context context, String content, AuthenticationBean authentication) {
        CommonDialog mCommonDialog = new CommonDialog(context);
        mCommonDialog.setMessage(context.getString(R.string.tv_real_name_authentication, authentication.getDisallowancecount()));
        mCommonDialog.setCanceledOnTouchOutside(true);
        mCommonDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mCommonDialog.setPositiveButton("重新认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getActivity(), RealNameAuthenticationActivity.class);
                // Passes authenType "2" to the verification screen to mark this as a retry after a
                // rejected attempt.
                intent.putExtra("authenType", "2");
                startActivity(intent);
                dialog.dismiss();
            }
        });
        mCommonDialog.show();
    }
}
