/*
 * Builds the investment project detail panel for one loan. It inflates a layout, binds its
 * widgets, fills them from the loan bean, and then starts three server requests whose JSON replies
 * come back through one shared Handler. Each reply, told apart by its what code, stores data in
 * fields: page addresses, project record and data, remaining price, and the tender list. The
 * project and tender replies also update the progress and the tender count. Clicks read those
 * fields to open detail, web page or tender record screens, or show an earnings calculator dialog.
 * Fields filled by replies stay null until their reply has been handled.
 */
package com.elrirel.luxury.market.view;

import android.content.Context;
import android.content.Intent;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.ProjectDetailActivity;
import com.elrirel.luxury.market.activity.TenderRecordActivity;
import com.elrirel.luxury.market.activity.WebViewActivity;
import com.elrirel.luxury.market.bean.FinanceInvestJsonBean;
import com.elrirel.luxury.market.bean.FinancialBorrowingBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.ProjectDatasBean;
import com.elrirel.luxury.market.bean.ProjectRecordBean;
import com.elrirel.luxury.market.bean.TenderBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.dialog.CommonDialog;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.VolleyUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class Description:投资项目详情表单
 */
public class InvestApplyProDetailView implements View.OnClickListener {
    /**
     * The widget fields below are filled by ButterKnife.inject in the constructor and must not be
     * read before it. They keep package access because the injector assigns them directly by name.
     */
    @InjectView(R.id.iv_calculator)
    ImageView mIvCalculator;
    @InjectView(R.id.btn_bid)
    Button mBtnBid;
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

    /**
     * Used to inflate layouts, read string resources and start activities, and kept for the
     * object's whole life.
     */
    private Context             context     = null;
    private View                rootView    = null;
    /**
     * Root views of the four section panels built in fillViews, in the order info, basic info,
     * audit, risk control.
     */
    private List<View>          sectionViews;
    /**
     * Stored in the constructor before fillViews and updateBidStatus read it. The request builders
     * and onClick also take the loan id and price from it.
     */
    private FinancialBorrowingBean  loan;
    /**
     * Remaining price from the project reply, used as the numerator when working out progress.
     */
    private String lastPrice;
    /**
     * Rate text copied from the loan in fillViews. The calculator divides it by 100 and applies it
     * once per month.
     */
    private String scale;
    private ProjectRecordBean   projectRecord;
    private ProjectDatasBean projectData;
    /**
     * Term digits taken from the loan value text each time the calculator opens. MyTextWatcher
     * reads this shared field on every change.
     */
    private String months;
    /**
     * Tender list from the third reply. Its size becomes the shown count, and the list itself goes
     * to the tender record screen.
     */
    private ArrayList<TenderBean>    tenders;
    /**
     * Page addresses from the first reply, passed as contentUrl to the web page screen for
     * repayment mode and for credit level.
     */
    private String repaymentHtml;
    private String creditHtml;

    /**
     * Order matters here. The layout is inflated and bound before fillViews writes to widgets, and
     * loan is stored before fillViews and updateBidStatus read it. The requests go out last, once
     * the widgets they later update exist. responseHandler is a field initializer, so it already
     * exists when they start.
     */
    public InvestApplyProDetailView(Context context, FinancialBorrowingBean loan) {
        super();
        this.context = context;
        // 绑定视图
        rootView = LayoutInflater.from(context).inflate(R.layout.view_invest_project_detail, null);
        ButterKnife.inject(this, rootView);
        this.loan = loan;
        fillViews();
        updateBidStatus();
        requestLoanHtml();
        requestProjectInfo();
        requestTenders();
    }

