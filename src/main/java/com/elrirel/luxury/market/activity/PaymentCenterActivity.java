/*
 * Runs checkout for one order or a cart of orders: it reads the amounts from the launching intent,
 * fetches the wallet balance and the integral-to-cash rule, and lets the user pay by WeChat,
 * Alipay, wallet or integral alone. Every server call goes through VolleyUtil and replies on
 * responseHandler, where the message code picks the next step, so each payment is a chain of
 * request and reply rather than straight-line calls. Each payment choice first sets payMode and
 * fetches the user's integral balance, and the chosen payment starts only when that balance covers
 * the required integral. Wallet and integral-only payments end with an order status update whose
 * success reply sets the result and closes the screen, while a broadcast on the payment action
 * closes it through PaymentReceiver. Fields such as price, integral, cashRate and loadingDialog
 * are shared between these callbacks, so their values depend on which replies have already
 * arrived.
 */
package com.elrirel.luxury.market.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.alipay.sdk.app.PayTask;
import com.common.sdk.utils.Des3;
import com.common.sdk.utils.SpUtils;
import com.common.sdk.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.CashBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.IntegralStoreBean;
import com.elrirel.luxury.market.bean.OrderDetailBean;
import com.elrirel.luxury.market.bean.PayResult;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.dialog.CommonDialog;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.MD5Util;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.elrirel.luxury.market.view.RoundDialog;
import com.elrirel.luxury.market.view.WeiboDialogUtils;
import com.elrirel.luxury.market.view.gridpasswordview.GridPasswordView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付中心
 */
