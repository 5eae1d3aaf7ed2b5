/*
 * Runs the cash withdrawal screen. On start it requests the user's balances, the default bank card
 * and the card list, and each reply comes back through one shared handler keyed by a HandlerBean
 * code. The user picks a card and a withdrawal source, then types an amount, and a text watcher
 * enables the submit button only for non-zero amounts. Submitting checks the card, the source, the
 * pay-password state, a minimum of 100 and the chosen balance, then opens a password dialog. A
 * verified password triggers the encrypted withdrawal request, and bankCardId, cashBalance,
 * rewardBalance and withdrawSourceType carry state between these asynchronous steps.
 */
package com.elrirel.luxury.market.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.common.sdk.utils.Des3;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.BankCardAdapter;
import com.elrirel.luxury.market.adapter.DialogAdapter;
import com.elrirel.luxury.market.bean.AboutBean;
import com.elrirel.luxury.market.bean.BankBean;
import com.elrirel.luxury.market.bean.CashBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.dialog.CommonDialog;
import com.elrirel.luxury.market.ui.mine.AddBankCardActivity;
import com.elrirel.luxury.market.ui.setting.GuideDetailsActivity;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.MD5Util;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.elrirel.luxury.market.view.PriceTextWatcher;
import com.elrirel.luxury.market.view.RoundDialog;
import com.elrirel.luxury.market.view.gridpasswordview.GridPasswordView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现
 *
 */
