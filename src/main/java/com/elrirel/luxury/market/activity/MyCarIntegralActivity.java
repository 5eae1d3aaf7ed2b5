/*
 * Shows the user's points screen. On start it asks the server for the points-to-cash rule and the
 * current points balance. The rows open the expense calendar, the points mall or an external site,
 * or start the exchange and binding flows. Every server call goes through VolleyUtil with the
 * shared handler and its own what code, and the handler branch for that code fills the matching
 * text view or opens the next screen. The exchange and binding clicks first record pendingAction
 * and then query the bound account; when the reply arrives, the handler reads pendingAction to
 * decide which screen to open.
 */
package com.elrirel.luxury.market.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.common.sdk.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.IntegralStoreBean;
import com.elrirel.luxury.market.bean.MeIntegralJsonBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.ui.mine.MyIntegralExpenseActivity;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.elrirel.luxury.market.view.WeiboDialogUtils;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的积分(车享版)
 */
public class MyCarIntegralActivity extends BaseCompatActivity implements View.OnClickListener {
    /**
     * Each annotated field is set by MyCarIntegralActivity$$ViewInjector.inject from the layout
     * given by getLayoutId, and initView relies on them already being set.
     */
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.rl_expense_calendar)
    RelativeLayout rlExpenseCalendar;
    @InjectView(R.id.rl_points_mall)
    RelativeLayout rlPointsMall;
    @InjectView(R.id.rl_third_trading_platform)
    RelativeLayout rlThirdTradingPlatform;
    @InjectView(R.id.score_current_balance)
    TextView mTvscoreCurrentBalance;
    @InjectView(R.id.tv_score_balance)
    TextView mTvScoreBalance;
    @InjectView(R.id.tv_roll_in)
    TextView mTvRollIn;
    @InjectView(R.id.tv_roll_out)
    TextView mTvRollOut;
    @InjectView(R.id.rl_binding)
    RelativeLayout mRlBinding;
    /**
     * Set to 1 by the cash exchange click or to 3 by the binding click, just before
     * requestBindingUser. The HANDLE_WHAT3 branch reads it to choose the next screen and treats 1
     * and 2 alike.
     */
    private int pendingAction; // 挂起的操作
    /**
     * Account number read from the binding reply's detail.uNumber and passed on as the account
     * extra.
     */
    private String bindAccount;//绑定账户
    /**
     * Created in requestBindingUser. It is closed there when no token exists, or at the start of
     * the HANDLE_WHAT3 branch otherwise.
     */
    private Dialog loadingDialog; // 加载框

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_my_integral;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The window and top bar are set up before the listeners. The title text comes from the
        // activity's own title via getTitle.
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(MyCarIntegralActivity.this, mLlTopTitle);
        mTvTitle.setText(getTitle());
        mLlBack.setOnClickListener(this);
        rlExpenseCalendar.setOnClickListener(this);
        rlPointsMall.setOnClickListener(this);
        rlThirdTradingPlatform.setOnClickListener(this);
        //兑换现金
        mTvRollIn.setOnClickListener(this);
        //兑换礼品
        mTvRollOut.setOnClickListener(this);
        //绑定点击
        mRlBinding.setOnClickListener(this);
        // Both requests start at once with separate what codes, so their replies can arrive in
        // either order. Each reply fills only its own text view.
        requestCashRule();
        requestUserBalance();
    }

    /**
     * 请求规则
     */
    private void requestCashRule() {
        // The rule request sends an empty body with no access token, so it runs even when the user
        // is not logged in.
        JSONObject jsonObject = new JSONObject();
        String url = BaseValue.apiUrl + "integra/get_integra_cash_rule_api";
        VolleyUtil.getInstance().request(jsonObject, url, handler, HandlerBean.HANDLE_WHAT1);
    }

    /**
     * 请求用户可用积分
     */
    private void requestUserBalance() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Without a stored token the user is sent to login and no balance request is made, so
            // the balance text keeps whatever the layout set.
            if (CommonUtil.getAccessToken(MyCarIntegralActivity.this) == null) {
                CommonUtil.goToLogin(MyCarIntegralActivity.this);
                return;
            } else {
                jsonObject.put("access_token", CommonUtil.getAccessToken(MyCarIntegralActivity.this));
            }
        } catch (Exception e) {
        }
        String url = BaseValue.apiUrl + "integra/get_integra_user_balance_api";
        VolleyUtil.getInstance().request(jsonObject, url, handler, HandlerBean.HANDLE_WHAT2);
    }

    /**
     * 查询绑定的积分账户
     */
    private void requestBindingUser() {
        // The loading dialog is shown before the token check. If there is no token, the dialog is
        // closed and nothing is sent, so the click has no further effect.
        loadingDialog = WeiboDialogUtils.createLoadingDialog(MyCarIntegralActivity.this, getString(R.string.loading));
        JSONObject jsonObject = new JSONObject();
        try {
            if (CommonUtil.getAccessToken(MyCarIntegralActivity.this) == null) {
                WeiboDialogUtils.closeDialog(loadingDialog);
                return;
            } else {
                jsonObject.put("access_token", CommonUtil.getAccessToken(MyCarIntegralActivity.this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "integra/get_integra_binding_user";
        VolleyUtil.getInstance().request(jsonObject, url, handler, HandlerBean.HANDLE_WHAT3);
    }


    /**
     * Created while the activity is constructed, so messages are handled on the main thread and
     * can update views. msg.obj is the server reply as a JSONObject, and msg.what is the code
     * passed to VolleyUtil.request, which selects the branch.
     */
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject object = (JSONObject) msg.obj;
            Gson gson = new Gson();
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                // 获取积分商城积分换算现金的规则
                try {
                    if (object.getBoolean("success")) {
                        Type type = new TypeToken<MeIntegralJsonBean>() {
                        }.getType();
                        // Only the nested json object is parsed through Gson. Each level is
                        // checked with StringUtil.isNotEmpty, so a missing detail or cash value
                        // leaves the text unchanged. For a cash value of 10 the label reads 10元.
                        MeIntegralJsonBean meIntegralJsonBean = gson.fromJson(object.getJSONObject("json").toString(), type);
                        if (StringUtil.isNotEmpty(meIntegralJsonBean)) {
                            if (StringUtil.isNotEmpty(meIntegralJsonBean.getIntegraCashRuleDetail())) {
                                IntegralStoreBean integralCashRuleDetail = meIntegralJsonBean.getIntegraCashRuleDetail();
                                if (StringUtil.isNotEmpty(integralCashRuleDetail.getCash())) {
                                    mTvscoreCurrentBalance.setText(integralCashRuleDetail.getCash() + "元");
                                }
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT2) {
                // 获取积分
                try {
                    if (object.getBoolean("success")) {
                        Type type = new TypeToken<MeIntegralJsonBean>() {
                        }.getType();
                        MeIntegralJsonBean meIntegralJsonBean = gson.fromJson(object.getJSONObject("json").toString(), type);
                        IntegralStoreBean integralUserBalanceDetail = meIntegralJsonBean.getIntegraUserBalanceDetail();
                        if (StringUtil.isNotEmpty(integralUserBalanceDetail)) {
                            // The balance is shown through StringUtils.formatPrice rather than as
                            // the raw value from the bean.
                            mTvScoreBalance.setText(StringUtils.formatPrice(integralUserBalanceDetail.getIntegraBalance()));
                        }
                    } else {
                        // On failure the server's msg text is shown as a toast. A json field equal
                        // to the string 9999 also triggers the expired-token handling.
                        String str = object.getString("msg");
                        Toast.makeText(MyCarIntegralActivity.this, str, Toast.LENGTH_SHORT).show();
                        if (object.has("json")) {
                            if (object.getString("json").equals("9999")) {
                                CommonUtil.handleTokenExpired(MyCarIntegralActivity.this);
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (msg.what == HandlerBean.HANDLE_WHAT3) {
                //查询绑定
                try {
                    // The dialog is closed before any parsing, so it goes away even when success
                    // is false or a JSONException is thrown.
                    WeiboDialogUtils.closeDialog(loadingDialog);
                    if (object.getBoolean("success")) {
                        JSONObject json = object.getJSONObject("json");
                        // A detail object means an account is already bound. Actions 1 and 2 open
                        // the transfer screen with the type and account and wait for a result;
                        // action 3 opens the screen that shows the bound account.
                        if (json.has("detail")) {
                            bindAccount =
                                    json.getJSONObject("detail").getString("uNumber");
                            if (pendingAction == 1 || pendingAction == 2) {
                                Intent intent = new Intent(MyCarIntegralActivity.this, IntegralTransferActivity.class);
                                intent.putExtra("type", pendingAction);
                                intent.putExtra("account", bindAccount);
                                // This request code is matched in onActivityResult to reload the
                                // balance after a transfer.
                                startActivityForResult(intent, BaseValue.typeStatusThree);
                            } else if (pendingAction == 3) {
                                Intent intent = new Intent(MyCarIntegralActivity.this, IntegralAccountBindActivity.class);
                                intent.putExtra("account", bindAccount);
                                startActivity(intent);
                            }
                        } else {
                            // Without detail, actions 1 and 2 still open the transfer screen,
                            // while action 3 opens the screen for binding a new account.
                            if (pendingAction == 1 || pendingAction == 2) {
                                Intent intent = new Intent(MyCarIntegralActivity.this, IntegralTransferActivity.class);
                                intent.putExtra("type", pendingAction);
                                intent.putExtra("account", bindAccount);
                                startActivityForResult(intent, BaseValue.typeStatusThree);
                            } else if (pendingAction == 3) {
                                Intent intent = new Intent(MyCarIntegralActivity.this, IntegralBindActivity.class);
                                startActivity(intent);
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
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_roll_in://兑换现金
                this.pendingAction = 1;//挂起的操作值
                // Member status 1 continues to the binding query. Status 2, status 0 and any other
                // value each end with a tip or a toast and send no request. pendingAction is set
                // before this check, so it keeps its value even when no query follows.
                if (1 == CommonUtil.getMemberStatus(MyCarIntegralActivity.this)) {
                    requestBindingUser();
                } else if (2 == CommonUtil.getMemberStatus(MyCarIntegralActivity.this)) { //已经是非会员
                    CommonUtil.showNonMemberTip(MyCarIntegralActivity.this);
                } else if (CommonUtil.getMemberStatus(MyCarIntegralActivity.this) == 0) { //审核中
                    Toast.makeText(MyCarIntegralActivity.this, getString(R.string.tx_check_pending), Toast.LENGTH_SHORT).show();
                } else { //非车享会员
                    CommonUtil.showNotCarMemberTip(MyCarIntegralActivity.this);
                }

                break;
            case R.id.tv_roll_out://兑换礼品
                // The gift exchange only shows a toast and leaves pendingAction unchanged.
                ToastUtil.show("暂无法转出");
                break;
            case R.id.rl_binding://设置绑定
                this.pendingAction = 3;//挂起的操作值
                // Same status rules as the cash exchange, but pendingAction is 3, so the reply
                // opens one of the binding screens instead of the transfer screen.
                if (1 == CommonUtil.getMemberStatus(MyCarIntegralActivity.this)) {
                    requestBindingUser();
                } else if (2 == CommonUtil.getMemberStatus(MyCarIntegralActivity.this)) {
                    CommonUtil.showNonMemberTip(MyCarIntegralActivity.this);
                } else if (CommonUtil.getMemberStatus(MyCarIntegralActivity.this) == 0) {
                    Toast.makeText(MyCarIntegralActivity.this, getString(R.string.tx_check_pending), Toast.LENGTH_SHORT).show();
                } else {//非车享
                    CommonUtil.showNotCarMemberTip(MyCarIntegralActivity.this);
                }
                break;
            case R.id.rl_expense_calendar: //积分消费日历

                intent.setClass(MyCarIntegralActivity.this, MyIntegralExpenseActivity.class);
                startActivity(intent);

                break;
            case R.id.rl_points_mall://积分商城
                intent.setClass(MyCarIntegralActivity.this, MoreIntegralCommodityActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_third_trading_platform://第三方交易平台
                // Opens the fixed third-party site through ACTION_VIEW and lets the system choose
                // the app that handles it.
                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                intent1.setData(Uri.parse("https://www.zrdcec.com"));//设置intent的Data
                startActivity(intent1);//启动intent
                break;
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a transfer screen started with typeStatusThree that returns typeStatusFour reloads
        // the balance. After that, typeStatusTen is set as this activity's result for the screen
        // that opened it.
        if (requestCode == BaseValue.typeStatusThree && resultCode == BaseValue.typeStatusFour) {
            requestUserBalance();
            this.setResult(BaseValue.typeStatusTen);
        }
    }
}
