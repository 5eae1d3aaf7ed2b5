/*
 * Lets the user enter a recharge amount, choose WeChat or Alipay in a dialog and start payment.
 * initView wires the clicks and an amount watcher that enables confirm only for a usable amount.
 * initData builds the two pay types, the WeChat API and a broadcast receiver. Confirm builds a
 * JSON request, encrypts it with Des3 and calls presenter.createOrder for WeChat or
 * presenter.recharge for Alipay. showPaymentInfo and showRechargeResult then launch the matching
 * SDK, and the Alipay result returns from a worker thread to paymentHandler.
 */
package com.elrirel.luxury.market.ui.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alipay.sdk.app.PayTask;
import com.common.sdk.base.BasePresenter;
import com.common.sdk.utils.Des3;
import com.common.sdk.utils.SpUtils;
import com.elrirel.luxury.market.BaseMVPCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.PayResult;
import com.elrirel.luxury.market.bean.PayTypeBean;
import com.elrirel.luxury.market.bean.response.PaymentInfoBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.mine.AccountRechargeContract;
import com.elrirel.luxury.market.dialog.CommonDialog;
import com.elrirel.luxury.market.presenter.mine.AccountRechargePresenter;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.view.PriceTextWatcher;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountRechargeActivity extends
		BaseMVPCompatActivity<AccountRechargeContract.AccountRechargePresenter, AccountRechargeContract.IAccountRechargeModel>
		implements View.OnClickListener, AccountRechargeContract.IAccountRechargeView {
	@InjectView(R.id.ll_back)
	LinearLayout mLlBack;
	@InjectView(R.id.tv_title)
	TextView mTvTitle;
	@InjectView(R.id.ll_top_title)
	LinearLayout mLlTopTitle;
	@InjectView(R.id.et_price)
	EditText mEtPrice;
	@InjectView(R.id.btn_confirm)
	Button mBtnConfirm;
	@InjectView(R.id.iv_type)
	ImageView mIvType;
	@InjectView(R.id.tv_type_name)
	TextView mTvTypeName;
	@InjectView(R.id.rl_payment_way)
	RelativeLayout mRlPaymentWay;
	private List<PayTypeBean> payTypes;
	private PayTypeAdapter payTypeAdapter;
	private PaymentReceiver paymentReceiver;
	private IWXAPI wxApi;
	/**
	 * Starts at 1 to match the WeChat entry that initData shows first, so confirm works before the
	 * dialog is ever opened.
	 */
	private int selectedPayTypeId = 1;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_account_recharge;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		CommonUtil.initWindow(this);
		CommonUtil.initTopTitle(this, mLlTopTitle);
		mTvTitle.setText(getTitle());
		mLlBack.setOnClickListener(this);
		mBtnConfirm.setOnClickListener(this);
		mRlPaymentWay.setOnClickListener(this);
		mEtPrice.addTextChangedListener(new MyTextWatcher(mEtPrice));
	}

	@Override
	protected void initData() {
		super.initData();
		wxApi = WXAPIFactory.createWXAPI(this, null);
		paymentReceiver = new PaymentReceiver();
		// Unregistered in onDestroy, whose null check covers the case where this line never ran.
		registerReceiver(paymentReceiver, new IntentFilter("com.elrirel.luxury.market.payment"));
		payTypes = new ArrayList<>();
		PayTypeBean payTypeBean = new PayTypeBean();
		payTypeBean.setTypeId(1);
		payTypeBean.setTypeName(getString(R.string.string_wechat_payment));
		payTypes.add(payTypeBean);
		PayTypeBean payTypeBean2 = new PayTypeBean();
		payTypeBean2.setTypeId(2);
		payTypeBean2.setTypeName(getString(R.string.string_alipay));
		payTypes.add(payTypeBean2);
		payTypeAdapter = new PayTypeAdapter();
		mTvTypeName.setText(payTypes.get(0).getTypeName());
		if (1 == payTypes.get(0).getTypeId()) {
			mIvType.setImageResource(R.drawable.ic_wechat);
		} else if (2 == payTypes.get(0).getTypeId()) {
			mIvType.setImageResource(R.drawable.ic_alipay);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.rl_payment_way:
			// The dialog's check mark follows the current label: the entry whose name equals
			// mTvTypeName's text becomes the selected position, and if none matches, the previous
			// position stays.
			for (int i = 0; i < payTypes.size(); i++) {
				if (payTypes.get(i).getTypeName().equals(mTvTypeName.getText().toString())) {
					payTypeAdapter.setSelectedPosition(i);
				}
			}
			final CommonDialog dialog = new CommonDialog(this);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setAdapter(payTypeAdapter, new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The bean is read from the holder that getView put in the row's tag, so the
					// choice comes from the row itself rather than from position.
					PayTypeAdapter.ViewHolder holder = (PayTypeAdapter.ViewHolder) view.getTag();
					mTvTypeName.setText(holder.payType.getTypeName());
					if (1 == holder.payType.getTypeId()) {
						mIvType.setImageResource(R.drawable.ic_wechat);
					} else if (2 == holder.payType.getTypeId()) {
						mIvType.setImageResource(R.drawable.ic_alipay);
					} else if (3 == holder.payType.getTypeId()) {
						mIvType.setImageResource(R.drawable.ic_unionpay);
					}
					selectedPayTypeId = holder.payType.getTypeId();
					dialog.dismiss();
				}
			});
			dialog.show();
			break;
		case R.id.btn_confirm:
			// Taps that CommonUtil.isFastDoubleClick reports as quick repeats send nothing.
			if (!CommonUtil.isFastDoubleClick()) {
				String amount = mEtPrice.getText().toString().trim();
				if (TextUtils.isEmpty(amount)) {
					showToast("请输入充值金额");
				} else if (1 == selectedPayTypeId) {
					String param = null;
					try {
						JSONObject object = new JSONObject();
						// WeChat gets the amount as a whole count of hundredths. For example
						// "12.5" gives 1250. Math.round absorbs floating error: 0.29 * 100 is
						// 28.999999999999996, which becomes 29.
						object.put("money", Math.round(Double.parseDouble(amount) * 100));
						object.put("body", "现金充值");
						object.put("isNewEdition", true);
						object.put("access_token", SpUtils
								.getString("access_token", null));
						param = Des3.encrypt(object.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
					presenter.createOrder(param);
				} else if (2 == selectedPayTypeId) {
					String param = null;
					try {
						JSONObject object = new JSONObject();
						// The Alipay request sends the trimmed text as typed, not converted to
						// hundredths.
						object.put("money", amount);
						object.put("body", "现金充值");
						object.put("detail", "现金充值的详情");
						object.put("access_token", SpUtils
								.getString("access_token", null));
						param = Des3.encrypt(object.toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
					presenter.recharge(param);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (paymentReceiver != null) {
			unregisterReceiver(paymentReceiver);
		}
	}

	@NonNull
	@Override
	public BasePresenter getPresenter() {
		// Each call builds a new AccountRechargePresenter.
		return AccountRechargePresenter.newInstance();
	}

	@Override
	public void showPaymentInfo(PaymentInfoBean paymentInfoBean) {
		// Without the WeChat app installed, only a toast is shown and no request is sent.
		if (!wxApi.isWXAppInstalled()) {
			showToast("未安装微信");
		} else {
			PayReq req = new PayReq();
			// The app is registered with the app id from the server's bean before sending. The
			// PayReq fields are copied from that same bean, except packageValue, which is fixed
			// text.
			wxApi.registerApp(paymentInfoBean.getAppid());
			req.appId = paymentInfoBean.getAppid();
			req.partnerId = paymentInfoBean.getPartnerid();
			req.prepayId = paymentInfoBean.getPrepayid();
			req.nonceStr = paymentInfoBean.getNoncestr();
			req.timeStamp = paymentInfoBean.getTimestamp();
			req.packageValue = "Sign=WXPay";
			req.sign = paymentInfoBean.getSign();
			wxApi.sendReq(req);
		}
	}

	@Override
	public void showRechargeResult(final PaymentInfoBean orderInfo) {
		// PayTask.pay blocks until Alipay returns, so it runs on a new thread. It passes the raw
		// result string to paymentHandler as a message with what 1.
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(AccountRechargeActivity.this);
				String result = alipay.pay(orderInfo.getOrderInfo(), true);
				Message message = new Message();
				message.what = 1;
				message.obj = result;
				paymentHandler.sendMessage(message);
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * Feeds payTypes to the chooser dialog; selectedPosition decides which row shows the check
	 * image.
	 */
	class PayTypeAdapter extends BaseAdapter {
		private int selectedPosition = 0;

		public void setSelectedPosition(int selectedPosition) {
			this.selectedPosition = selectedPosition;
			// Redraws the rows so the check image moves to the new position.
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return payTypes != null ? payTypes.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled: a row is inflated and tagged with a new holder only when
			// convertView is null, otherwise the tagged holder is reused. Every field is rebound
			// either way, including the check image's visibility, so a recycled row keeps no old
			// mark.
			if (convertView == null) {
				convertView = LayoutInflater.from(AccountRechargeActivity.this).inflate(R.layout.item_payment_types, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			PayTypeBean payType = payTypes.get(position);
			// Stored on the holder so the dialog's click listener can get the bean back from the
			// clicked view.
			holder.payType = payType;
			if (payType.getTypeId() == 1) {
				holder.mIvLogo.setImageResource(R.drawable.ic_wechat);
			} else if (payType.getTypeId() == 2) {
				holder.mIvLogo.setImageResource(R.drawable.ic_alipay);
			} else if (payType.getTypeId() == 3) {
				holder.mIvLogo.setImageResource(R.drawable.ic_unionpay);
			}
			holder.mTvType.setText(payType.getTypeName());
			if (selectedPosition == position) {
				holder.mIvSelected.setVisibility(View.VISIBLE);
			} else {
				holder.mIvSelected.setVisibility(View.GONE);
			}
			return convertView;
		}

		public class ViewHolder {
			@InjectView(R.id.iv_logo)
			ImageView mIvLogo;
			@InjectView(R.id.tv_type)
			TextView mTvType;
			@InjectView(R.id.iv_selected)
			ImageView mIvSelected;
			public PayTypeBean payType;

			ViewHolder(View view) {
				ButterKnife.inject(this, view);
			}
		}
	}

	/**
	 * Runs PriceTextWatcher's handling first, then enables the confirm button only when the text
	 * is a non-zero amount in an allowed form.
	 */
	class MyTextWatcher extends PriceTextWatcher {

		public MyTextWatcher(EditText editText) {
			super(editText);
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			super.onTextChanged(s, start, before, count);
			if (s.length() > 0) {
				String money = s.toString();
				// A lone "." is not a number, so the button stays off.
				if (".".equals(money)) {
					mBtnConfirm.setBackgroundResource(R.drawable.btn_invest_no_focus);
					mBtnConfirm.setEnabled(false);
				} else {
					// A trailing dot is dropped before parsing, so "12." is read as 12 and enables
					// the button.
					if (money.endsWith(".")) {
						money = money.substring(0, money.length() - 1);
					}
					// A leading 0 must be followed by a dot: "05" disables the button, while "0.5"
					// goes on to the checks below.
					if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
						if (!".".equals(s.toString().substring(1, 2))) {
							mBtnConfirm.setBackgroundResource(R.drawable.btn_invest_no_focus);
							mBtnConfirm.setEnabled(false);
							return;
						} else {
							// More than two decimals starting with "00" disable the button. For
							// "0.001", (5 - 1) - 1 = 3 > 2 and the two digits after the dot are
							// "00".
							if ((money.length() - 1) - money.indexOf(".") > 2) {
								if ("00".equals(money.substring(money.indexOf(".") + 1, money.indexOf(".") + 3))) {
									mBtnConfirm.setBackgroundResource(R.drawable.btn_invest_no_focus);
									mBtnConfirm.setEnabled(false);
									return;
								}
							}

						}
					}

					// A value that passes the checks above but parses to zero, such as "0.00",
					// keeps the button off; "3.5" turns it on.
					double doubleMoney = Double.parseDouble(money);
					if (doubleMoney == 0) {
						mBtnConfirm.setBackgroundResource(R.drawable.btn_invest_no_focus);
						mBtnConfirm.setEnabled(false);
					} else {
						mBtnConfirm.setBackgroundResource(R.drawable.btn_selector_commit);
						mBtnConfirm.setEnabled(true);
					}
				}
			} else {
				mBtnConfirm.setBackgroundResource(R.drawable.btn_invest_no_focus);
				mBtnConfirm.setEnabled(false);
			}
		}
	}

	/**
	 * Any broadcast on the payment action finishes the screen with result
	 * BaseValue.typeStatusFour, without reading the intent.
	 */
	class PaymentReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			AccountRechargeActivity.this.setResult(BaseValue.typeStatusFour);
			finish();
		}
	}

	/**
	 * Created as a field while the activity is built on the UI thread, so the message from the
	 * Alipay thread is handled there, where toasts and finish can run.
	 */
	private Handler paymentHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			PayResult payResult = new PayResult((String) msg.obj);
			String resultStatus = payResult.getResultStatus();
			// Status "9000" shows success and closes the screen, "6001" shows the cancel toast and
			// keeps the screen open, and anything else shows a failure toast.
			if (TextUtils.equals(resultStatus, "9000")) {
				showToast("支付成功");
				finish();
			} else if (TextUtils.equals(resultStatus, "6001")) {
				showToast("用户取消支付");
			} else {
				showToast("支付失败");
			}
		}
	};
}
