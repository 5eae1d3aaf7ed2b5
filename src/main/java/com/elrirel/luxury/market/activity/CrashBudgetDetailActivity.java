/*
 * Shows the detail of one cash consumption record. initView sets up the window and title, reads
 * the record id from the launching intent and calls loadDetail. loadDetail posts that id as JSON
 * to the record-detail endpoint through VolleyUtil, and the reply comes back to resultHandler
 * tagged HANDLE_WHAT1. resultHandler parses the nested record into a ConsumptionDetailBean and
 * fills the text views, picking the type text and the income or expense label from the status
 * code. Tapping the back row finishes the activity.
 */
package com.elrirel.luxury.market.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.ConsumptionDetailBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtils;
import com.elrirel.luxury.market.util.VolleyUtil;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 现金消费明细
 */
public class CrashBudgetDetailActivity extends BaseCompatActivity implements View.OnClickListener {
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_type)
    TextView mTvType;
    @InjectView(R.id.tv_is_expense_type_label)
    TextView mTvIsExpenseTypeLabel;
    @InjectView(R.id.tv_is_expense_type)
    TextView mTvIsExpenseType;
    @InjectView(R.id.tv_date)
    TextView mTvDate;
    @InjectView(R.id.tv_score_balance)
    TextView mTvScoreBalance;
    @InjectView(R.id.tv_remark)
    TextView mTvRemark;

    /**
     * Comes from the "cashConsumptionRecordId" intent extra and is null if the extra is absent; in
     * that case Android's JSONObject.put removes the key, so the request is sent without it.
     */
    private String recordId;

    @Override
    protected int getLayoutId() {
        // Every view id injected into this activity must exist in this layout, or the
        // required-view lookup fails.
        return R.layout.activity_integral_expense_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        // Uses the activity's own title, as set in the manifest or at runtime.
        mTvTitle.setText(getTitle());
        // Read before loadDetail, because the request body is built from it.
        recordId = getIntent().getStringExtra("cashConsumptionRecordId");

        mLlBack.setOnClickListener(this);
        loadDetail();
    }

    private void loadDetail() {
        JSONObject json = new JSONObject();
        try {
            // With a non-null key, put of a String does not throw here, so the empty catch is not
            // expected to run.
            json.put("cashConsumptionRecordId", recordId);
        } catch (Exception e) {

        }
        final String url = BaseValue.apiUrl + "cash/get_cash_consumption_record_detail_api";
        // The reply is delivered to resultHandler, and only messages whose what is HANDLE_WHAT1
        // are acted on there.
        VolleyUtil.getInstance().request(json, url, resultHandler, HandlerBean.HANDLE_WHAT1);
    }


    /**
     * Created without a Looper during activity construction, so it is bound to the main thread and
     * handleMessage may update views directly.
     */
    Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                // Assumes msg.obj is the parsed JSON reply. A missing "success", "json" or record
                // key throws JSONException, which is caught below.
                JSONObject jsonObject = (JSONObject) msg.obj;
                Gson gson = new Gson();
                try {
                    // When success is false, nothing is changed and the views keep their layout
                    // defaults.
                    if (jsonObject.getBoolean("success")) {
                        jsonObject = jsonObject.getJSONObject("json");
                        if (jsonObject.has("userCashConsumptionRecordDetail")) {
                            // For a non-generic class this Type is the same as
                            // ConsumptionDetailBean.class.
                            Type beanType = new TypeToken<ConsumptionDetailBean>() {
                            }.getType();
                            ConsumptionDetailBean bean = gson.fromJson(jsonObject.getJSONObject("userCashConsumptionRecordDetail").toString(), beanType);
                            // Status "1" is the only code labelled as an expense; "2" to "5", "51"
                            // and "52" are labelled as income. Any other status leaves both type
                            // views unchanged, while date, remark and amounts below are still
                            // filled. Calling equals on the literal also copes with a null status.
                            if ( "1".equals(bean.getStatus())) {
                                mTvType.setText(getString(R.string.tx_online_payment));
                                mTvIsExpenseTypeLabel.setText(getString(R.string.tx_expend));
                            } else   if ("2".equals(bean.getStatus())) {
                                mTvType.setText(getString(R.string.tx_recharge));
                                mTvIsExpenseTypeLabel.setText(getString(R.string.tx_income));
                            } else if ("3".equals(bean.getStatus())) {
                                mTvType.setText(getString(R.string.tx_withdraw));
                                mTvIsExpenseTypeLabel.setText(getString(R.string.tx_income));
                            } else if ("4".equals(bean.getStatus())) {
                                mTvType.setText(R.string.string_activity_reward);
                                mTvIsExpenseTypeLabel.setText(getString(R.string.tx_income));
                            } else if ("5".equals(bean.getStatus())) {
                                mTvType.setText(R.string.string_cancel_car_purchase);
                                mTvIsExpenseTypeLabel.setText(getString(R.string.tx_income));
                            }
                            else if ("51".equals(bean.getStatus())) {
                                mTvType.setText(R.string.string_open_bonus_red);
                                mTvIsExpenseTypeLabel.setText(getString(R.string.tx_income));
                            } else if ("52".equals(bean.getStatus())) {
                                mTvType.setText(R.string.string_Information_share_awards);
                                mTvIsExpenseTypeLabel.setText(getString(R.string.tx_income));
                            }
                            mTvDate.setText(bean.getTime());
                            mTvRemark.setText(bean.getRemark());
                            // Both the balance and the transaction amount pass through the same
                            // price formatter.
                            mTvScoreBalance.setText(StringUtils.formatPrice(bean.getCashBalance()));
                            mTvIsExpenseType.setText(StringUtils.formatPrice(bean.getCash()));
                        }
                    }
                } catch (JSONException e) {
                    // Views that were set before the exception keep their new text; nothing is
                    // shown to the user.
                    e.printStackTrace();
                }
            }
        }
    };


    @Override
    public void onClick(View v) {
        // Only ll_back is registered with this listener, so it is the only id that can arrive
        // here.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
