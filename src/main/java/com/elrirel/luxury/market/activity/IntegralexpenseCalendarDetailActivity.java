/*
 * Shows one points-consumption record fetched from the server. initView posts the record id from
 * the launching intent through VolleyUtil. handler takes the reply, maps its
 * "integraConsumptionRecordDetail" object onto an ExpenseBean with Gson, and fills the type,
 * points, date, balance and remark views. A failed reply shows the server message, and a "json"
 * value of "9999" is passed to CommonUtil.handleTokenExpired.
 */
package com.elrirel.luxury.market.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.ExpenseBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.VolleyUtil;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

//积分消费记录订单详情

public class IntegralexpenseCalendarDetailActivity extends BaseCompatActivity implements View.OnClickListener {


    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.tv_type)
    TextView mTvType;
    @InjectView(R.id.tv_is_expense_type)
    TextView mTvIsExpenseType;
    @InjectView(R.id.tv_date)
    TextView mTvDate;
    @InjectView(R.id.tv_score_balance)
    TextView mTvScoreBalance;
    @InjectView(R.id.tv_remark)
    TextView mTvRemark;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_expense_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText(this.getTitle());

        mLlBack.setOnClickListener(this);

        // The record's id comes in the "integraConsumptionRecordId" extra; the reply goes to handler.
        JSONObject json = new JSONObject();
        try {
            // If the extra is missing, put receives null, which removes the key, so the request
            // then carries no record id at all.
            json.put("integraConsumptionRecordId", getIntent().getStringExtra("integraConsumptionRecordId"));
        } catch (JSONException e) {
        }
        String url = BaseValue.apiUrl + "integra/get_integra_consumption_record_detail_api";
        // The request body holds only the record id; no access token is added here.
        VolleyUtil.getInstance().request(json, url, handler, HandlerBean.HANDLE_WHAT1);
    }


    /**
     * This handler is bound to the main looper as an instance field. It acts only on HANDLE_WHAT1
     * and ignores other message codes.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                JSONObject result = (JSONObject) msg.obj;
                Gson gson = new Gson();
                try {
                    boolean success = result.getBoolean("success");
                    if (success) {
                        JSONObject json = result.getJSONObject("json");

                        // The TypeToken yields the ExpenseBean type for Gson; for this non-generic
                        // class that is the same as ExpenseBean.class.
                        Type type = new TypeToken<ExpenseBean>() {
                        }.getType();

                        // The bean comes from the nested json.integraConsumptionRecordDetail
                        // object. If either level is missing, JSONException is thrown and the
                        // views keep what the layout gave them.
                        ExpenseBean expenseBean = gson.fromJson(json.getJSONObject("integraConsumptionRecordDetail").toString(), type);

                        mTvType.setText(expenseBean.getType());
                        // getIntegra fills the view named for the expense type. The date passes
                        // through String.valueOf, so setText receives a string whatever getDate
                        // returns.
                        mTvIsExpenseType.setText(expenseBean.getIntegra());
                        mTvDate.setText(String.valueOf(expenseBean.getDate()));
                        mTvScoreBalance.setText(expenseBean.getIntegraBalance());
                        mTvRemark.setText(expenseBean.getRemark());

                    } else {
                        String message = result.getString("msg");
                        Toast.makeText(IntegralexpenseCalendarDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                        // has is checked first so that a failure reply without "json" does not
                        // throw. getString also turns a numeric 9999 into "9999", so either form
                        // matches.
                        if(result.has("json") && result.getString("json").equals("9999")){
                            CommonUtil.handleTokenExpired(IntegralexpenseCalendarDetailActivity.this);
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
        // Only the back row has a click listener, so the switch needs just this one case.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
