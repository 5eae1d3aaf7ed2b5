/*
 * Shows one financing project passed in the launching intent under "detail", then fetches more
 * data for it from the server. The screen also lets the user follow the project, estimate earnings
 * and start a bid. initView reads the bean, fills texts and icons, wires the click listeners and
 * sends four requests through VolleyUtil, each tagged with a HandlerBean code. handler matches
 * each reply by that code and stores results in fields (repaymentHtml, creditHtml, projectRecord,
 * projectData, tenders, status) that onClick later passes on or tests. MyTextWatcher reads scale,
 * which initView sets, and loanMonths, which the calculator click sets.
 */
package com.elrirel.luxury.market.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.FinanceInvestBean;
import com.elrirel.luxury.market.bean.FinanceInvestJsonBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.ProjectDatasBean;
import com.elrirel.luxury.market.bean.ProjectRecordBean;
import com.elrirel.luxury.market.bean.TenderBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.dialog.CommonDialog;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.elrirel.luxury.market.view.InvestAuditView;
import com.elrirel.luxury.market.view.InvestBasicInfoView;
import com.elrirel.luxury.market.view.InvestInfoView;
import com.elrirel.luxury.market.view.InvestRiskControlView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FinanceInvestDetailActivity extends BaseCompatActivity implements View.OnClickListener {

    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * The icon's selected state stands for "followed". onClick toggles it, and the is_attention
     * reply sets it.
     */
    @InjectView(R.id.iv_menu_icon)
    ImageView mIvShare;
    @InjectView(R.id.iv_calculator)
    ImageView mIvCalculator;
    @InjectView(R.id.btn_bid)
    Button mBtnBid;
    @InjectView(R.id.ll_main)
    LinearLayout mLlMain;
    @InjectView(R.id.rl_project_detail)
    RelativeLayout mRlProjectDetail;
    @InjectView(R.id.rl_credit)
    RelativeLayout mRlCredit;
    @InjectView(R.id.rl_repayment_type)
    RelativeLayout mRlRepaymentType;
    @InjectView(R.id.tv_lastPrice)
    TextView mTvLastPrice;
    @InjectView(R.id.tv_repayment_type)
    TextView mTvRepaymentType;
    @InjectView(R.id.tv_begin_price)
    TextView mTvBeginPrice;
    @InjectView(R.id.tv_loan_value)
    TextView mTvLoanValue;
    @InjectView(R.id.tv_scale)
    TextView mTvScale;
    @InjectView(R.id.tv_price)
    TextView mTvPrice;
    @InjectView(R.id.iv_invest_type)
    ImageView mIvInvestType;
    @InjectView(R.id.tv_invest_title)
    TextView mTvInvestTitle;
    @InjectView(R.id.tv_progress)
    TextView mTvProgress;
    @InjectView(R.id.pb_progress)
    ProgressBar mPbProgress;
    @InjectView(R.id.iv_credit_level)
    ImageView mIvCreditLevel;
    @InjectView(R.id.tv_tender_num)
    TextView mTvTenderNum;
    @InjectView(R.id.rl_tender_record)
    RelativeLayout mRlTenderRecord;

    private List<View> infoViews;
    /**
     * repaymentHtml and creditHtml stay null until the first request succeeds. scale comes from
     * the bean in initView, and loanMonths is set each time the calculator opens.
     */
    private String repaymentHtml, creditHtml, scale, lastPrice, loanMonths;
    /**
     * Holds the "0"/"1" follow value from the is_attention reply, and is set to "0" locally after
     * an unfollow. It is null until that reply arrives.
     */
    String status;
    private FinanceInvestBean invest;
    private ProjectRecordBean projectRecord;
    private ProjectDatasBean projectData;
    /**
     * initView starts this as an empty list, so the tender record screen gets an empty list if
     * opened before the tender reply.
     */
    private ArrayList<TenderBean> tenders;


    /**
     * A Handler built without a Looper uses the creating thread's looper, here the activity's main
     * thread, so handleMessage may touch views. msg.what carries the code given to
     * VolleyUtil.request, and msg.obj is cast to JSONObject. A reply is used only when "success"
     * is true, and its payload sits under "json". No branch tests HANDLE_WHAT4 or HANDLE_WHAT5, so
     * add and delete follow replies change nothing here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject json = (JSONObject) msg.obj;
            Gson gson = new Gson();
            if (msg.what == HandlerBean.HANDLE_WHAT1) { // 请求还款方式及信用等级图文介绍
                try {
                    if (json.getBoolean("success")) {
                        Type type = new TypeToken<FinanceInvestJsonBean>() {
                        }.getType();
                        // The payload is turned back into a string and parsed by Gson into
                        // FinanceInvestJsonBean. This reply keeps only the two HTML fields.
                        FinanceInvestJsonBean bean = gson.fromJson(json.getJSONObject("json").toString(), type);
                        repaymentHtml = bean.getModeHtml();
                        creditHtml = bean.getCreditHtml();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (msg.what == HandlerBean.HANDLE_WHAT2) {// 请求项目信息
                try {
                    if (json.getBoolean("success")) {
                        Type type = new TypeToken<FinanceInvestJsonBean>() {
                        }.getType();
                        FinanceInvestJsonBean bean = gson.fromJson(json.getJSONObject("json").toString(), type);
                        projectRecord = bean.getRecord();
                        // The record and data objects are kept for the project detail screen, and
                        // stay null until this reply succeeds.
                        projectData = bean.getData();
                        lastPrice = bean.getLastPrice();
                        mTvLastPrice.setText(getResources().getString(R.string.tv_integral_price, lastPrice));
                        // 投资进度
                        int progress = 0;
                        // Progress is the share already taken: (1 − lastPrice / price) × 100,
                        // truncated to int. For price "10000" and lastPrice "2500", this gives (1
                        // − 0.25) × 100 = 75. Without the double cast, 2500 / 10000 would be 0 and
                        // the result 100. An empty value or a zero price leaves progress at 0.
                        if (!TextUtils.isEmpty(lastPrice) && !TextUtils.isEmpty(invest.getPrice()) && 0 != Integer.valueOf(Integer.parseInt(invest.getPrice()))) {
                            progress = (int) ((1 - (double) Integer.parseInt(lastPrice) / Integer.parseInt(invest.getPrice())) * 100);
                        }
                        mTvProgress.setText(getResources().getString(R.string.tv_invest_progress, String.valueOf(progress)));
                        mPbProgress.setProgress(progress);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (msg.what == HandlerBean.HANDLE_WHAT3) {// 请求投标记录
                try {
                    if (json.getBoolean("success")) {
                        Type type = new TypeToken<FinanceInvestJsonBean>() {
                        }.getType();
                        FinanceInvestJsonBean bean = gson.fromJson(json.getJSONObject("json").toString(), type);
                        tenders = bean.getTenders();
                        // The displayed count is the size of the returned list.
                        mTvTenderNum.setText(Integer.toString(tenders.size()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT6) { // 判断关注状态
                try {
                    if (json.getBoolean("success")) {
                        // The value is kept so that onClick can tell "0" (not followed) from "1".
                        status = json.getJSONObject("json").getString("status");
                        // The icon is marked selected only when the project is followed ("1").
                        mIvShare.setSelected("1".equals(status));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance_invest_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        tenders = new ArrayList<>();
        // invest must be set before the requests below, since they and the project-info reply read
        // its loan id and price.
        invest = (FinanceInvestBean) getIntent().getSerializableExtra("detail");
        // Types 1, 2 and 3 choose the car, house or debt icon. Any other value leaves the layout's
        // image.
        if (1 == invest.getType()) {
            mIvInvestType.setImageResource(R.drawable.icon_car);
        } else if (2 == invest.getType()) {
            mIvInvestType.setImageResource(R.drawable.icon_house);
        } else if (3 == invest.getType()) {
            mIvInvestType.setImageResource(R.drawable.icon_debt);
        }
        mTvInvestTitle.setText(invest.getTitle());
        mTvLoanValue.setText(invest.getLoanValue());
        // The rate text is stored in a field because MyTextWatcher needs it to compute earnings.
        scale = invest.getScale();
        mTvScale.setText(getResources().getString(R.string.tv_invest_progress, scale));
        mTvPrice.setText(getResources().getString(R.string.tv_integral_price, invest.getPrice()));
        mTvRepaymentType.setText(invest.getMode());
        mTvBeginPrice.setText(getResources().getString(R.string.tv_integral_price, invest.getBeginPrice()));

        // 信用等级
        String level = invest.getIcon();
        // Levels "1" to "7" map in order to the seven ic_credit_rating drawables. Any other value,
        // including null, leaves the layout's image.
        if ("1".equals(level)) {
            mIvCreditLevel.setImageResource(R.drawable.ic_credit_rating_aa);
        } else if ("2".equals(level)) {
            mIvCreditLevel.setImageResource(R.drawable.ic_credit_rating_a);
        } else if ("3".equals(level)) {
            mIvCreditLevel.setImageResource(R.drawable.ic_credit_rating_b);
        } else if ("4".equals(level)) {
            mIvCreditLevel.setImageResource(R.drawable.ic_credit_rating_c);
        } else if ("5".equals(level)) {
            mIvCreditLevel.setImageResource(R.drawable.ic_credit_rating_d);
        } else if ("6".equals(level)) {
            mIvCreditLevel.setImageResource(R.drawable.ic_credit_rating_e);
        } else if ("7".equals(level)) {
            mIvCreditLevel.setImageResource(R.drawable.ic_credit_rating_hr);
        }

        mLlBack.setOnClickListener(this);
        mTvTitle.setText(getTitle());
        mIvShare.setVisibility(View.VISIBLE);
        // The selector drawable lets setSelected switch the icon between its followed and
        // unfollowed looks.
        mIvShare.setImageResource(R.drawable.ic_invest_attention_selector);
        mIvShare.setOnClickListener(this);
        mIvCalculator.setOnClickListener(this);
        mBtnBid.setOnClickListener(this);
        mRlProjectDetail.setOnClickListener(this);
        mRlCredit.setOnClickListener(this);
        mRlRepaymentType.setOnClickListener(this);
        mRlTenderRecord.setOnClickListener(this);

        infoViews = new ArrayList<>();
        InvestInfoView infoView = new InvestInfoView(this);
        InvestBasicInfoView basicInfoView = new InvestBasicInfoView(this);
        InvestAuditView auditView = new InvestAuditView(this);
        InvestRiskControlView riskControlView = new InvestRiskControlView(this);
        infoViews.add(infoView.getRootView());
        infoViews.add(basicInfoView.getRootView());
        infoViews.add(auditView.getRootView());
        infoViews.add(riskControlView.getView());

        // 数据请求
        requestRepaymentHtml();
        // Each reply is handled under its own code in handler and writes its own fields, so these
        // calls do not rely on one another's results.
        requestProjectInfo();
        requestTenders();
        // requestIsAttention opens the login screen when no token is stored, so a logged-out user
        // is sent to login as soon as this screen opens.
        requestIsAttention();
    }

    /**
     * 请求还款方式及信用等级图文介绍
     */
    private void requestRepaymentHtml() {
        // An empty body is sent, since this request takes no parameters.
        JSONObject object = new JSONObject();
        String url = BaseValue.apiUrl + "financialloan/get_financial_loan_html";
        VolleyUtil.getInstance().request(object, url, handler, HandlerBean.HANDLE_WHAT1);
    }

    /**
     * 请求项目信息
     */
    private void requestProjectInfo() {
        JSONObject object = new JSONObject();
        try {
            object.put("loanId", invest.getLoanId());
            // The price sent here is the same value the project-info reply later divides by to get
            // progress.
            object.put("price", invest.getPrice());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "financialloan/get_financial_loan_project";
        VolleyUtil.getInstance().request(object, url, handler, HandlerBean.HANDLE_WHAT2);
    }

    /**
     * 请求投标记录
     */
    private void requestTenders() {
        JSONObject object = new JSONObject();
        try {
            object.put("loanId", invest.getLoanId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "financialloan/get_financial_loan_tender";
        VolleyUtil.getInstance().request(object, url, handler, HandlerBean.HANDLE_WHAT3);
    }

    /**
     * 添加关注
     */
    private void requestAddAttention() {
        JSONObject object = new JSONObject();
        try {
            // With no token, the login dialog is shown and nothing is sent.
            if (CommonUtil.getAccessToken(this) != null) {
                object.put("access_token", CommonUtil.getAccessToken(this));
            } else {
                CommonUtil.goToLogin(this);
                return;
            }
            object.put("loanId", invest.getLoanId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "financialloan/add_financial_loan_attention";
        VolleyUtil.getInstance().request(object, url, handler, HandlerBean.HANDLE_WHAT4);
    }

    /**
     * 删除关注
     */
    private void requestDeleteAttention() {
        JSONObject object = new JSONObject();
        try {
            if (CommonUtil.getAccessToken(this) != null) {
                object.put("access_token", CommonUtil.getAccessToken(this));
            } else {
                CommonUtil.goToLogin(this);
                return;
            }
            // The key here is "attentionIds" and holds the single loan id, unlike the "loanId" key
            // the other requests use.
            object.put("attentionIds", invest.getLoanId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "financialloan/delete_financial_loan_attention";
        VolleyUtil.getInstance().request(object, url, handler, HandlerBean.HANDLE_WHAT5);
    }

    /**
     * 判断是否关注
     */
    private void requestIsAttention() {
        JSONObject object = new JSONObject();
        try {
            if (CommonUtil.getAccessToken(this) != null) {
                object.put("access_token", CommonUtil.getAccessToken(this));
            } else {
                CommonUtil.goToLogin(this);
                return;
            }
            object.put("loanId", invest.getLoanId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "financialloan/is_attention";
        VolleyUtil.getInstance().request(object, url, handler, HandlerBean.HANDLE_WHAT6);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_menu_icon:// 关注
                // Unfollowing takes effect locally at once: the icon is cleared and status becomes
                // "0", so the next tap takes the add path.
                if (mIvShare.isSelected()) { // 已关注,取消关注
                    mIvShare.setSelected(false);
                    status = "0";
                    requestDeleteAttention();
                    Toast.makeText(FinanceInvestDetailActivity.this, "关注已取消", Toast.LENGTH_SHORT).show();
                } else {
                    // With status "0", the icon is selected before any reply. status stays "0", so
                    // the next tap sees a selected icon and unfollows. While status is null,
                    // because no is_attention reply has arrived, the tap does nothing.
                    if ("0".equals(status)) {
                        requestAddAttention();
                        mIvShare.setSelected(true);
                    } else if ("1".equals(status)) {
                        mIvShare.setSelected(true);
                        Toast.makeText(this, "该项目已被关注", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            case R.id.iv_calculator:// 计算器
                LayoutInflater inflater = LayoutInflater.from(this);
                View calculatorView = inflater.inflate(R.layout.view_earnings_calculate, null);
                EditText bidSum = (EditText) calculatorView.findViewById(R.id.et_bid_sum);
                TextView expectEarnings = (TextView) calculatorView.findViewById(R.id.tv_expect_earnings);
                TextView monthView = (TextView) calculatorView.findViewById(R.id.tv_month);
                // The month count is read back from the loan value text, so "12个月" becomes "12".
                // MyTextWatcher later parses it as an int.
                loanMonths = mTvLoanValue.getText().toString();
                if (loanMonths.contains("个月")) {
                    loanMonths = loanMonths.replace("个月", "");
                }
                monthView.setText(loanMonths);
                // Each dialog gets its own watcher, bound to that dialog's earnings view.
                bidSum.addTextChangedListener(new MyTextWatcher(expectEarnings));
                CommonDialog dialog = new CommonDialog(this);
                // The calculator is closed by touching outside it. No result is carried back to
                // the activity.
                dialog.setCanceledOnTouchOutside(true);
                dialog.setView(calculatorView, 0);
                dialog.show();
                break;
            case R.id.btn_bid: // 竞标
                // Bidding needs a token, real-name status 1 and a non-blank MoneyMoremore id;
                // without the id the user is told the account is not opened. Status 2 and 0
                // show "rejected" and "under review", and any other value opens real-name
                // verification.
                if (CommonUtil.getAccessToken(this) != null) {
                    if(1==CommonUtil.getRealNameAuthStatus(this)){
                        if(StringUtil.isNotBlank(CommonUtil.getMoneyMoremoreId(this))){ // 已开通
                            Intent intent = new Intent(FinanceInvestDetailActivity.this, InvestConfirmationActivity.class);
                            intent.putExtra("detail", invest);
                            startActivity(intent);
                        } else {
                            Toast.makeText(this, "您尚未开通乾多多托管账户", Toast.LENGTH_SHORT).show();
                        }
                    } else if (2 == CommonUtil.getRealNameAuthStatus(this)) {
                        Toast.makeText(this, "您的实名认证未通过,请认证成功后再操作", Toast.LENGTH_SHORT).show();
                    } else if (0 == CommonUtil.getRealNameAuthStatus(this)) {
                        Toast.makeText(this, "您的实名认证正在审核中,请认证成功后再操作", Toast.LENGTH_SHORT).show();
                    } else {
                        CommonUtil.goRealNameAuth(this);
                    }
                } else {
                    CommonUtil.goToLogin(this);
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_repayment_type:// 还款方式
                Intent intentRepay = new Intent(FinanceInvestDetailActivity.this, WebViewActivity.class);
                intentRepay.putExtra("title", "还款方式");
                // This is null if tapped before the repayment/credit HTML reply succeeds. It is
                // passed as "contentUrl".
                intentRepay.putExtra("contentUrl", repaymentHtml);
                startActivity(intentRepay);
                break;
            case R.id.rl_project_detail:
                Intent intentDetail = new Intent(FinanceInvestDetailActivity.this, ProjectDetailActivity.class);
                // Both extras are null until the project-info reply succeeds. The loan id and
                // remark come from the intent bean, so they are always available.
                intentDetail.putExtra("record", projectRecord);
                intentDetail.putExtra("data", projectData);
                intentDetail.putExtra("introduce", invest.getRemark());
                intentDetail.putExtra("loanId", invest.getLoanId());
                startActivity(intentDetail);
                break;
            case R.id.rl_credit:
                Intent intentCredit = new Intent(FinanceInvestDetailActivity.this, WebViewActivity.class);
                intentCredit.putExtra("title", "信用等级");
                intentCredit.putExtra("contentUrl", creditHtml);
                startActivity(intentCredit);
                break;
            case R.id.rl_tender_record:
                Intent intentTender = new Intent(FinanceInvestDetailActivity.this, TenderRecordActivity.class);
                // The ArrayList goes as a serializable extra. It holds the latest list from the
                // tender reply, or the empty list from initView.
                intentTender.putExtra("tenders", tenders);
                startActivity(intentTender);
                break;

        }

    }


    /**
     * This is an inner, non-static class, so it reads the activity's scale, loanMonths and
     * resources at each text change rather than copying them.
     */
    class MyTextWatcher implements TextWatcher {
        private TextView expectView;

        /**
         * @param expectView 预期收益显示的控件
         */
        public MyTextWatcher(TextView expectView) {
            this.expectView = expectView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Cleared input shows 0 instead of leaving the previous estimate.
            if (s.length() == 0) {
                expectView.setText(getResources().getString(R.string.tv_integral_price, "0"));
            } else {
                // If either scale or month count is empty, the earnings view keeps whatever it
                // last showed.
                if (!TextUtils.isEmpty(scale) && !TextUtils.isEmpty(loanMonths)) {
                    // Earnings = amount × scale / 100 × months. For example, 10000 with scale
                    // "1.5" and 12 months gives 10000 × 0.015 × 12 = 180.0. Input that does not
                    // parse leaves the last shown value.
                    try {
                        String earnings = Double.toString(Double.parseDouble(s.toString()) * (Double.parseDouble(scale) / 100) * Integer.parseInt(loanMonths));
                        expectView.setText(getResources().getString(R.string.tv_integral_price, earnings));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
