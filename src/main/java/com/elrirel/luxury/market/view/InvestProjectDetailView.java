/*
 * Builds the detail page for one loan investment item: it inflates a layout, binds its widgets
 * through ButterKnife and fills them from the FinanceInvestBean passed in. The constructor then
 * starts three requests through VolleyUtil, all answered on responseHandler, which tells them
 * apart by message code and stores the HTML links, project record and data, remaining price and
 * tender list in fields. onClick reads those fields to open the project detail, credit, repayment
 * and tender record screens, or opens an earnings calculator dialog. The dialog's MyTextWatcher
 * shares scale and loanMonth with the outer view. Callers place the layout obtained from
 * getRootView.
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
import com.elrirel.luxury.market.bean.FinanceInvestBean;
import com.elrirel.luxury.market.bean.FinanceInvestJsonBean;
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

public class InvestProjectDetailView implements View.OnClickListener {

    private Context context;
    private View rootView;
    /**
     * Root views of the four sub-panels, in the order summary, basic info, audit, risk control, as
     * built in setupViews.
     */
    private List<View> detailViews;

    /**
     * Read by updateBidButton, every load method and onClick without a null check, so it must be
     * non-null there.
     */
    private FinanceInvestBean investBean;
    //还款方式详情
    private String repaymentHtml;
    //信用等级详情
    private String creditHtml;
    //投标记录列表
    private ArrayList<TenderBean> tenders;
    /**
     * Package-private, not private, so the generated InvestProjectDetailView$$ViewInjector can
     * assign them; they stay null until ButterKnife.inject runs in the constructor.
     */
    @InjectView(R.id.iv_calculator) ImageView mIvCalculator;
    @InjectView(R.id.btn_bid) Button mBtnBid;
    @InjectView(R.id.rl_project_detail) RelativeLayout mRlProjectDetail;
    @InjectView(R.id.rl_credit) RelativeLayout mRlCredit;
    @InjectView(R.id.rl_repayment_type) RelativeLayout mRlRepaymentType;
    @InjectView(R.id.tv_lastPrice) TextView mTvLastPrice;
    @InjectView(R.id.tv_repayment_type) TextView mTvRepaymentType;
    @InjectView(R.id.tv_begin_price) TextView mTvBeginPrice;
    @InjectView(R.id.tv_loan_value) TextView mTvLoanValue;
    @InjectView(R.id.tv_scale) TextView mTvScale;
    @InjectView(R.id.tv_price) TextView mTvPrice;
    @InjectView(R.id.iv_invest_type) ImageView mIvInvestType;
    @InjectView(R.id.tv_invest_title) TextView mTvInvestTitle;
    @InjectView(R.id.tv_progress) TextView mTvProgress;
    @InjectView(R.id.pb_progress) ProgressBar mPbProgress;
    @InjectView(R.id.iv_credit_level) ImageView mIvCreditLevel;
    @InjectView(R.id.tv_tender_num) TextView mTvTenderNum;
    @InjectView(R.id.rl_tender_record) RelativeLayout mRlTenderRecord;
    /**
     * projectRecord and projectData stay null until the HANDLE_WHAT2 response succeeds; onClick
     * passes them on as they are.
     */
    private ProjectRecordBean projectRecord;
    private ProjectDatasBean projectData;
    //积分购买价格
    private String lastPrice;

    /**
     * Order matters: inject must come before setupViews because the widget fields are null until
     * then. setupViews and updateBidButton draw from the bean at once, while the three load calls
     * only start requests whose results responseHandler applies later.
     */
    public InvestProjectDetailView(Context context, FinanceInvestBean investBean) {
        this.context = context;
        // Inflated with no parent, so nothing is attached here; callers add getRootView where they
        // need it.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_invest_project_detail, null);
        ButterKnife.inject(this, rootView);
        this.investBean = investBean;

        setupViews();
        updateBidButton();
        loadContentHtml();
        loadProject();
        loadTenders();
    }

    /**
     * Header widgets are filled only when StringUtil.isNotEmpty accepts the bean, but listeners
     * and sub-panels are set up in every case. Type values other than 1, 2 and 3 leave the image
     * the layout defines.
     */
    private void setupViews() {
        if (StringUtil.isNotEmpty(investBean)) {
            if (1 == investBean.getType()) {
                //车贷
                mIvInvestType.setImageResource(R.drawable.icon_car);
            } else if (2 == investBean.getType()) {
                //房贷
                mIvInvestType.setImageResource(R.drawable.icon_house);
            } else if (3 == investBean.getType()) {
                //债权
                mIvInvestType.setImageResource(R.drawable.icon_debt);
            }

            mTvInvestTitle.setText(investBean.getTitle());
            mTvLoanValue.setText(investBean.getLoanValue());

            // Kept in a field because MyTextWatcher later reads it as the percentage rate for the
            // earnings estimate.
            scale = investBean.getScale();
            mTvScale.setText(context.getResources().getString(R.string.tv_invest_progress, scale));
            mTvPrice.setText(context.getResources().getString(R.string.tv_integral_price, investBean.getPrice()));
            mTvRepaymentType.setText(investBean.getMode());
            mTvBeginPrice.setText(context.getResources().getString(R.string.tv_integral_price, investBean.getBeginPrice()));

            // The icon code is compared as a string, "1" to "7", each mapped to one rating
            // drawable; null or any other value matches no branch and keeps the layout's image.
            String icon = investBean.getIcon();
            if ("1".equals(icon)) {
                mIvCreditLevel.setImageResource(R.drawable.ic_credit_rating_aa);
            } else if ("2".equals(icon)) {
                mIvCreditLevel.setImageResource(R.drawable.ic_credit_rating_a);
            } else if ("3".equals(icon)) {
                mIvCreditLevel.setImageResource(R.drawable.ic_credit_rating_b);
            } else if ("4".equals(icon)) {
                mIvCreditLevel.setImageResource(R.drawable.ic_credit_rating_c);
            } else if ("5".equals(icon)) {
                mIvCreditLevel.setImageResource(R.drawable.ic_credit_rating_d);
            } else if ("6".equals(icon)) {
                mIvCreditLevel.setImageResource(R.drawable.ic_credit_rating_e);
            } else if ("7".equals(icon)) {
                mIvCreditLevel.setImageResource(R.drawable.ic_credit_rating_hr);
            }
        }

        // One listener, this object, serves all six widgets, and onClick tells them apart by view
        // id.
        mIvCalculator.setOnClickListener(this);
        mBtnBid.setOnClickListener(this);
        mRlProjectDetail.setOnClickListener(this);
        mRlCredit.setOnClickListener(this);
        mRlRepaymentType.setOnClickListener(this);
        mRlTenderRecord.setOnClickListener(this);

        detailViews = new ArrayList<>();
        InvestInfoView projectSummaryView = new InvestInfoView(context);
        InvestBasicInfoView basicInfoView = new InvestBasicInfoView(context);
        InvestAuditView auditView = new InvestAuditView(context);
        InvestRiskControlView riskControlView = new InvestRiskControlView(context);
        detailViews.add(projectSummaryView.getRootView());
        detailViews.add(basicInfoView.getRootView());
        detailViews.add(auditView.getRootView());
        detailViews.add(riskControlView.getView());
    }

    /**
     * Statuses 41 to 46 each set a label and disable the button; 43 and 46 share the same label.
     * Any other status leaves the text and enabled state the layout gives the button.
     */
    private void updateBidButton() {
        int tenderStatus = investBean.getTenderStatus();
        if (tenderStatus == 41) {
            mBtnBid.setText("可投标");
            mBtnBid.setClickable(false);
            mBtnBid.setEnabled(false);
        } else if (tenderStatus == 42) {
            mBtnBid.setText("满标");
            mBtnBid.setClickable(false);
            mBtnBid.setEnabled(false);
        } else if (tenderStatus == 43) {
            mBtnBid.setText("流标");
            mBtnBid.setClickable(false);
            mBtnBid.setEnabled(false);
        } else if (tenderStatus == 44) {
            mBtnBid.setText("回款中");
            mBtnBid.setClickable(false);
            mBtnBid.setEnabled(false);
        } else if (tenderStatus == 45) {
            mBtnBid.setText("已回款");
            mBtnBid.setClickable(false);
            mBtnBid.setEnabled(false);
        } else if (tenderStatus == 46) {
            mBtnBid.setText("流标");
            mBtnBid.setClickable(false);
            mBtnBid.setEnabled(false);
        }
    }

    /**
     * Asks for the repayment and credit HTML links with an empty parameter object; the answer
     * arrives under HANDLE_WHAT1.
     */
    private void loadContentHtml() {
        JSONObject params = new JSONObject();
        String url = BaseValue.apiUrl + "financialloan/get_financial_loan_html";
        VolleyUtil.getInstance().request(params, url, responseHandler, HandlerBean.HANDLE_WHAT1);
    }

    /**
     * Sends loanId and price. A JSONException from put is only printed, and the request still goes
     * out with the fields added so far. The answer arrives under HANDLE_WHAT2.
     */
    private void loadProject() {
        JSONObject params = new JSONObject();
        try {
            params.put("loanId", investBean.getLoanId());
            params.put("price", investBean.getPrice());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "financialloan/get_financial_loan_project";
        VolleyUtil.getInstance().request(params, url, responseHandler, HandlerBean.HANDLE_WHAT2);
    }

    /**
     * Sends loanId only; the tender list comes back under HANDLE_WHAT3.
     */
    private void loadTenders() {
        JSONObject params = new JSONObject();
        try {
            params.put("loanId", investBean.getLoanId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "financialloan/get_financial_loan_tender";
        VolleyUtil.getInstance().request(params, url, responseHandler, HandlerBean.HANDLE_WHAT3);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Made with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that builds this view and messages are handled there, which is why the branches may touch
     * widgets. msg.obj must be a JSONObject. Each branch needs a boolean "success" and, when it is
     * true, a "json" object that Gson maps to FinanceInvestJsonBean. A missing key throws
     * JSONException, which is printed and leaves the fields as they were.
     */
    Handler responseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject json = (JSONObject) msg.obj;
            Type type;
            Gson gson = new Gson();
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                try {
                    if (json.getBoolean("success")) {
                        type = new TypeToken<FinanceInvestJsonBean>() {}.getType();
                        FinanceInvestJsonBean modeInfo = gson.fromJson(json.getJSONObject("json").toString(), type);
                        // Both links are null until this response arrives; onClick hands them to
                        // WebViewActivity as contentUrl.
                        repaymentHtml = modeInfo.getModeHtml();
                        creditHtml = modeInfo.getCreditHtml();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT2) {
                try {
                    if (json.getBoolean("success")) {
                        type = new TypeToken<FinanceInvestJsonBean>() {}.getType();
                        FinanceInvestJsonBean projectInfo = gson.fromJson(json.getJSONObject("json").toString(), type);
                        projectRecord = projectInfo.getRecord();
                        projectData = projectInfo.getData();
                        lastPrice = projectInfo.getLastPrice();
                        mTvLastPrice.setText(context.getResources().getString(R.string.tv_integral_price, lastPrice));

                        // Progress is the share of the price already taken. Example: lastPrice
                        // "250" and price "1000" give 1 - 250/1000 = 0.75, times 100 = 75; the int
                        // cast drops any fraction. If either string is empty, progress stays 0.
                        int progress = 0;
                        if (!TextUtils.isEmpty(lastPrice) && !TextUtils.isEmpty(investBean.getPrice())) {
                             // The cast to double on the numerator keeps the division from being
                             // integer division; without it 250/1000 would be 0 and progress would
                             // read 100.
                             progress = (int) ((1 - (double) Integer.parseInt(lastPrice) / Integer.parseInt(investBean.getPrice())) * 100);
                        }
                        mTvProgress.setText(context.getResources().getString(R.string.tv_invest_progress, String.valueOf(progress)));
                        mPbProgress.setProgress(progress);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT3) {
                try {
                    if (json.getBoolean("success")) {
                        type = new TypeToken<FinanceInvestJsonBean>() {}.getType();
                        FinanceInvestJsonBean investInfo = gson.fromJson(json.getJSONObject("json").toString(), type);
                        tenders = investInfo.getTenders();
                        // The count comes from the list size; the list itself is kept for the
                        // tender record screen.
                        mTvTenderNum.setText(Integer.toString(tenders.size()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Each screen gets the fields the responses fill, so a click before the matching response
     * passes null extras. Ids with no case do nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_project_detail:
                intent = new Intent(context, ProjectDetailActivity.class);
                intent.putExtra("record", projectRecord);
                intent.putExtra("data", projectData);
                intent.putExtra("introduce", investBean.getRemark());
                intent.putExtra("loanId", investBean.getLoanId());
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
            case R.id.iv_calculator:
                // A new layout and dialog are built on every tap, so nothing typed before carries
                // over.
                View calculatorView = LayoutInflater.from(context).inflate(R.layout.view_earnings_calculate, null);
                EditText etSum = (EditText) calculatorView.findViewById(R.id.et_bid_sum);
                TextView tvEarnings = (TextView) calculatorView.findViewById(R.id.tv_expect_earnings);
                TextView tvMonth = (TextView) calculatorView.findViewById(R.id.tv_month);
                // Taken from the displayed loan value set in setupViews; for example "6个月" becomes
                // "6". Text without that suffix is kept as is and must be a whole number for the
                // watcher to compute.
                loanMonth = mTvLoanValue.getText().toString();
                if (loanMonth.contains("个月")) {
                    loanMonth = loanMonth.replace("个月", "");
                }
                tvMonth.setText(loanMonth);
                // The watcher gets tvEarnings so each keystroke rewrites the estimate in this
                // dialog.
                etSum.addTextChangedListener(new MyTextWatcher(tvEarnings));

                CommonDialog commonDialog = new CommonDialog(context);
                commonDialog.setCanceledOnTouchOutside(true);
                commonDialog.setView(calculatorView, 0);
                commonDialog.show();
                break;
        }
    }

    /**
     * scale is set in setupViews and loanMonth each time the calculator opens; MyTextWatcher reads
     * both through the outer instance.
     */
    private String scale;
    private String loanMonth;

    /**
     * Non-static inner class so it can read scale, loanMonth and context from the enclosing view;
     * only onTextChanged does work.
     */
    class MyTextWatcher implements TextWatcher {

        private TextView earningsView;

        public MyTextWatcher(TextView view) {
            earningsView = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An empty field shows "0" instead of the last estimate. If scale or loanMonth is
            // empty, the view is not updated at all.
            if (s.length() != 0) {
                if (!TextUtils.isEmpty(scale) && !TextUtils.isEmpty(loanMonth)) {
                    // Worked example: sum 1000, scale "12", loanMonth "6" gives 1000 * 0.12 * 6 =
                    // 720.0, shown through Double.toString as "720.0". The sum is read as a
                    // number and scale as a percentage. Input that does not parse leaves the
                    // last shown value.
                    try {
                        double earnings = Double.parseDouble(s.toString()) * (Double.parseDouble(scale) / 100) * Integer.parseInt(loanMonth);
                        String value = Double.toString(earnings);
                        earningsView.setText(context.getResources().getString(R.string.tv_integral_price, value));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                earningsView.setText(context.getResources().getString(R.string.tv_integral_price, "0"));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