    /**
     * 填充数据
     */
    private void fillViews() {
        // If the loan is empty by StringUtil's test, no loan data is shown, but listeners and
        // section panels are still set up.
        if (StringUtil.isNotEmpty(loan)) {
            // Types 1, 2 and 3 each pick one icon. Any other type leaves the layout's default
            // image.
            if (1 == loan.getType()) {
                mIvInvestType.setImageResource(R.drawable.icon_car);
            } else if (2 == loan.getType()) {
                mIvInvestType.setImageResource(R.drawable.icon_house);
            } else if (3 == loan.getType()) {
                mIvInvestType.setImageResource(R.drawable.icon_debt);
            }
            mTvInvestTitle.setText(loan.getTitle());
            mTvLoanValue.setText(loan.getLoanValue());
            scale = loan.getScale();
            // The rate goes into the progress string resource and the prices into the price
            // resource. The wording comes from resources while the values come from the loan.
            mTvScale.setText(context.getResources().getString(R.string.tv_invest_progress, scale));
            mTvPrice.setText(context.getResources().getString(R.string.tv_integral_price, loan.getPrice()));
            mTvRepaymentType.setText(loan.getMode());
            mTvBeginPrice.setText(context.getResources().getString(R.string.tv_integral_price, loan.getBeginPrice()));
            // 信用等级
            String iconLevel = loan.getIcon();
            // Levels "1" to "7" map to seven rating drawables. equals is called on the literal, so
            // a null or unknown level simply keeps the default image.
            if ("1".equals(iconLevel)) {
                mIvCreditLevel.setImageResource(R.drawable.ic_credit_rating_aa);
            } else if ("2".equals(iconLevel)) {
                mIvCreditLevel.setImageResource(R.drawable.ic_credit_rating_a);
            } else if ("3".equals(iconLevel)) {
                mIvCreditLevel.setImageResource(R.drawable.ic_credit_rating_b);
            } else if ("4".equals(iconLevel)) {
                mIvCreditLevel.setImageResource(R.drawable.ic_credit_rating_c);
            } else if ("5".equals(iconLevel)) {
                mIvCreditLevel.setImageResource(R.drawable.ic_credit_rating_d);
            } else if ("6".equals(iconLevel)) {
                mIvCreditLevel.setImageResource(R.drawable.ic_credit_rating_e);
            } else if ("7".equals(iconLevel)) {
                mIvCreditLevel.setImageResource(R.drawable.ic_credit_rating_hr);
            }
        }
        // This one object serves all six clickable widgets; onClick tells them apart by view id.
        mIvCalculator.setOnClickListener(this);
        mBtnBid.setOnClickListener(this);
        mRlProjectDetail.setOnClickListener(this);
        mRlCredit.setOnClickListener(this);
        mRlRepaymentType.setOnClickListener(this);
        mRlTenderRecord.setOnClickListener(this);

        // 详情子页面列表
        sectionViews = new ArrayList<>();
        // Each section panel inflates and binds its own layout when constructed, and the audit
        // panel also fills its list at once.
        InvestInfoView infoView = new InvestInfoView(context);
        InvestBasicInfoView basicInfoView = new InvestBasicInfoView(context);
        InvestAuditView auditView = new InvestAuditView(context);
        InvestRiskControlView riskControlView = new InvestRiskControlView(context);
        sectionViews.add(infoView.getRootView());
        sectionViews.add(basicInfoView.getRootView());
        sectionViews.add(auditView.getRootView());
        // The risk control panel hands out its root through getView, not getRootView.
        sectionViews.add(riskControlView.getView());
    }

    /**
     * 更新投标状态
     */
    private void updateBidStatus() {
        // Statuses 41 to 46 each set a label and turn the button off through both setClickable and
        // setEnabled; 43 and 46 share one label. Any other status leaves the button's text and
        // state as inflated.
        int tenderStatus = loan.getTenderStatus();
        //可投标
        if (tenderStatus == 41) {
            mBtnBid.setText("可投标");
            mBtnBid.setClickable(false);
            mBtnBid.setEnabled(false);
            //满标
        } else if (tenderStatus == 42) {
            mBtnBid.setText("满标");
            mBtnBid.setClickable(false);
            mBtnBid.setEnabled(false);
            //流标
        } else if (tenderStatus == 43) {
            mBtnBid.setText("流标");
            mBtnBid.setClickable(false);
            mBtnBid.setEnabled(false);
            //回款中
        } else if (tenderStatus == 44) {
            mBtnBid.setText("回款中");
            mBtnBid.setClickable(false);
            mBtnBid.setEnabled(false);
            //已回款
        } else if (tenderStatus == 45) {
            mBtnBid.setText("已回款");
            mBtnBid.setClickable(false);
            mBtnBid.setEnabled(false);
            //流标
        } else if (tenderStatus == 46) {
            mBtnBid.setText("流标");
            mBtnBid.setClickable(false);
            mBtnBid.setEnabled(false);
        }
    }

