/*
 * Shows the detail of one ledger entry, either a cash record or a points record, chosen by the
 * "detailType" intent extra. initView calls dispatchDetailType, which sets the title and balance
 * label, reads the matching record id and sends one request. The request goes to either the points
 * endpoint with HANDLE_WHAT1 or the cash endpoint with HANDLE_WHAT2. responseHandler switches on
 * that code, parses the record into a ConsumptionDetailBean, and maps its status string to a type
 * text and an income or expense label. It then fills in the date, remark, balance and amount.
 */
package com.elrirel.luxury.market.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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
 * 积分明细
 */
public class MyIntegralExpenseCalendarDetailActivity extends BaseCompatActivity implements View.OnClickListener{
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
	
	@InjectView(R.id.tv_score_balance_label)
	TextView mTvScoreBalanceLabel;

	/**
	 * Points record id from the "integraConsumptionRecordId" extra. It is set only on the
	 * detailType 2 path and read by loadIntegraDetail.
	 */
	private String integraRecordId;
	private int detailType; //1 money 流水明细   2积分流水明细
	/**
	 * Cash record id from the "cashConsumptionRecordId" extra. It is set only on the detailType 1
	 * path and read by loadCashDetail.
	 */
	private String cashRecordId;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_integral_expense_detail;
	}
	/**
	 * The back listener and the dispatch both write to the bound views, so they run here, after
	 * the layout from getLayoutId has been bound.
	 */
	@Override
	protected void initView(Bundle savedInstanceState) {
		CommonUtil.initWindow(this);
		CommonUtil.initTopTitle(this, mLlTopTitle);
		
		mLlBack.setOnClickListener(this);
		
		dispatchDetailType();
	}

	/**
	 * A missing extra reads as 0, which matches neither branch. In that case no title or label is
	 * set, no request goes out, and the views keep their layout text.
	 */
	private void dispatchDetailType() {
		Intent intent = getIntent();
		detailType=intent.getIntExtra("detailType", 0);
		if(1 == detailType){
			mTvTitle.setText(getString(R.string.tx_crash_budget));
			cashRecordId=intent.getStringExtra("cashConsumptionRecordId");
			mTvScoreBalanceLabel.setText(getString(R.string.tx_balance));
			loadCashDetail();
		}else if(2 == detailType){
			// The points title is the activity's own title, while the cash title comes from a
			// string resource.
			mTvTitle.setText(getTitle());
			integraRecordId=intent.getStringExtra("integraConsumptionRecordId");
			mTvScoreBalanceLabel.setText("\u79ef\u5206\u4f59\u989d:");
			loadIntegraDetail();
		}

	}

	/**
	 * Android's JSONObject.put drops the key when the value is null. A missing id extra therefore
	 * sends an empty body instead of failing here.
	 */
	private void loadIntegraDetail() {
		JSONObject json = new JSONObject();
		try {
			json.put("integraConsumptionRecordId", integraRecordId);
		} catch (Exception e) {
		}
		String URL = BaseValue.apiUrl + "integra/get_integra_consumption_record_detail_api";
		// HANDLE_WHAT1 tags the reply, so responseHandler parses it with the points field names.
		VolleyUtil.getInstance().request(json, URL, responseHandler,HandlerBean.HANDLE_WHAT1);
	}
	private void loadCashDetail() {
		JSONObject json = new JSONObject();
		try {
			json.put("cashConsumptionRecordId", cashRecordId);
		} catch (Exception e) {
		}
		String URL = BaseValue.apiUrl + "cash/get_cash_consumption_record_detail_api";
		// HANDLE_WHAT2 tags the reply for the cash branch, which reads different keys and status
		// codes.
		VolleyUtil.getInstance().request(json, URL, responseHandler,HandlerBean.HANDLE_WHAT2);
	}
	/**
	 * The Handler is created while the activity is being constructed. It therefore handles
	 * messages on that thread's Looper, which lets handleMessage update the views directly.
	 */
	@SuppressLint("HandlerLeak")
	Handler responseHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			JSONObject jsonObject=(JSONObject) msg.obj;
			Gson gson=new Gson();
			JSONObject json;
			if(msg.what == HandlerBean.HANDLE_WHAT1){
				try {
					// When "success" is false, nothing is shown and no message is raised; the
					// screen keeps its placeholder text.
					if (jsonObject.getBoolean("success")) {
						json=jsonObject.getJSONObject("json");
						// A reply without the detail object returns early, so none of the views
						// below are touched.
						if(!json.has("integraConsumptionRecordDetail")) {
							return;
						}
						Type treeItemListType3 = new TypeToken<ConsumptionDetailBean>() {
						}.getType();
						ConsumptionDetailBean bean = gson.fromJson(json.getJSONObject("integraConsumptionRecordDetail").toString(), treeItemListType3);
						// Points status "1" reads as income, "2" and "3" as expense. Any other
						// status leaves the type and label untouched, but the date, remark,
						// balance and amount are still filled in.
						if("1".equals(bean.getStatus())){
							mTvType.setText(R.string.string_integral_transfer);
							mTvIsExpenseTypeLabel.setText(getString(R.string.tx_integral_income));
						}else if("2".equals(bean.getStatus())){
							mTvType.setText(R.string.string_integral_roll_out);
							mTvIsExpenseTypeLabel.setText(getString(R.string.tx_integral_expend));
						}else if("3".equals(bean.getStatus())){
							mTvType.setText(R.string.string_integral_consumption);
							mTvIsExpenseTypeLabel.setText(getString(R.string.tx_integral_expend));
						}
						mTvDate.setText(bean.getTime());
						mTvRemark.setText(bean.getRemark());
						// The points branch reads integraBalance and integra. The cash branch
						// below reads cashBalance and cash instead, both through the same
						// formatPrice.
						mTvScoreBalance.setText(StringUtils.formatPrice(bean.getIntegraBalance()));
						mTvIsExpenseType.setText(StringUtils.formatPrice(bean.getIntegra()));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else if(msg.what == HandlerBean.HANDLE_WHAT2){
				try {
					if (jsonObject.getBoolean("success")) {
						json=jsonObject.getJSONObject("json");
						if(!json.has("userCashConsumptionRecordDetail")){
							return;
						}
						Type treeItemListType3 = new TypeToken<ConsumptionDetailBean>() {
						}.getType();
						ConsumptionDetailBean bean = gson.fromJson(json.getJSONObject("userCashConsumptionRecordDetail").toString(), treeItemListType3);
						// For cash records, status "1" is the only expense. The others listed ("2"
						// to "5", "51", "52", "9") all set the income label with their own type
						// text.
						if("1".equals(bean.getStatus())){
							mTvType.setText(getString(R.string.tx_online_payment));
							mTvIsExpenseTypeLabel.setText(getString(R.string.tx_expend));
						}else if("2".equals(bean.getStatus())){
							mTvType.setText(getString(R.string.tx_recharge));
							mTvIsExpenseTypeLabel.setText(getString(R.string.tx_income));
						}else if("3".equals(bean.getStatus())){
							mTvType.setText(getString(R.string.tx_withdraw));
							mTvIsExpenseTypeLabel.setText(getString(R.string.tx_income));
						}else if("4".equals(bean.getStatus())){
							mTvType.setText(R.string.string_activity_reward);
							mTvIsExpenseTypeLabel.setText(getString(R.string.tx_income));
						}else if("5".equals(bean.getStatus())){
							mTvType.setText(R.string.string_cancel_car_purchase);
							mTvIsExpenseTypeLabel.setText(getString(R.string.tx_income));
						}else if("51".equals(bean.getStatus())){
							mTvType.setText(R.string.string_open_bonus_red);
							mTvIsExpenseTypeLabel.setText(getString(R.string.tx_income));
						}else if("52".equals(bean.getStatus())){
							mTvType.setText(R.string.string_Information_share_awards);
							mTvIsExpenseTypeLabel.setText(getString(R.string.tx_income));
						}else if("9".equals(bean.getStatus())){
							mTvType.setText(R.string.string_withdraw_fail);
							mTvIsExpenseTypeLabel.setText(getString(R.string.tx_income));
						}
						mTvDate.setText(bean.getTime());
						mTvRemark.setText(bean.getRemark());
						mTvScoreBalance.setText(StringUtils.formatPrice(bean.getCashBalance()));
						mTvIsExpenseType.setText(StringUtils.formatPrice(bean.getCash()));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}};

	/**
	 * Only the back container is given this listener, so the one case covers every click this
	 * activity receives.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.ll_back:
				finish();
				break;
		}
	}
}