public class WithdrawMoneyActivity extends BaseCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_menu_name2)
    TextView tvWithdrawRecord;
    @InjectView(R.id.tv_bank_card)
    TextView tvBankCard;
    @InjectView(R.id.rl_bank_card)
    LinearLayout rlBankCard;
    @InjectView(R.id.et_withdraw_money)
    EditText etWithdrawMoney;
    @InjectView(R.id.btn_withdraw)
    Button btnWithdraw;
    @InjectView(R.id.tv_purpose)
    TextView tvPurpose;
    @InjectView(R.id.tv_tail_no)
    TextView mTvTailNo;
    @InjectView(R.id.tv_withdraw_remark)
    TextView mTvWithdrawRemark;
    @InjectView(R.id.tv_withdraw_source)
    TextView mTvWithdrawSource;
    @InjectView(R.id.ll_withdraw_source)
    LinearLayout mLlWithdrawSource;

    /**
     * Cards parsed from the HANDLE_WHAT2 reply and handed to bankCardAdapter for the card picker.
     */
    private List<BankBean> bankCards;
    private BankCardAdapter bankCardAdapter;
    /**
     * Id of the card to withdraw to. It is filled by the default-card reply or by a picker choice,
     * sent in both the withdrawal and the set-default requests, and checked before submit.
     */
    private String bankCardId;
    /**
     * Balances kept as strings from the HANDLE_WHAT6 reply. At submit they are checked with
     * StringUtil.isNotEmpty before being parsed and compared with the amount.
     */
    private String cashBalance;
    private String rewardBalance;
    /**
     * Created in showPasswordDialog. The grid is cleared after a rejected password, and the dialog
     * is dismissed after a successful withdrawal.
     */
    private RoundDialog passwordDialog;
    private GridPasswordView passwordView;
    /**
     * Passed as the passwordType extra to WalletPasswordActivity and only ever set to 0 here.
     */
    private int passwordType;
    private List<AboutBean> aboutList;
    /**
     * Labels from R.array.withdraw_source. Row which in the source dialog maps to
     * withdrawSourceType which + 1.
     */
    private CharSequence[] withdrawSources;
    /**
     * 0 means no source is chosen and blocks submit. 1 posts to insert_bank_cash_reward and is
     * checked against rewardBalance, and 2 posts to insert_bank_cash and is checked against
     * cashBalance.
     */
    private int withdrawSourceType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_money;
    }

    /**
     * Sets up the title bar and the click listeners for the back area, record link, remark, card
     * row, source row and submit button. It then starts the three data requests, so those views
     * must already be bound.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText(getTitle());
        mLlBack.setOnClickListener(this);
        // The second menu slot of the title bar is reused as the withdrawal-record link and made
        // visible here.
        tvWithdrawRecord.setText("提现记录");
        tvWithdrawRecord.setVisibility(View.VISIBLE);
        tvWithdrawRecord.setOnClickListener(this);
        withdrawSources = getResources().getStringArray(R.array.withdraw_source);

        String withdrawRemark = getString(R.string.tx_withdraws_remark);
        mTvWithdrawRemark.setText(StringUtils.highlight(withdrawRemark, getResources().getColor(R.color.main_color), 4, 7));

        btnWithdraw.setOnClickListener(this);
        rlBankCard.setOnClickListener(this);
        mTvWithdrawRemark.setOnClickListener(this);
        mLlWithdrawSource.setOnClickListener(this);
        bankCardAdapter = new BankCardAdapter(this);

        // The watcher toggles btnWithdraw's enabled state and background on every edit, so the
        // button starts usable only after a valid amount is typed.
        etWithdrawMoney.addTextChangedListener(new MyTextWatcher(etWithdrawMoney));

        initData();
    }

    private void initData() {
        // Each reply is handled under its own HandlerBean code and writes separate fields, so no
        // order between the three requests is relied on.
        loadUserBalance();
        loadDefaultBankCard();
        loadBankCardList();
    }

    /**
     * 获取账户余额
     */
    private void loadUserBalance() {
        // Without an access token it sends the user to login and skips the request. The reply
        // arrives as HANDLE_WHAT6.
        JSONObject object = new JSONObject();
        try {
            if (CommonUtil.getAccessToken(this) != null) {
                object.put("access_token", CommonUtil.getAccessToken(this));
            } else {
                CommonUtil.goToLogin(this);
                return;
            }
        } catch (Exception e) {
        }
        final String apiUrl = BaseValue.apiUrl + "cash/get_cash_user_balance_api";
        VolleyUtil.getInstance().request(object, apiUrl, handler, HandlerBean.HANDLE_WHAT6);
    }

    /**
     * 获取默认银行卡信息
     */
    private void loadDefaultBankCard() {
        // Puts the stored token and asks for the default card. The HANDLE_WHAT1 reply fills
        // bankCardId and the card labels.
        JSONObject object = new JSONObject();
        try {
            object.put("access_token", CommonUtil.getAccessToken(this));
        } catch (Exception e) {
        }
        final String apiUrl = BaseValue.apiUrl + "bank/get_bank_card_default_page";
        VolleyUtil.getInstance().request(object, apiUrl, handler, HandlerBean.HANDLE_WHAT1);
    }

    /**
     * 获取银行卡列表
     */
    private void loadBankCardList() {
        // Uses the same token guard as loadUserBalance, and the HANDLE_WHAT2 reply refills the
        // picker. It is called again from onActivityResult after a card is added.
        JSONObject object = new JSONObject();
        try {
            if (CommonUtil.getAccessToken(this) != null) {
                object.put("access_token", CommonUtil.getAccessToken(this));
            } else {
                CommonUtil.goToLogin(this);
                return;
            }
        } catch (Exception e) {
        }
        final String apiUrl = BaseValue.apiUrl + "bank/get_bank_card_page";
        VolleyUtil.getInstance().request(object, apiUrl, handler, HandlerBean.HANDLE_WHAT2);
    }

    /**
     * 提交提现接口  提现
     */
    private void submitWithdraw() {
        // Reached after HANDLE_WHAT5 reports a valid password. The plain fields are encrypted
        // together with Des3.encrypt, and the request carries only that ciphertext under body. An
        // empty amount shows a toast and returns before anything is sent, and an empty purpose is
        // replaced with a fixed placeholder text.
        JSONObject object = new JSONObject();
        try {
            if (CommonUtil.getAccessToken(this) != null) {
                object.put("access_token", CommonUtil.getAccessToken(this));
            } else {
                CommonUtil.goToLogin(this);
                return;
            }
            object.put("bankCardId", bankCardId);
            String cash = etWithdrawMoney.getText().toString().trim();
            if (!StringUtil.isNotEmpty(cash)) {
                Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show();
                return;
            }
            object.put("cash", cash);
            if (StringUtil.isEmpty2(tvPurpose.getText().toString().trim())) {
                object.put("purpose", "无用途信息");
            } else {
                object.put("purpose", tvPurpose.getText().toString().trim());
            }
            String info = Des3.encrypt(object.toString());
            object = new JSONObject();
            object.put("body", info);
        } catch (Exception e) {
        }
        // The endpoint is chosen by withdrawSourceType: 1 for the reward balance, 2 for the cash
        // balance. The reply arrives as HANDLE_WHAT3.
        String url = "";
        if (withdrawSourceType == 1) {
            url = BaseValue.apiUrl + "bank/insert_bank_cash_reward";
        } else if (withdrawSourceType == 2) {
            url = BaseValue.apiUrl + "bank/insert_bank_cash";
        }
        VolleyUtil.getInstance().request(object, url, handler, HandlerBean.HANDLE_WHAT3);
    }


    /**
     * 设置默认银行卡
     */
    private void setDefaultBankCard() {
        // Marks bankCardId as the default card with isDefault "1". The HANDLE_WHAT4 reply only
        // reads success, so the picker's label update does not wait for it.
        JSONObject object = new JSONObject();
        try {
            object.put("bankCardId", bankCardId);
            object.put("isDefault", "1");
        } catch (Exception e) {
        }
        final String apiUrl = BaseValue.apiUrl + "bank/update_bank_card_default_web";
        VolleyUtil.getInstance().request(object, apiUrl, handler, HandlerBean.HANDLE_WHAT4);
    }

    @Override
    public void onClick(View v) {
        // One dispatcher for all clicks registered in initView, chosen by view id.
        switch (v.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.rl_bank_card://银行卡
                // Opens a picker over bankCardAdapter, where each row is identified by the
                // ViewHolder stored as the row view's tag.
                final CommonDialog dialog = new CommonDialog(this);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setAdapter(bankCardAdapter, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        BankCardAdapter.ViewHolder holder = (BankCardAdapter.ViewHolder) view.getTag();
                        String cardNumber = holder.bankNumber;
                        // A row with a card number becomes selected, fills the labels with its
                        // bank name and last four characters ("6222001234" gives "1234"), and is
                        // saved as default. Otherwise AddBankCardActivity opens, and its result
                        // reloads the list in onActivityResult.
                        if (StringUtil.isNotEmpty(cardNumber)) {
                            bankCardAdapter.setSelectedPosition(position);
                            String tailNo = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
                            tvBankCard.setText(holder.bankName);
                            mTvTailNo.setText(getString(R.string.tv_bank_card_tail_no, tailNo));
                            //设置默认
                            bankCardId = holder.bankCardId;
                            setDefaultBankCard();
                        } else {
                            //跳到添加银行卡页面
                            Intent intent = new Intent(WithdrawMoneyActivity.this, AddBankCardActivity.class);
                            intent.putExtra("type", 3);
                            startActivityForResult(intent, BaseValue.typeStatusThree);
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.btn_withdraw://提交提现
                // The checks run in order, and any failing one stops submit: a fast double tap, no
                // card, no source, or a pay-password state of "0". That last case opens
                // WalletPasswordActivity instead.
                if (CommonUtil.isFastDoubleClick())
                    return;
                if (StringUtil.isEmpty2(bankCardId)) {
                    Toast.makeText(this, "请选择银行卡", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (withdrawSourceType == 0) {
                    Toast.makeText(this, "请选择提现来源", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("0".equals(CommonUtil.getPayPasswordState(this))) {
                    passwordType = 0;
                    Intent intent = new Intent(WithdrawMoneyActivity.this, WalletPasswordActivity.class);
                    intent.putExtra("passwordType", passwordType);
                    startActivity(intent);
                    return;
                }
                // An empty amount does nothing here, and amounts under 100 show the fail dialog
                // with its default text. For example, 80 never reaches the balance check, while
                // 150 with source 2 against a cash balance of "120.50" shows the cash-insufficient
                // message.
                String cashStr = etWithdrawMoney.getText().toString().trim();
                if (StringUtil.isNotEmpty(cashStr)) {
                    if (Double.parseDouble(cashStr) >= 100) {
                        if (withdrawSourceType == 1) {
                            if (StringUtil.isNotEmpty(rewardBalance) && Double.parseDouble(rewardBalance) >= Double.parseDouble(cashStr)) {
                                showPasswordDialog();
                            } else {
                                showWithdrawFailDialog("奖励余额不足！");
                            }
                        } else if (withdrawSourceType == 2) {
                            if (StringUtil.isNotEmpty(cashBalance) && Double.parseDouble(cashBalance) >= Double.parseDouble(cashStr)) {
                                showPasswordDialog();
                            } else {
                                showWithdrawFailDialog("现金余额不足！");
                            }
                        }
                    } else {
                        showWithdrawFailDialog(null);
                    }
                }
                break;
            case R.id.tv_withdraw_remark://提现规则
                // Requests the provisions through CommonUtil. The reply on HANDLE_WHAT7 opens the
                // first provision in GuideDetailsActivity.
                CommonUtil.requestProvisions(this, handler, HandlerBean.HANDLE_WHAT7, 107);
                break;
            case R.id.tv_menu_name2://提现记录
                Intent intent = new Intent(this, WithdrawRecordListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_withdraw_source://选择提现来源
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Passes 1 to DialogAdapter when the shown label equals withdrawSources[1],
                // otherwise 0. Picking row which sets the label and withdrawSourceType to which +
                // 1, so row 0 gives 1 and row 1 gives 2.
                boolean isRewardCash = withdrawSources[1].equals(mTvWithdrawSource.getText().toString()) ? true : false;
                builder.setAdapter(new DialogAdapter(withdrawSources, isRewardCash ? 1 : 0), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mTvWithdrawSource.setText(withdrawSources[which]);
                        withdrawSourceType = which + 1;
                    }
                });
                builder.create();
                builder.show();
                break;
        }
    }

    /**
     * 获取密码验证是否正确
     */
    private void verifyPayPassword(String password) {
        // Hashes the password with MD5Util.md5 before sending, and sends the user to login when
        // there is no token. The reply arrives as HANDLE_WHAT5.
        JSONObject object = new JSONObject();
        try {
            if (CommonUtil.getAccessToken(this) != null) {
                object.put("access_token", CommonUtil.getAccessToken(this));
            } else {
                CommonUtil.goToLogin(this);
                return;
            }
            object.put("payPassword", MD5Util.md5(password));
        } catch (Exception e) {
        }
        final String apiUrl = BaseValue.apiUrl + "cash/get_pay_password_api";
        VolleyUtil.getInstance().request(object, apiUrl, handler, HandlerBean.HANDLE_WHAT5);
    }

    /**
     * Created as an activity field, this Handler runs every reply on the thread that built the
     * activity, which lets the branches touch views directly. On failure, WHAT1, WHAT2 and WHAT3
     * clear login info when json equals "9999", and WHAT6 calls handleTokenExpired instead. A
     * JSONException is only printed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HandlerBean.HANDLE_WHAT1) {//默认银行卡信息
                JSONObject object = (JSONObject) msg.obj;
                Gson gson = new Gson();
                boolean isSuccess;
                try {
                    isSuccess = object.getBoolean("success");
                    Type type = new TypeToken<BankBean>() {
                    }.getType();
                    if (isSuccess) {
                        JSONObject json = object.getJSONObject("json");
                        // A success without bankCard leaves bankCardId and the card labels as they
                        // were.
                        if (!json.has("bankCard")) {
                            return;
                        }
                        JSONObject jsonObject = json.getJSONObject("bankCard");
                        BankBean bankBean = gson.fromJson(jsonObject.toString(), type);
                        bankCardId = bankBean.getBankCardId();

                        String cardNumber = bankBean.getBankNumber();
                        String tailNo = null;
                        // Numbers longer than four characters show only their last four
                        // ("6222001234" gives "1234"). Shorter or empty numbers are shown whole.
                        if (StringUtil.isNotEmpty(cardNumber) && cardNumber.length() > 4) {
                            tailNo = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
                        } else {
                            tailNo = cardNumber;
                        }
                        tvBankCard.setText(bankBean.getBankName());
                        mTvTailNo.setText(getString(R.string.tv_bank_card_tail_no, tailNo));
                    } else {
                        String errorMsg = object.getString("msg");
                        Toast.makeText(WithdrawMoneyActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                        if (object.has("json")) {
                            if (object.getString("json").equals("9999")) {
                                //退出登录
                                CommonUtil.clearLoginInfo(WithdrawMoneyActivity.this);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT2) {//银行卡列表
                JSONObject object = (JSONObject) msg.obj;
                Gson gson = new Gson();
                boolean isSuccess;
                try {
                    isSuccess = object.getBoolean("success");
                    if (isSuccess) {
                        Type type = new TypeToken<ArrayList<BankBean>>() {
                        }.getType();
                        JSONObject json = object.getJSONObject("json");
                        JSONArray jsonArray = json.getJSONArray("bankInformations");
                        // The adapter receives each newly parsed list, including the refresh after
                        // a card is added.
                        bankCards = gson.fromJson(jsonArray.toString(), type);
                        bankCardAdapter.setBanks(bankCards);
                    } else {
                        String errorMsg = object.getString("msg");
                        Toast.makeText(WithdrawMoneyActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                        if (object.has("json")) {
                            if (object.getString("json").equals("9999")) {
                                //退出登录
                                CommonUtil.clearLoginInfo(WithdrawMoneyActivity.this);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT3) {//提交提现
                JSONObject object = (JSONObject) msg.obj;
                boolean isSuccess;
                try {
                    isSuccess = object.getBoolean("success");
                    if (isSuccess) {
                        // passwordDialog was created before the password check that led here. On
                        // success the result code typeStatusFour is set for the caller and the
                        // record list opens, but this activity is not finished.
                        passwordDialog.dismiss();
                        String errorMsg = object.getString("msg").toString();
                        Toast.makeText(WithdrawMoneyActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                        WithdrawMoneyActivity.this.setResult(BaseValue.typeStatusFour);
                        Intent intent = new Intent(WithdrawMoneyActivity.this, WithdrawRecordListActivity.class);
                        startActivity(intent);
                    } else {
                        String errorMsg = object.getString("msg");
                        Toast.makeText(WithdrawMoneyActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                        if (object.has("json")) {
                            if (object.getString("json").equals("9999")) {
                                //退出登录
                                CommonUtil.clearLoginInfo(WithdrawMoneyActivity.this);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT4) {//设置默认卡结果
                JSONObject object = (JSONObject) msg.obj;
                Gson gson = new Gson();
                boolean isSuccess;
                try {
                    isSuccess = object.getBoolean("success");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT5) {//密码校验结果
                JSONObject object = (JSONObject) msg.obj;
                Gson gson = new Gson();
                boolean isSuccess;
                try {
                    isSuccess = object.getBoolean("success");
                    // A valid password goes straight on to submitWithdraw. A rejected one clears
                    // the grid so the user can type again, and shows the server message.
                    if (isSuccess) {
                        submitWithdraw();
                    } else {
                        if (passwordView != null) {
                            passwordView.clearPassword();
                        }
                        String errorMsg = object.getString("msg");
                        Toast.makeText(WithdrawMoneyActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT6) {//用户余额
                JSONObject object = (JSONObject) msg.obj;
                Gson gson = new Gson();
                boolean isSuccess;
                try {
                    isSuccess = object.getBoolean("success");
                    if (isSuccess) {
                        JSONObject json = object.getJSONObject("json");
                        JSONObject jsonObject = json.getJSONObject("userCashUserBalanceDetail");
                        // The balances come out as strings and are only parsed with
                        // Double.parseDouble at submit time.
                        CashBean cashBean = gson.fromJson(jsonObject.toString(), CashBean.class);
                        //保存余额
                        cashBalance = cashBean.getCashBalance();
                        rewardBalance = cashBean.getRewardBalance();
                    } else {
                        String errorMsg = object.getString("msg");
                        Toast.makeText(WithdrawMoneyActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                        if (object.has("json")) {
                            if (object.getString("json").equals("9999")) {
                                CommonUtil.handleTokenExpired(WithdrawMoneyActivity.this);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT7) {//提现规则
                try {
                    JSONObject object = (JSONObject) msg.obj;
                    Gson gson = new Gson();
                    boolean isSuccess = object.getBoolean("success");
                    if (isSuccess) {
                        JSONObject json = object.getJSONObject("json");
                        Type type = new TypeToken<ArrayList<AboutBean>>() {
                        }.getType();
                        // Only the first provision is shown. A missing or empty provisions array
                        // opens nothing.
                        if (json.has("provisions")) {
                            aboutList = gson.fromJson(json.getJSONArray("provisions").toString(), type);
                            if (aboutList != null && aboutList.size() > 0) {
                                Intent intent = new Intent();
                                intent.putExtra("guideHtml", aboutList.get(0).getHtml());
                                intent.putExtra("title", aboutList.get(0).getTitle());
                                intent.setClass(WithdrawMoneyActivity.this, GuideDetailsActivity.class);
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

    /**
     * Runs after PriceTextWatcher's own handling. It disables the button for ".", for a leading 0
     * not followed by ".", and for any value that parses to zero, and drops a trailing "." before
     * parsing. So "05" disables, "5." parses as 5 and enables, "0.5" enables, and "0.00" parses to
     * 0 and disables.
     */
    class MyTextWatcher extends PriceTextWatcher {
        public MyTextWatcher(EditText editText) {
            super(editText);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            if (s.length() > 0) {
                String investMoney = s.toString();
                if (investMoney.equals(".")) {
                    btnWithdraw.setBackgroundResource(R.drawable.btn_invest_no_focus);
                    btnWithdraw.setEnabled(false);
                    return;
                }
                if (investMoney.endsWith(".")) {
                    investMoney = investMoney.substring(0, investMoney.length() - 1);
                }
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        btnWithdraw.setBackgroundResource(R.drawable.btn_invest_no_focus);
                        btnWithdraw.setEnabled(false);
                        return;
                    } else {
                        // More than two decimals starting with "00" disables the button. For
                        // "0.001", 5 - 1 - 1 = 3 decimals, and the two after the point are "00".
                        if (investMoney.length() - 1 - investMoney.indexOf(".") > 2) {
                            if (investMoney.substring((investMoney.indexOf(".") + 1), (investMoney.indexOf(".") + 3)).equals("00")) {
                                btnWithdraw.setBackgroundResource(R.drawable.btn_invest_no_focus);
                                btnWithdraw.setEnabled(false);
                                return;
                            }
                        }
                    }
                }
                if (Double.parseDouble(investMoney) == 0) {
                    btnWithdraw.setBackgroundResource(R.drawable.btn_invest_no_focus);
                    btnWithdraw.setEnabled(false);
                } else {
                    btnWithdraw.setBackgroundResource(R.drawable.btn_selector_commit);
                    btnWithdraw.setEnabled(true);
                }
            } else {
                btnWithdraw.setBackgroundResource(R.drawable.btn_invest_no_focus);
                btnWithdraw.setEnabled(false);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // typeStatusThree is the request code used when opening AddBankCardActivity.
        // typeStatusFour is the result that triggers a reload.
        if (requestCode == BaseValue.typeStatusThree && resultCode == BaseValue.typeStatusFour) {
            //刷新银行卡列表
            loadBankCardList();
        }
    }

    /**
     * Shows the amount with a ¥ sign through StringUtils.formatPrice, or ¥0.00 when empty, and
     * verifies the password once the grid reports finished input. Each call inflates a new dialog
     * and replaces passwordDialog and passwordView.
     */
    private void showPasswordDialog() {
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_withdraw_money_password, null);
        passwordView = (GridPasswordView) rootView.findViewById(R.id.gp_password);
        TextView tvCash = (TextView) rootView.findViewById(R.id.tv_cash);
        ImageView ivCancel = (ImageView) rootView.findViewById(R.id.iv_cancel);

        String cash = etWithdrawMoney.getText().toString().trim();
        if (StringUtil.isNotEmpty(cash)) {
            tvCash.setText("¥" + StringUtils.formatPrice(cash));
        } else {
            tvCash.setText("¥0.00");
        }

        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinished(String psw) {
                if (StringUtil.isNotEmpty(psw)) {
                    verifyPayPassword(psw);
                } else {
                    Toast.makeText(WithdrawMoneyActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                }
            }
        });
        passwordDialog = new RoundDialog(this, 0, 0, rootView, R.style.dialog);
        passwordDialog.show();
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordDialog.dismiss();
            }
        });
    }

    /**
     * Shows the fail layout in an AlertDialog. A null or empty content keeps the layout's own
     * text, as for amounts under 100, and the cancel icon dismisses the dialog returned by
     * builder.show().
     */
    private void showWithdrawFailDialog(String content) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View container = inflater.inflate(R.layout.view_withdraw_fail, null);
        final ImageView ivCancel = (ImageView) container.findViewById(R.id.iv_cancel);
        TextView tvContent = (TextView) container.findViewById(R.id.tv_content);
        if (StringUtil.isNotEmpty(content)) {
            tvContent.setText(content);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(container);
        builder.create();
        final AlertDialog dialog = builder.show();
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
