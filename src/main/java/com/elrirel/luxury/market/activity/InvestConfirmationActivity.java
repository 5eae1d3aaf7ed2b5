/*
 * Confirms an investment in one financial product and previews the earnings as an amount is typed.
 * It shows the product passed in the "detail" extra, then fetches the project figures and the
 * user's balance. Every server call goes through VolleyUtil to the shared responseHandler, which
 * tells the replies apart by HandlerBean.HANDLE_WHAT1 to HANDLE_WHAT4. Loading is chained:
 * initView calls loadProjectInfo, and a successful project reply calls loadBalance. Investing
 * takes four steps: confirm runs checkTender, status "1" runs buildLoanRequest to open
 * MoneymoremoreActivity, and result code 88 runs submitTender.
 */
package com.elrirel.luxury.market.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.moneymoremore.MoneymoremoreActivity;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  理财标的投资确认页面
 */
public class InvestConfirmationActivity extends BaseCompatActivity implements View.OnClickListener{

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.btn_confirm)
    Button mBtnConfirm;
    @InjectView(R.id.et_invest_amount)
    EditText mEtInvestAmount;
    @InjectView(R.id.iv_select)
    ImageView mIvSelect;
    @InjectView(R.id.ll_agreement)
    LinearLayout mLlAgreement;
    @InjectView(R.id.tv_invest_title)
    TextView mTvInvestTitle;
    @InjectView(R.id.tv_last_price)
    TextView mTvLastPrice;
    @InjectView(R.id.tv_plan_value)
    TextView mTvPlanValue;
    @InjectView(R.id.tv_scale)
    TextView mTvScale;
    @InjectView(R.id.tv_balance)
    TextView mTvBalance;
    @InjectView(R.id.tv_earnings)
    TextView mTvEarnings;

    /**
     * Set once in initView. Every request and the earnings preview call getters on it, so it must
     * be non-null before any of them runs.
     */
    private FinanceInvestBean investDetail;//产品详情页面的投资实体
    /**
     * This field and projectData are both filled from a successful project reply in handleMessage.
     */
    private ProjectRecordBean projectRecord;//项目投资记录
    private ProjectDatasBean projectData;// 项目的详细数据
    /**
     * Comes from the project reply. It is parsed as an int against investDetail's price to give
     * the progress percentage.
     */
    String lastPrice = null;
    /**
     * Holds the server's "over" string as is, and that string is shown in mTvBalance.
     */
    String remainingBalance = null;//余额


    @Override
    protected int getLayoutId() {
        return R.layout.activity_invest_confirmation;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText(getTitle());
        // If the intent has no "detail" extra this is null, and the getTitle call on the next line
        // throws.
        investDetail = (FinanceInvestBean) getIntent().getSerializableExtra("detail");//获取详情页传递的信息
        mTvInvestTitle.setText(investDetail.getTitle());
        mTvPlanValue.setText(investDetail.getLoanValue());//计划投资金额
        mLlBack.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        // The agreement starts checked so that confirm works at first. Tapping mLlAgreement
        // toggles this check and the button's enabled state together.
        mIvSelect.setSelected(true);
        mLlAgreement.setOnClickListener(this);
        // The hint shows the minimum amount followed by the 起投 suffix.
        mEtInvestAmount.setHint(investDetail.getBeginPrice() + "起投");
        mEtInvestAmount.addTextChangedListener(new MyTextWatcher());
        // Starts the load chain. The balance is fetched only after this request's reply succeeds.
        loadProjectInfo();

    }

    /**
     * 获取项目的详细信息
     */
    private void loadProjectInfo() {
        // Unlike the other three requests, this body carries no access token.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("loanId", investDetail.getLoanId());
            jsonObject.put("price", investDetail.getPrice());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "financialloan/get_financial_loan_project";
        // The reply reaches responseHandler with what set to HANDLE_WHAT1.
        VolleyUtil.getInstance().request(jsonObject, url, responseHandler, HandlerBean.HANDLE_WHAT1);
    }

    /**
     * 立即投资前的验证
     */
    private void checkTender() {
        JSONObject jsonObject = new JSONObject();
        try {
            // With no stored token the user is sent to login and no request is made.
            if (CommonUtil.getAccessToken(InvestConfirmationActivity.this) != null) {
                jsonObject.put("access_token", CommonUtil.getAccessToken(InvestConfirmationActivity.this));
            }else{
                CommonUtil.goToLogin(InvestConfirmationActivity.this);
                return;
            }
            //项目id
            jsonObject.put("loanId",investDetail.getLoanId());
            //当前项目产品价格
            jsonObject.put("price",investDetail.getPrice());
            //投资金额
            String invest = mEtInvestAmount.getText().toString().trim();
            // A blank amount shows a toast and stops before sending. tenderPrice goes out as the
            // trimmed text, not as a number.
            if (StringUtil.isNotBlank(invest)) {
                jsonObject.put("tenderPrice", invest);
            } else {
                Toast.makeText(InvestConfirmationActivity.this, "请输入投资金额",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            //投资起价
            jsonObject.put("beginPrice",investDetail.getBeginPrice());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "financialloan/add_financial_loan_tender_check";
        // The status in this reply, handled under HANDLE_WHAT2, decides whether buildLoanRequest
        // runs.
        VolleyUtil.getInstance().request(jsonObject, url, responseHandler, HandlerBean.HANDLE_WHAT2);
    }

    /**
     * 验证完成后提交投资
     */
    private void submitTender() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Follows the same token rule as checkTender.
            if (CommonUtil.getAccessToken(InvestConfirmationActivity.this) != null) {
                jsonObject.put("access_token", CommonUtil.getAccessToken(InvestConfirmationActivity.this));
            }else{
                CommonUtil.goToLogin(InvestConfirmationActivity.this);
                return;
            }
            //项目id
            jsonObject.put("loanId",investDetail.getLoanId());
            //当前项目产品价格
            jsonObject.put("price",investDetail.getPrice());
            //投资金额
            String invest = mEtInvestAmount.getText().toString().trim();
            // The amount is read from the field again, so it is whatever the field holds when the
            // payment screen returns.
            if (StringUtil.isNotBlank(invest)) {
                jsonObject.put("tenderPrice", invest);
            } else {
                Toast.makeText(InvestConfirmationActivity.this, "请输入投资金额",
                        Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "financialloan/add_financial_loan_tender";
        // Under HANDLE_WHAT3 only a failed reply is reported; a successful one shows nothing.
        VolleyUtil.getInstance().request(jsonObject, url, responseHandler, HandlerBean.HANDLE_WHAT3);
    }

    /**
     * 获取用户余额
     */
    private void loadBalance() {
        // Only called after a successful project reply. Its result arrives under HANDLE_WHAT4.
        JSONObject jsonObject = new JSONObject();
        try {
            if (CommonUtil.getAccessToken(InvestConfirmationActivity.this) != null) {
                jsonObject.put("access_token", CommonUtil.getAccessToken(InvestConfirmationActivity.this));
            }else{
                CommonUtil.goToLogin(InvestConfirmationActivity.this);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "dryuser/get_dry_user_over";
        VolleyUtil.getInstance().request(jsonObject, url, responseHandler, HandlerBean.HANDLE_WHAT4);
    }

    /**
     * Created as a field with no Looper argument, so it binds to the thread that builds the
     * activity. Every reply is handled there, which is where views may be changed.
     */
    Handler responseHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each reply must carry a JSONObject in msg.obj. Every branch reads its "success" flag
            // first.
            JSONObject json = (JSONObject)msg.obj;
            Gson gson = new Gson();
            if (msg.what == HandlerBean.HANDLE_WHAT1){
                try {
                    boolean success = json.getBoolean("success");
                    if (success){
                        // TypeToken gives Gson the bean type. The payload sits under the reply's
                        // "json" member.
                        Type projectJsonBean = new TypeToken<FinanceInvestJsonBean>() {
                        }.getType();
                        FinanceInvestJsonBean projectDetailBean = gson.fromJson(json.getJSONObject("json").toString(), projectJsonBean);
                        projectRecord = projectDetailBean.getRecord();
                        projectData = projectDetailBean.getData();
                        lastPrice = projectDetailBean.getLastPrice();
                        mTvLastPrice.setText(getResources().getString(R.string.tv_integral_price, lastPrice));
                        //进度条
                        int i = 0;
                        // Both strings must be non-empty; otherwise the progress stays 0.
                        if (!TextUtils.isEmpty(lastPrice) && !TextUtils.isEmpty(investDetail.getPrice())){
                            // Casting to double avoids integer division. For example, lastPrice
                            // "250" and price "1000" give 1 - 0.25 = 0.75, and times 100 that
                            // truncates to 75.
                            i = (int) ((1 - (double) Integer.parseInt(lastPrice) / Integer.parseInt(investDetail.getPrice())) * 100);
                        }
                        mTvScale.setText(getResources().getString(R.string.tv_invest_progress, String.valueOf(i)));
                        // The balance loads only from here, so a failed project reply leaves it
                        // unset.
                        loadBalance();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }else if (msg.what == HandlerBean.HANDLE_WHAT2){
                try {
                    boolean success = json.getBoolean("success");
                    if (success){
                        // Status "0" and "2" only show the reason and "1" moves on to payment. Any
                        // other value does nothing.
                        String status = json.getJSONObject("json").getString("status");
                        if ("0".equals(status)){
                            Toast.makeText(InvestConfirmationActivity.this,"剩余可投小于投标金额",Toast.LENGTH_SHORT).show();
                        }else if ("1".equals(status)){
                            //可以投资
                            buildLoanRequest();
                        }else if ("2".equals(status)){
                            Toast.makeText(InvestConfirmationActivity.this,"剩余可投小于起投金额",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        // A "json" value of "9999" marks an expired token, and
                        // CommonUtil.handleTokenExpired deals with it. The submit and balance
                        // replies follow the same rule.
                        String errorMsg = json.getString("msg");
                        Toast.makeText(InvestConfirmationActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                        if (json.has("json") && json.getString("json").equals("9999")) {
                            CommonUtil.handleTokenExpired(InvestConfirmationActivity.this);
                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }else if (msg.what == HandlerBean.HANDLE_WHAT3){
                try {
                    boolean success = json.getBoolean("success");
                    // A failed submit gets the same failure handling as a failed check.
                    if (!success){
                        String errorMsg = json.getString("msg");
                        Toast.makeText(InvestConfirmationActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                        if (json.has("json") && json.getString("json").equals("9999")) {
                            CommonUtil.handleTokenExpired(InvestConfirmationActivity.this);
                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }else if (msg.what == HandlerBean.HANDLE_WHAT4){
                try {
                    boolean success = json.getBoolean("success");
                    if (success){
                        JSONObject jsonResponse = json.getJSONObject("json");
                        // The balance is kept as the server's string and never parsed.
                        remainingBalance = jsonResponse.getString("over");
                        mTvBalance.setText(remainingBalance);
                    }else{
                        String errorMsg = json.getString("msg");
                        Toast.makeText(InvestConfirmationActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                        if (json.has("json") && json.getString("json").equals("9999")) {
                            CommonUtil.handleTokenExpired(InvestConfirmationActivity.this);
                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 组装转账请求的参数
     */
    private void buildLoanRequest() {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<String, String>();
        String LoanOutMoneymoremore = CommonUtil.getMoneyMoremoreId(InvestConfirmationActivity.this);//出账方的第三方账号
        String LoanInMoneymoremore = CommonUtil.getPlatformAccount(InvestConfirmationActivity.this);
        // OrderNo and BatchNo each come from StringUtil.randomDigits(10) on every call, so a retry
        // builds a new pair.
        String OrderNo = StringUtil.randomDigits(10);
        String BatchNo = StringUtil.randomDigits(10);
        // This is the same trimmed field text that checkTender sent.
        String Amount = mEtInvestAmount.getText().toString().trim();

        map.put("LoanOutMoneymoremore", LoanOutMoneymoremore);
        map.put("LoanInMoneymoremore", LoanInMoneymoremore);
        map.put("OrderNo", OrderNo);
        map.put("BatchNo", BatchNo);
        map.put("ExchangeBatchNo", "");
        map.put("AdvanceBatchNo", "");
        map.put("Amount", Amount);
        map.put("FullAmount", "");
        map.put("TransferName", "");
        map.put("Remark", "");
        map.put("SecondaryJsonList", "");

        List<Map<String, String>> LoanJsonList = new ArrayList<Map<String, String>>();
        // The single transfer entry is listed only when both account ids are non-blank. Otherwise
        // data becomes the empty JSON array "[]".
        if (!StringUtil.isBlank(map.get("LoanOutMoneymoremore")) && !StringUtil.isBlank(map.get("LoanInMoneymoremore")))
            LoanJsonList.add(map);
        String data = gson.toJson(LoanJsonList);
        //平台的第三方账号
        String PlatformMoneymoremore = CommonUtil.getPlatformAccount(InvestConfirmationActivity.this);
        // LinkedHashMap keeps its keys in insertion order, so the extra reaches
        // MoneymoremoreActivity in the order written here.
        Map<String, String> ahex08Map = new LinkedHashMap<String, String>();
        ahex08Map.put("LoanJsonList", data);
        ahex08Map.put("PlatformMoneymoremore", PlatformMoneymoremore);
        ahex08Map.put("TransferAction", "1");
        ahex08Map.put("Action", "1");
        ahex08Map.put("TransferType", "1");
        ahex08Map.put("NeedAudit", "1");
        ahex08Map.put("RandomTimeStamp", "");
        ahex08Map.put("Remark1", "");
        ahex08Map.put("Remark2", "");

        ahex08Map.put("Remark3", "");
        ahex08Map.put("NotifyURL", "http://www.126.com");
        try {
            // Replaces the raw JSON with its URL-encoded form. Putting a key that a LinkedHashMap
            // already holds keeps its first position, and if encoding threw, the raw JSON would
            // stay.
            ahex08Map.put("LoanJsonList", URLEncoder.encode(data, "UTF-8"));

        } catch (Exception ex) {

        }
        Intent intent = new Intent(InvestConfirmationActivity.this, MoneymoremoreActivity.class);
        // The cast selects the Serializable overload of putExtra, because the declared Map type is
        // not Serializable.
        intent.putExtra("data", (LinkedHashMap<String, String>) ahex08Map);
        // Uses request code 1, but onActivityResult does not check the request code.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent carries no payment outcome, so nothing is shown or submitted.
        if (data == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        //获取结果中的返回码
        int code = data.getIntExtra("code", 0);
        int code1 = data.getIntExtra("code1", 0);
        int code2 = data.getIntExtra("code2",0);
        String message = data.getStringExtra("message");
        String message1 = data.getStringExtra("message1");
        String message2 = data.getStringExtra("message2");
        // For example, codes 88, 0 and 0 with messages a, b and c appear as "88,0,0", then a new
        // line, then "a,b,c".
        sb.append(code).append(",").append(code1).append(",").append(code2).append("\n").append(message).append(",").append(message1)
                .append(",").append(message2);
        Toast.makeText(this, sb.toString(), Toast.LENGTH_SHORT).show();
        // Only a main code of 88 submits the tender. code1 and code2 are only displayed.
        if (code == 88) {
            submitTender();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_agreement:
                // Unchecking disables confirm and swaps its background, and checking restores
                // both. checkTender can therefore only start while the agreement is checked.
                if(mIvSelect.isSelected()) {
                    mIvSelect.setSelected(false);
                    mBtnConfirm.setBackground(getResources().getDrawable(R.drawable.btn_invest_no_focus));
                    mBtnConfirm.setEnabled(false);
                } else {
                    mIvSelect.setSelected(true);
                    mBtnConfirm.setBackground(getResources().getDrawable(R.drawable.btn_selector_commit));
                    mBtnConfirm.setEnabled(true);
                }
                break;
            case R.id.btn_confirm:
                checkTender();
                break;
        }
    }

    /**
     * 用于监听投资输入框的变化
     */
    class MyTextWatcher implements TextWatcher{

        /**
         * Only onTextChanged does any work; the other two callbacks are empty.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An empty field resets the preview to 0 without parsing anything.
            if (s.length() != 0){
                String loanValue = investDetail.getLoanValue();
                // Drops the last two characters of loanValue before parsing it as an int.
                // loanValue needs at least two characters, or substring throws.
                String loanValueAmount = loanValue.substring(0, loanValue.length() - 2);
                String scale = investDetail.getScale();//年化收益
                if (!TextUtils.isEmpty(scale) && !TextUtils.isEmpty(loanValueAmount)){
                    // Example: scale "6", typed "1000" and loanValue "3" followed by two
                    // characters give rate 0.06, rateAmount 60.0, loanValueAmount 3 and earnings
                    // 180.0.
                    double aDouble = Double.parseDouble(scale);
                    //年化利率
                    double rate = aDouble / 100;
                    //投资金额乘以年化利率
                    double rateAmount = Double.parseDouble(s.toString()) * rate;
                    //收益金额
                    double totalEarnings = Integer.parseInt(loanValueAmount) * rateAmount;
                    // Double.toString prints the raw double, such as "180.0", without rounding.
                    String earnings = Double.toString(totalEarnings);
                    mTvEarnings.setText(getResources().getString(R.string.tv_integral_price, earnings));
                }
            }else{
                mTvEarnings.setText(getResources().getString(R.string.tv_integral_price, "0"));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    // RSA 私钥与公钥，本类中未使用
    private static String encryptionKeyA = "YOUR_PRIVATE_KEY";
    private static String encryptionKeyB = "YOUR_PUBLIC_KEY";

}