public class PaymentCenterActivity extends BaseCompatActivity implements View.OnClickListener {
	/**
	 * Fields marked with InjectView are filled by the view injector from the
	 * activity_payment_center ids and are read directly in initView.
	 */
	@InjectView(R.id.ll_back)
	LinearLayout              mLlBack;
	@InjectView(R.id.tv_title)
	TextView                  mTvTitle;
	@InjectView(R.id.ll_top_title)
	LinearLayout              mLlTopTitle;
	@InjectView(R.id.rl_wx)
	RelativeLayout            mRlWx;
	@InjectView(R.id.rl_aliPay)
	RelativeLayout            mRlAliPay;
	@InjectView(R.id.rl_union_pay)
	RelativeLayout            mRlUnionPay;
	@InjectView(R.id.tv_need_pay)
	TextView                  mTvNeedPay;
	/**
	 * Shows the fee-adjusted integral computed when the cash-rule reply arrives, not the raw value
	 * from the intent.
	 */
	@InjectView(R.id.tv_need_integral)
	TextView                  mTvNeedIntegral;//合计消耗积分
	@InjectView(R.id.ll_payment_type)
	LinearLayout              mLlPaymentType;
	@InjectView(R.id.btn_pay_integral)
	Button                    mBtnPayIntegral;
	@InjectView(R.id.tv_balance)
	TextView                  mTvBalance;//可用余额
	@InjectView(R.id.rl_wallet_balance)
	RelativeLayout            mRlWalletBalance;//钱包支付
	/**
	 * Created in initView without an app id; the id is registered only when a prepay reply
	 * arrives, just before the request is sent.
	 */
	private IWXAPI            wxApi;
	/**
	 * Starts as the intent extra, becomes the sum of order prices for a cart, and is then
	 * normalized by formatPlain; it is the amount sent to every payment channel and checked
	 * against the wallet balance.
	 */
	private String            price;//支付的总价格
	/**
	 * Holds the intent extra until the cash-rule reply overwrites it with the fee-adjusted amount
	 * that the integral-balance check compares against.
	 */
	private String            integral;//支付的总积分
	private String            productName;//支付的产品名称
	/**
	 * The intent's "type" extra; mapped to shopType in initView and sent as the order type in a
	 * single-order wallet payment.
	 */
	private int               payType;//支付类别
	private String            relatedId;
	private String            orderNo;//订单号
	/**
	 * Registered in initView and unregistered in onDestroy.
	 */
	private PaymentReceiver   paymentReceiver;
	/**
	 * Non-null only when the intent carries a cart; every request builder branches on it and sends
	 * one entry per order instead of the single orderNo.
	 */
	private List<OrderDetailBean> orders;
	/**
	 * Decides whether a successful update refreshes the cart and returns RESULT_OK, or returns
	 * typeStatusSix with shopType.
	 */
	private boolean fromShoppingCart;
	private int orderMode;// 0单个订单支付  1多个订单支付，即为购物车支付
	/**
	 * 20 or 23 depending on payType, left at 0 for any other type; sent as the status of order
	 * updates and wallet payments and returned to the caller.
	 */
	private int shopType;
	private int                 payMode;//支付方式 1:银联支付，2：微信支付，3：支付宝支付，4：钱包支付，5：全额积分支付
	/**
	 * One field shared by all requests: each new loading dialog replaces the reference, so a close
	 * call only reaches the latest one.
	 */
	private Dialog              loadingDialog;
	/**
	 * Set by the cash-rule reply; the integral values sent by updateOrderStatus are divided by it.
	 */
	private String              cashRate;//现金比例
	private GridPasswordView    passwordView;
	private RoundDialog         passwordDialog;
	/**
	 * Cash plus reward balance as text; stays null until the balance reply arrives.
	 */
	private String              walletBalance;
	/**
	 * Raw integral before fee and rate, either the intent extra or the cart's summed integrals;
	 * the rate calculation reads it, so a repeated rate reply does not compound the fee.
	 */
	private String              totalIntegral;//总积分
	/**
	 * Percentage added to totalIntegral in the rate calculation, read as counterFee / 100.
	 */
	private String              counterFee;//手续费
	String                      defaultCode = "00";
	/**
	 * Receives the Alipay result string from the payment thread; only what 1 is handled, and the
	 * status code alone decides the outcome.
	 */
	private Handler alipayHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					PayResult payResult = new PayResult((String) msg.obj);
					payResult.getResult();
					Gson gson = new Gson();
					String resultStatus = payResult.getResultStatus();
					// 9000 returns typeStatusSix and closes the screen; 8000 only shows a toast
					// and keeps the screen open; any other status is silent.
					if (TextUtils.equals(resultStatus, "9000")) {
						Toast.makeText(PaymentCenterActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
						setResult(BaseValue.typeStatusSix);
						finish();
					} else if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(PaymentCenterActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
					}
					break;
			}
		}
	};
	/**
	 * Single callback for every request on this screen: message.what says which request replied
	 * and obj holds its parsed JSON response.
	 */
	Handler responseHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			super.handleMessage(message);
			JSONObject jo = (JSONObject) message.obj;
			// Reply to updateOrderStatus, the last step of the wallet, integral-only and
			// activity-result payments.
			if (message.what == HandlerBean.HANDLE_WHAT1) {
				try {
					WeiboDialogUtils.closeDialog(loadingDialog);
					if (jo.getBoolean("success")) {
						// A cart payment asks the cart to refresh and returns RESULT_OK; a single
						// order returns typeStatusSix with shopType instead.
						if (fromShoppingCart) {
							sendBroadcast(new Intent("com.elrirel.luxury.market.refresh.shoppingCart"));//刷新购物车状态
							setResult(Activity.RESULT_OK);
							finish();
						} else {
							Intent intent = new Intent();
							intent.putExtra("shopType", shopType);
							setResult(BaseValue.typeStatusSix, intent);
							finish();
						}
					} else {
						String msg = jo.getString("msg");
						Toast.makeText(PaymentCenterActivity.this, msg, Toast.LENGTH_SHORT).show();
						// A "json" value of "9999" on failure is handled as an expired login.
						if (jo.has("json") && jo.getString("json").equals("9999")) {
							CommonUtil.handleTokenExpired(PaymentCenterActivity.this);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (message.what == HandlerBean.HANDLE_WHAT2) {
				WeiboDialogUtils.closeDialog(loadingDialog);
				try {
					boolean success = jo.getBoolean("success");
					if (success) {
						JSONObject json = jo.getJSONObject("json");
						try {
							PayReq req = new PayReq();
							req.appId = json.getString("appid");
							req.partnerId = json.getString("partnerid");
							req.prepayId = json.getString("prepayid");
							req.nonceStr = json.getString("noncestr");
							req.timeStamp = json.getString("timestamp");
							req.packageValue = "Sign=WXPay";
							req.sign = json.getString("sign");
							// wxApi was built without an app id, so it is registered here with the
							// server's app id before the request is sent.
							wxApi.registerApp(req.appId);
							wxApi.sendReq(req);
						} catch (Exception e) {
							Log.e("PAY_GET", "异常：" + e.getMessage());
							Toast.makeText(PaymentCenterActivity.this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
						}
					} else {
						String msg = jo.getString("msg");
						Toast.makeText(PaymentCenterActivity.this, msg, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (message.what == HandlerBean.HANDLE_WHAT4) {
				try {
					WeiboDialogUtils.closeDialog(loadingDialog);
					if (jo.getBoolean("success")) {
						JSONObject json = jo.getJSONObject("json");
						String orderInfo = json.getString("orderInfo");
						startAlipay(orderInfo);
					} else {
						String msg = jo.getString("msg");
						Toast.makeText(PaymentCenterActivity.this, msg, Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (message.what == HandlerBean.HANDLE_WHAT5) {//请求积分余额
				Gson gson = new Gson();
				try {
					if (jo.getBoolean("success")) {
						JSONObject json = jo.getJSONObject("json");
						Type type = new TypeToken<IntegralStoreBean>() {}.getType();
						if (json.has("integraUserBalanceDetail")) {
							IntegralStoreBean integralStoreBean = gson.fromJson(json.getJSONObject("integraUserBalanceDetail").toString(), type);
							String integraBalance = integralStoreBean.getIntegraBalance();//用户积分余额
							//与需要消耗的总积分进行比较
							if (Double.parseDouble(integral) <= Double.parseDouble(integraBalance)) {
								// Wallet payment closes the loader here because it now waits for
								// the password; modes 2, 3 and 5 leave it open until their own
								// request replies.
								switch (payMode) {
									case 2:
										payWeixin();
										break;
									case 3:
										payAlipay();
										break;
									case 4:
										WeiboDialogUtils.closeDialog(loadingDialog);
										showPasswordDialog();
										break;
									case 5:
										updateOrderStatus();
										break;
								}
								
							} else {
								WeiboDialogUtils.closeDialog(loadingDialog);
								showInsufficientIntegralDialog();
							}
						} else {
							WeiboDialogUtils.closeDialog(loadingDialog);
							showInsufficientIntegralDialog();
						}
					} else {
						WeiboDialogUtils.closeDialog(loadingDialog);
						CommonUtil.handleTokenExpired(PaymentCenterActivity.this);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (message.what == HandlerBean.HANDLE_WHAT6) {//钱包支付
				try {
					boolean success = jo.getBoolean("success");
					String msg = jo.getString("msg");
					Toast.makeText(PaymentCenterActivity.this, msg, Toast.LENGTH_SHORT).show();
					if (success) {
						updateOrderStatus();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (message.what == HandlerBean.HANDLE_WHAT7) {//校验用户钱包支付密码
				try {
					WeiboDialogUtils.closeDialog(loadingDialog);
					if (jo.getBoolean("success")) {
						payWallet();
						passwordDialog.dismiss();
					} else {
						if (passwordView != null) {
							passwordView.clearPassword();
						}
						String msg = jo.getString("msg");
						Toast.makeText(PaymentCenterActivity.this, msg, Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (message.what == HandlerBean.HANDLE_WHAT8) {//获取积分兑换现金比例
				try {
					WeiboDialogUtils.closeDialog(loadingDialog);
					Gson mGson = new Gson();
					if (jo.getBoolean("success")) {
						JSONObject json = jo.getJSONObject("json");
						Type type = new TypeToken<IntegralStoreBean>() {}.getType();
						IntegralStoreBean integralStoreBean = mGson.fromJson(json.getJSONObject("integraCashRuleDetail").toString(), type);
						cashRate = integralStoreBean.getCash();//1元兑换几个积分
						counterFee = integralStoreBean.getCounterFee();//手续费
						Log.e("PaymentCenter", String.valueOf(counterFee));
						// If counterFee is null, integral and the displayed value keep their
						// earlier contents.
						if (counterFee != null) {
							double counterFeeNum = Double.parseDouble(counterFee);
							if (StringUtil.isNotEmpty(cashRate)) {
								// integral = (1 + counterFee / 100) × totalIntegral / cashRate;
								// e.g. fee 5, total 200 and rate 2 give 1.05 × 200 / 2 = 105.
								integral = StringUtils.formatPlain(Double.toString(((counterFeeNum / 100d) + 1) * Double.parseDouble(totalIntegral) / Double.parseDouble(cashRate)));
								mTvNeedIntegral.setText(StringUtils.formatPrice(integral));
							} else {
								// Without a rate no integral can be computed, so the screen
								// closes.
								Toast.makeText(PaymentCenterActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
								PaymentCenterActivity.this.finish();
							}
						}
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (message.what == HandlerBean.HANDLE_WHAT9) {//获取用户钱包余额
				try {
					Gson mGson = new Gson();
					if (jo.getBoolean("success")) {
						JSONObject json = jo.getJSONObject("json");
						CashBean cashBean = mGson.fromJson(json.getJSONObject("userCashUserBalanceDetail").toString(), CashBean.class);
						if (StringUtil.isNotEmpty(cashBean.getCashBalance()) && StringUtil.isNotEmpty(cashBean.getRewardBalance())) {
							double cashBalance = Double.parseDouble(cashBean.getCashBalance());
							double rewardBalance = Double.parseDouble(cashBean.getRewardBalance());
							double balance = cashBalance + rewardBalance;
							walletBalance = Double.toString(balance);
							mTvBalance.setText(getString(R.string.tv_available_balance, StringUtils.formatPrice(walletBalance)));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (message.what == HandlerBean.HANDLE_WHAT10) {
				try {
					if (jo.getBoolean("success")) {
						ToastUtil.show("success");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	};
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_payment_center;
	}
	
	@Override
	protected void initView(Bundle savedInstanceState) {
		CommonUtil.initWindow(this);
		CommonUtil.initTopTitle(this, mLlTopTitle);
		mTvTitle.setText(getTitle());
		wxApi = WXAPIFactory.createWXAPI(this, null);
		paymentReceiver = new PaymentReceiver();
		registerReceiver(paymentReceiver, new IntentFilter("com.elrirel.luxury.market.payment"));
		Intent intent = getIntent();
		price = intent.getStringExtra("price");
		integral = intent.getStringExtra("integral");
		orderNo = intent.getStringExtra("orderNo");
		payType = intent.getIntExtra("type", 0);
		relatedId = intent.getStringExtra("relatedId");
		productName = getString(R.string.tx_luxury_product);
		// The presence of "orders" switches to cart mode, where price and totalIntegral are
		// recomputed by summing the orders, e.g. prices 10.5 and 4.5 give 15.0 before formatPlain
		// normalizes it.
		orders = (ArrayList<OrderDetailBean>) intent.getSerializableExtra("orders");
		fromShoppingCart = intent.getBooleanExtra("isShoppingCart", false);
		// Set before the cart branch so that a single order keeps the intent's integral as its raw
		// total.
		totalIntegral = integral;//总积分取的积分
		if (null != orders) {
			orderMode = 1;
			double payMoney = 0, payIntegral = 0;
			for (OrderDetailBean order : orders) {
				payMoney += Double.parseDouble(order.getTotalIntentPrice());
				payIntegral += Double.parseDouble(order.getTotalIntegral());
			}
			price = Double.toString(payMoney);
			totalIntegral = Double.toString(payIntegral);
		}
		price = StringUtils.formatPlain(price);
		mTvNeedPay.setText(StringUtils.formatPrice(price));//加千分号，保留俩位小数
		// A zero price offers only the integral-only button, any other price the channel list;
		// price must be numeric here.
		if (Double.parseDouble(price) == 0) {
			mBtnPayIntegral.setVisibility(View.VISIBLE);
		} else {
			mLlPaymentType.setVisibility(View.VISIBLE);
		}
		
		// Types 1, 2, 3, 6 and 7 map to 20, types 4 and 5 to 23, and any other type leaves
		// shopType at 0.
		switch (payType) {
			case 1:
			case 2:
			case 3:
			case 6:
			case 7:
				shopType = 20;
				break;
			case 4:
			case 5:
				shopType = 23;
				break;
		}
		
		mLlBack.setOnClickListener(this);
		mBtnPayIntegral.setOnClickListener(this);
		mRlWx.setOnClickListener(this);
		mRlUnionPay.setOnClickListener(this);
		mRlAliPay.setOnClickListener(this);
		mRlWalletBalance.setOnClickListener(this);
		// Both requests are sent without waiting for each other; their replies arrive as WHAT9 and
		// WHAT8.
		getWalletBalance();
		getIntegralCashRule();
	}
	
	//获取积分兑换现金比例
	private void getIntegralCashRule() {
		// Opens the loader and asks for the cash rule with an empty body; the WHAT8 reply sets
		// cashRate, counterFee and the displayed integral.
		loadingDialog = WeiboDialogUtils.createLoadingDialog(this, getString(R.string.loading));
		JSONObject jsonObject = new JSONObject();
		String url = BaseValue.apiUrl + "integra/get_integra_cash_rule_api";
		VolleyUtil.getInstance().request(jsonObject, url, responseHandler, HandlerBean.HANDLE_WHAT8);
	}
	
	//获取钱包余额
	private void getWalletBalance() {
		JSONObject jsonObject = new JSONObject();
		try {
			// Without an access token the user is sent to login and no balance request is made.
			if (CommonUtil.getAccessToken(this) != null) {
				jsonObject.put("access_token", CommonUtil.getAccessToken(this));
			} else {
				CommonUtil.goToLogin(this);
				return;
			}
		} catch (Exception e) {
		}
		String url = BaseValue.apiUrl + "cash/get_cash_user_balance_api";
		VolleyUtil.getInstance().request(jsonObject, url, responseHandler, HandlerBean.HANDLE_WHAT9);
	}
	
	//请求用户积分余额
	private void getIntegralBalance() {
		// First step of every payment choice; its WHAT5 reply decides whether the chosen payMode
		// proceeds.
		loadingDialog = WeiboDialogUtils.createLoadingDialog(this, getString(R.string.loading));
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("access_token", CommonUtil.getAccessToken(PaymentCenterActivity.this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String url = BaseValue.apiUrl + "integra/get_integra_user_balance_api";
		VolleyUtil.getInstance().request(jsonObject, url, responseHandler, HandlerBean.HANDLE_WHAT5);
	}
	
	/**
	 * 订单修改状态
	 */
	private void updateOrderStatus() {
		// Cart orders each send their own integral divided by cashRate, e.g. 200 with rate 2 gives
		// 100; a single order uses integral and productName instead.
		JSONObject jo = new JSONObject();
		try {
			jo.put("userId", SpUtils.getInt("userId", -1));
			jo.put("status", shopType);
			jo.put("orderPayType", "2");
			jo.put("payMode", payMode);//用户支付方式
			jo.put("type", payMode);
			JSONArray array = new JSONArray();
			if (null != orders) {
				for (OrderDetailBean order : orders) {
					JSONObject object = new JSONObject();
					object.put("orderNo", order.getOrderNo());
					object.put("integra", StringUtils.formatPlain(Double.toString(Double.parseDouble(order.getTotalIntegral()) / Double.parseDouble(cashRate))));
					object.put("remark", order.getRemark());
					array.put(object);
				}
			} else {
				JSONObject object = new JSONObject();
				object.put("orderNo", orderNo);
				object.put("integra", StringUtils.formatPlain(Double.toString(Double.parseDouble(integral) / Double.parseDouble(cashRate))));
				object.put("remark", productName);
				array.put(object);
			}
			jo.put("orderList", array);
			
			
			// The plain JSON is replaced by a one-field object holding its Des3 ciphertext; the
			// other payment requests wrap their payloads the same way.
			String data = jo.toString();
			String body = Des3.encrypt(data);
			jo = new JSONObject();
			jo.put("body", body);
		} catch (Exception e) {
			e.printStackTrace();
			WeiboDialogUtils.closeDialog(loadingDialog);
			return;
		}
		String url = BaseValue.apiUrl + "order/update_order_status";
		VolleyUtil.getInstance().request(jo, url, responseHandler, HandlerBean.HANDLE_WHAT1);
	}
	
	/**
	 * 微信支付
	 */
	public void payWeixin() {
		JSONObject jo = new JSONObject();
		try {
			if (null != orders) {
				// Cart order numbers are joined with a trailing "&" after each, e.g. "A1&B2&".
				StringBuilder sb = new StringBuilder();
				for (OrderDetailBean order : orders) {
					sb.append(order.getOrderNo()).append("&");
				}
				jo.put("orderNo", sb.toString());
			} else {
				jo.put("orderNo", orderNo);
			}
			// Amount is sent in cents: 12.34 becomes 1234 after rounding, whereas payAlipay sends
			// the decimal price as it is.
			jo.put("money", Math.round(Double.parseDouble(price) * 100));
			jo.put("isNewEdition", true);
			jo.put("body", productName);
			jo.put("access_token", SpUtils.getString("access_token", null));
			String data = jo.toString();
			String body = Des3.encrypt(data);
			jo = new JSONObject();
			jo.put("body", body);
			String url = BaseValue.apiUrl + "weixin/unifyorder";
			VolleyUtil.getInstance().request(jo, url, responseHandler, HandlerBean.HANDLE_WHAT2);
		} catch (Exception e) {
		}
	}
	
	/**
	 * 支付宝支付
	 */
	public void payAlipay() {
		JSONObject jo = new JSONObject();
		try {
			if (null != orders) {
				StringBuilder sb = new StringBuilder();
				for (OrderDetailBean order : orders) {
					sb.append(order.getOrderNo()).append("&");
				}
				jo.put("orderNo", sb.toString());
			} else {
				jo.put("orderNo", orderNo);
			}
			jo.put("money", Double.parseDouble(price));
			jo.put("body", productName);//商品描述
			jo.put("detail", productName + "的详情");//订单详情
			jo.put("access_token", SpUtils.getString("access_token", null));
			String data = jo.toString();
			String body = Des3.encrypt(data);
			jo = new JSONObject();
			jo.put("body", body);
			String url = BaseValue.apiUrl + "pay/get_alipay_config_app";
			// The reply arrives as WHAT4, which passes orderInfo to startAlipay.
			VolleyUtil.getInstance().request(jo, url, responseHandler, HandlerBean.HANDLE_WHAT4);
		} catch (Exception e) {
		}
	}
	
	/**
	 * 支付宝启动
	 */
	public void startAlipay(final String orderInfo) {
		// PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread and posts
		// the result string back as what 1 to alipayHandler, which was created on the main thread.
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(PaymentCenterActivity.this);
				String result = alipay.pay(orderInfo, true);
				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				alipayHandler.sendMessage(msg);
			}
		};
		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
	
	/**
	 * 钱包支付
	 */
	public void payWallet() {
		// Cart orders each carry their own cash, type and relatedId; a single order uses price,
		// payType, relatedId and productName. The reply arrives as WHAT6.
		JSONObject jo = new JSONObject();
		try {
			jo.put("access_token", CommonUtil.getAccessToken(this));
			jo.put("status", shopType);
			JSONArray array = new JSONArray();
			if (null != orders) {
				for (OrderDetailBean order : orders) {
					JSONObject object = new JSONObject();
					object.put("orderNo", order.getOrderNo());
					object.put("cash", StringUtils.formatPlain(order.getTotalIntentPrice()));
					object.put("type", order.getType());
					object.put("relatedId", order.getRelatedId());
					object.put("remark", order.getRemark());
					array.put(object);
				}
			} else {
				JSONObject object = new JSONObject();
				object.put("orderNo", orderNo);
				object.put("cash", price);
				object.put("type", payType);
				object.put("relatedId", relatedId);
				object.put("remark", productName);
				array.put(object);
			}
			jo.put("orderList", array);
			
			String data = jo.toString();
			String body = Des3.encrypt(data);
			jo = new JSONObject();
			jo.put("body", body);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = BaseValue.apiUrl + "order/wallet_defray";
		VolleyUtil.getInstance().request(jo, url, responseHandler, HandlerBean.HANDLE_WHAT6);
	}
	
	/**
	 * 支付积分余额不足弹框
	 */
	private void showInsufficientIntegralDialog() {
		CommonUtil.showSingleButtonDialog(this, "您的积分余额不足", "离开", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				// Leaving returns typeStatusEight, and in cart mode the cart is asked to refresh
				// first.
				setResult(BaseValue.typeStatusEight);
				if (1 == orderMode) {
					sendBroadcast(new Intent("com.elrirel.luxury.market.refresh.shoppingCart"));
				}
				finish();
				dialogInterface.dismiss();
			}
		});
	}
	
	/**
	 * 显示钱包支付密码
	 */
	private void showPasswordDialog() {
		LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_withdraw_money_password, null);
		// Kept in fields so that the WHAT7 reply can clear the grid on failure and dismiss the
		// dialog on success.
		passwordView = ((GridPasswordView) view.findViewById(R.id.gp_password));
		TextView tv_cash = (TextView) view.findViewById(R.id.tv_cash);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		ImageView iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);
		
		tv_title.setText("钱包支付");
		// The amount shown is the already formatted text of mTvNeedPay.
		tv_cash.setText(getString(R.string.tv_integral_price, mTvNeedPay.getText().toString().trim()));
		passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
			@Override
			public void onTextChanged(String psw) {
				
			}
			
			@Override
			public void onInputFinished(String psw) {
				// Verification starts only when the grid reports finished, non-empty input.
				if (StringUtil.isNotEmpty(psw)) {
					verifyPayPassword(psw);
				}
			}
		});
		passwordDialog = new RoundDialog(this, 0, 0, view, R.style.dialog);
		passwordDialog.show();
		iv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				passwordDialog.dismiss();
			}
		});
	}
	
	/**
	 * 钱包支付密码校验
	 */
	private void verifyPayPassword(String psw) {
		// Without a token, the loader just opened is closed again and the user is sent to login.
		loadingDialog = WeiboDialogUtils.createLoadingDialog(PaymentCenterActivity.this, getString(R.string.loading));
		JSONObject jsonObject = new JSONObject();
		try {
			if (CommonUtil.getAccessToken(this) != null) {
				jsonObject.put("access_token", CommonUtil.getAccessToken(this));
			} else {
				CommonUtil.goToLogin(this);
				WeiboDialogUtils.closeDialog(loadingDialog);
				return;
			}
			// The password is sent only as its MD5 digest.
			jsonObject.put("payPassword", MD5Util.md5(psw));
		} catch (Exception e) {
		}
		String url = BaseValue.apiUrl + "cash/get_pay_password_api";
		VolleyUtil.getInstance().request(jsonObject, url, responseHandler, HandlerBean.HANDLE_WHAT7);
	}
	
	/**
	 * Desc：离开对话框
	 */
	private void showExitDialog() {
		CommonDialog commonDialog = new CommonDialog(this);
		commonDialog.setMessage("确认退出支付吗？");
		commonDialog.setCanceledOnTouchOutside(true);
		commonDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		commonDialog.setPositiveButton("离开", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Same result and cart refresh as the insufficient-integral dialog.
				setResult(BaseValue.typeStatusEight);
				if (1 == orderMode) {
					sendBroadcast(new Intent("com.elrirel.luxury.market.refresh.shoppingCart"));
				}
				finish();
			}
		});
		commonDialog.show();
	}
	
	
	@Override
	public void onClick(View v) {
		// Each channel records payMode before the shared integral check, because the WHAT5 reply
		// dispatches on it.
		switch (v.getId()) {
			case R.id.rl_wallet_balance:
				payMode = 4;
				// When getPayPasswordState returns "0", the wallet password screen opens instead
				// of the payment.
				if ("0".equals(CommonUtil.getPayPasswordState(this))) {
					Intent intent = new Intent(PaymentCenterActivity.this, WalletPasswordActivity.class);
					intent.putExtra("passwordType", 0);
					startActivity(intent);
				} else {
					if (StringUtil.isNotEmpty(walletBalance) && StringUtil.isNotEmpty(price)) {
						// The wallet must cover the price, e.g. 50.0 against 45 proceeds, and only
						// then is the integral balance checked.
						if (Double.parseDouble(walletBalance) >= Double.parseDouble(price)) {
							getIntegralBalance();
						} else {
							Toast.makeText(PaymentCenterActivity.this, "钱包可用余额不足", Toast.LENGTH_SHORT).show();
						}
					}
				}
				break;
			case R.id.rl_wx:// 微信支付
				payMode = 2;
				getIntegralBalance();
				break;
			case R.id.rl_aliPay:// 支付宝支付
				payMode = 3;
				getIntegralBalance();
				break;
			case R.id.rl_union_pay: //银联支付
				payMode = 1;
				getIntegralBalance();
				break;
			case R.id.btn_pay_integral://积分全额支付
				payMode = 5;
				getIntegralBalance();
				break;
			case R.id.ll_back:
				showExitDialog();
				break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the receiver registered in initView.
		if (paymentReceiver != null) {
			unregisterReceiver(paymentReceiver);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any returned intent with a "pay_result" extra is read as a payment result whatever the
		// requestCode; "success" marks the orders paid through updateOrderStatus.
		if (data != null) {
			String result = data.getExtras().getString("pay_result");
			if (result.equalsIgnoreCase("success")) {
				Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
				updateOrderStatus();
			} else if (result.equalsIgnoreCase("fail")) {
				Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
			} else if (result.equalsIgnoreCase("cancel")) {
				Toast.makeText(this, "取消支付", Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * Any broadcast on the payment action counts as a completed payment: it refreshes the cart
	 * when needed and returns typeStatusSix with shopType.
	 */
	class PaymentReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (fromShoppingCart) {
				sendBroadcast(new Intent("com.elrirel.luxury.market.refresh.shoppingCart"));//刷新购物车状态
			}
			Intent mIntent = new Intent();
			mIntent.putExtra("shopType", shopType);
			PaymentCenterActivity.this.setResult(BaseValue.typeStatusSix, mIntent);
			finish();
		}
	}
	
	/**
	 * 退出提示框
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the same exit confirmation as the top-left back control.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
		}
		return false;
	}
}