    /**
     * 接口请求回调
     */
     Handler responseHandler = new Handler() {
        // Runs on the Looper of the thread that built this object, since the no-argument Handler
        // binds there. The widget updates below depend on that being the UI thread. Every branch
        // casts msg.obj to JSONObject, checks success, and parses the "json" object with Gson into
        // FinanceInvestJsonBean.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            JSONObject obj = (JSONObject) msg.obj;
            com.google.gson.Gson gson = new com.google.gson.Gson();//获取gson对象
            // The HANDLE_WHAT1 reply carries only page addresses. Nothing on screen changes; they
            // are kept for later clicks.
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                try {
                    // A missing success or json key raises JSONException, which is caught and
                    // printed. The reply is then dropped and earlier values stay.
                    if (obj.getBoolean("success")) {
                        Type type = new TypeToken<FinanceInvestJsonBean>() {}.getType();
                        FinanceInvestJsonBean bean = gson.fromJson(obj.getJSONObject("json").toString(), type);
                        repaymentHtml = bean.getModeHtml();
                        creditHtml = bean.getCreditHtml();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT2) {
                try {
                    if (obj.getBoolean("success")) {
                        Type type = new TypeToken<FinanceInvestJsonBean>() {}.getType();
                        FinanceInvestJsonBean bean = gson.fromJson(obj.getJSONObject("json").toString(), type);
                        projectRecord = bean.getRecord();
                        projectData = bean.getData();
                        lastPrice = bean.getLastPrice();
                        mTvLastPrice.setText(context.getResources().getString(R.string.tv_integral_price, lastPrice));
                        int progress;
                        // Progress is the sold share of the price. With lastPrice "250" and price
                        // "1000": 250/1000 = 0.25, then 1 - 0.25 = 0.75, then times 100 gives 75.
                        // The double cast stops the division truncating to 0, and the int cast
                        // drops fractions, so 75.5 shows as 75. If either value is empty, progress
                        // is 0.
                        if (!TextUtils.isEmpty(lastPrice) && !TextUtils.isEmpty(loan.getPrice())) {
                            progress = (int) ((1 - (double) Integer.parseInt(lastPrice) / Integer.parseInt(loan.getPrice())) * 100);
                        } else {
                            progress = 0;
                        }
                        mTvProgress.setText(context.getResources().getString(R.string.tv_invest_progress, String.valueOf(progress)));
                        // The same integer feeds both the text and the bar, so they always agree.
                        mPbProgress.setProgress(progress);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT3) {
                try {
                    if (obj.getBoolean("success")) {
                        Type type = new TypeToken<FinanceInvestJsonBean>() {}.getType();
                        FinanceInvestJsonBean bean = gson.fromJson(obj.getJSONObject("json").toString(), type);
                        tenders = bean.getTenders();
                        mTvTenderNum.setText(Integer.toString(tenders.size()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        };
    };

    /**
     * 获取还款方式及信用等级页面
     */
    private void requestLoanHtml() {
        // Sends an empty JSON body; the reply reaches responseHandler tagged HANDLE_WHAT1.
        JSONObject jsonStr = new JSONObject();
        String urlPath = BaseValue.apiUrl + "financialloan/get_financial_loan_html";
        VolleyUtil.getInstance().request(jsonStr, urlPath, responseHandler, HandlerBean.HANDLE_WHAT1);
    }

    /**
     * 项目详情
     */
    private void requestProjectInfo(){
        JSONObject object = new JSONObject();
        try {
            // Sends the loan id and price. If put throws, the exception is printed and the request
            // still goes out with whatever was already added.
            object.put("loanId", loan.getLoanId());
            object.put("price", loan.getPrice());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "financialloan/get_financial_loan_project";
        VolleyUtil.getInstance().request(object, url, responseHandler, HandlerBean.HANDLE_WHAT2);
    }

    /**
     * 投标记录
     */
    private void requestTenders(){
        JSONObject object = new JSONObject();
        try {
            // Only the loan id is sent; the reply is tagged HANDLE_WHAT3.
            object.put("loanId", loan.getLoanId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "financialloan/get_financial_loan_tender";
        VolleyUtil.getInstance().request(object, url, responseHandler, HandlerBean.HANDLE_WHAT3);
    }

    /**
     * Returns the inflated panel for the caller to attach; this class never attaches it itself.
     */
    public View getRootView() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The branches pass fields that replies fill. If a reply has not been handled yet, the
        // matching extra carries null.
        switch (v.getId()) {
            case R.id.rl_project_detail:
                intent = new Intent(context, ProjectDetailActivity.class);
                // record and data come from the project reply, while introduce and loanId come
                // straight from the loan bean.
                intent.putExtra("record", projectRecord);
                intent.putExtra("data", projectData);
                intent.putExtra("introduce", loan.getRemark());//工程介绍
                intent.putExtra("loanId", loan.getLoanId());
                context.startActivity(intent);
                break;
            case R.id.rl_credit:
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "信用等级");
                intent.putExtra("contentUrl", creditHtml);
                context.startActivity(intent);
                break;
            case R.id.rl_tender_record:
                intent = new Intent(context, TenderRecordActivity.class);
                intent.putExtra("tenders", tenders);
                context.startActivity(intent);
                break;
            case R.id.rl_repayment_type:
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "还款方式");
                intent.putExtra("contentUrl", repaymentHtml);
                context.startActivity(intent);
                break;
            // Inflates a fresh dialog layout on every click, so each opening gets a new input
            // field and watcher. The local rootView shadows the field, and the panel's own root is
            // untouched.
            case R.id.iv_calculator:
                // 计算器弹出框
                View rootView = LayoutInflater.from(context).inflate(R.layout.view_earnings_calculate, null);
                EditText etBidSum = (EditText) rootView.findViewById(R.id.et_bid_sum);
                TextView tvExpectEarnings = (TextView) rootView.findViewById(R.id.tv_expect_earnings);
                TextView tvMonth = (TextView)rootView.findViewById(R.id.tv_month);
                // The term comes from the shown loan value text, so "12个月" becomes "12". Text with
                // any other non-digit stays unparsable, and the watcher's parse then fails.
                months = mTvLoanValue.getText().toString();
                if(months.contains("个月")) {
                    months = months.replace("个月", "");
                }
                tvMonth.setText(months);
                etBidSum.addTextChangedListener(new MyTextWatcher(tvExpectEarnings));
                CommonDialog commonDialog = new CommonDialog(context);
                // Touching outside the dialog dismisses it.
                commonDialog.setCanceledOnTouchOutside(true);
                commonDialog.setView(rootView, 0);
                commonDialog.show();
                break;
        }
    }

    /**
     * Recomputes expected earnings as the user types, writing into the earnings text it was given.
     * It reads scale and months from the outer object on each call, so it always sees the values
     * set at the latest calculator opening.
     */
    class MyTextWatcher implements TextWatcher {
        private TextView tvExpectEarnings;

        public MyTextWatcher(TextView tvExpectEarnings) {
            this.tvExpectEarnings = tvExpectEarnings;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty input resets the result to 0. Non-empty input while scale or months is empty
            // leaves the previous result shown.
            if (s.length() != 0) {
                if(!TextUtils.isEmpty(scale) && !TextUtils.isEmpty(months)) {
                    //投资金额*利率*月数=收益
                    try {
                        // Earnings = amount × (scale / 100) × months. With amount 1000, scale "25"
                        // and months "12": 1000 × 0.25 × 12 = 3000.0. Double.toString always shows
                        // a decimal part. Input such as "." throws NumberFormatException, which is
                        // caught, so the last shown value stays.
                        double investMoney = Double.parseDouble(s.toString());
                        double rate = Double.parseDouble(scale) / 100;
                        double total = investMoney *rate* Integer.parseInt(months) ;
                        String earnings = Double.toString(total);
                        tvExpectEarnings.setText(context.getResources().getString(R.string.tv_integral_price, earnings));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                tvExpectEarnings.setText(context.getResources().getString(R.string.tv_integral_price, "0"));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
