/*
 * A form where the user leaves a name and a message, sent either as a consultation (type 1) or an
 * appointment request (type 2). The kind comes from the "type" intent extra. `initView` picks
 * labels by that type and wires the click listeners. `onClick` checks both fields, disables the
 * submit button and calls `submitAdvisory` or `submitService`. Each of these builds a JSON body
 * with the access token and posts it through `VolleyUtil`, with `handler` as the callback under
 * `HANDLE_WHAT1`. The handler closes the loading dialog, then either confirms and finishes the
 * screen or re-enables the button and shows the server's message.
 */
package com.elrirel.luxury.market.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.elrirel.luxury.market.view.WeiboDialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HoldsServiceActivity extends BaseCompatActivity implements View.OnClickListener {

	/**
	 * 1 means consultation and 2 means appointment. It defaults to 0 when the extra is absent;
	 * other values keep the layout's default labels and make submit send no request.
	 */
	private int serviceType;

	/**
	 * Replaced on every submit. It is closed by the handler when a reply arrives, or directly when
	 * there is no access token.
	 */
	private Dialog loadingDialog;
	/**
	 * Set only when the screen is opened for a specific commodity; `submitAdvisory` uses it with
	 * `commodityType` to decorate the message.
	 */
	private String commodityName;
	private int commodityType;
	@InjectView(R.id.ll_back)
	LinearLayout mLlBack;
	@InjectView(R.id.ll_top_title)
	LinearLayout mLlTopTitle;
	@InjectView(R.id.tv_title)
	TextView mTvTitle;
	@InjectView(R.id.ll_dial)
	LinearLayout mLlDial;
	@InjectView(R.id.et_name)
	EditText mEtName;
	@InjectView(R.id.et_content)
	EditText mEtContent;
	@InjectView(R.id.btn_submit)
	Button mBtnSubmit;
	@InjectView(R.id.ll_vip_dial)
	LinearLayout mLlVipDial;
	@InjectView(R.id.tv_hot_line)
	TextView mTvHotLine;
	@InjectView(R.id.tv_dialing)
	TextView mTvDialing;
	@InjectView(R.id.tv_menu_name)
	TextView mTvMenuName;

	/**
	 * Appended to `BaseValue.apiUrl` for appointment requests; consultations use
	 * "holds/add_advisory" instead.
	 */
	private final String addServicePath = "holds/add_holds_service";

	@Override
	protected int getLayoutId() {
		return R.layout.activity_appointment;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		CommonUtil.initWindow(this);
		CommonUtil.initTopTitle(this,mLlTopTitle);
		Intent intent = getIntent();
		serviceType = intent.getIntExtra("type", 0);
		commodityName = intent.getStringExtra("commodityName");
		commodityType = intent.getIntExtra("commodityType",0);
		// Type 1 swaps the title, button, dial caption and hotline text for consultation strings.
		// Type 2 keeps the layout's button and hotline texts and uses the activity's own label as
		// the title.
		if (1 == serviceType) {
			mTvTitle.setText(getResources().getString(R.string.tx_service_consult));
			mBtnSubmit.setText(getResources().getString(R.string.tx_submit_message));
			mTvDialing.setText(getString(R.string.tx_dial_consult));
			mTvHotLine.setText(getString(R.string.tx_consult_hot_line));
			mTvMenuName.setText("我的咨询");
		} else if (2 == serviceType) {
			mTvTitle.setText(getTitle());
			mTvMenuName.setText("我的预约");
		}
		// The menu entry is shown for every type and opens the list of the user's past entries of
		// the same kind.
		mTvMenuName.setVisibility(View.VISIBLE);
		mTvMenuName.setOnClickListener(this);
		mLlBack.setOnClickListener(this);
		mLlDial.setOnClickListener(this);
		mBtnSubmit.setOnClickListener(this);
		mLlVipDial.setOnClickListener(this);

	}

	/**
	 * Created as a field of the activity, so it is bound to the main thread's looper and its
	 * replies can touch views. `msg.obj` is expected to be the response JSONObject; only
	 * `HANDLE_WHAT1` is acted on.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			JSONObject json = (JSONObject) msg.obj;
			String errorMsg;
			try {
				if (msg.what == HandlerBean.HANDLE_WHAT1) {
					// The dialog is closed before any JSON is read, so a reply without "success"
					// still dismisses it.
					WeiboDialogUtils.closeDialog(loadingDialog);
					boolean success = json
							.getBoolean("success");
					if (success) {

						if (1 == serviceType) {
							Toast.makeText(HoldsServiceActivity.this,
									"留言成功,我们会尽快电话联系您！", Toast.LENGTH_SHORT).show();
						} else if (2 == serviceType) {
							Toast.makeText(HoldsServiceActivity.this,
									"预约成功,我们会尽快电话联系您！", Toast.LENGTH_SHORT).show();
						}

						finish();
					} else {
						// Re-enabled only on failure so the user can correct and resend; on
						// success the activity finishes instead.
						mBtnSubmit.setEnabled(true);
						errorMsg = json.getString("msg");
						Toast.makeText(HoldsServiceActivity.this, errorMsg, Toast.LENGTH_SHORT).show();

						// A "json" field equal to "9999" is handed to
						// `CommonUtil.handleTokenExpired` after the error toast.
						if (json.has("json")&&json.getString("json").equals("9999")){
							CommonUtil.handleTokenExpired(HoldsServiceActivity.this);
						}
					}
				}

			} catch (JSONException e) {
				// Parse errors are only printed; no toast is shown for them.
				e.printStackTrace();
			}

		}

	};

	/**
	 * 提交预约服务
	 */
	private void submitService() {
		// The dialog is created before the token check, which is why the no-token branch must
		// close it and also re-enable the button that `onClick` disabled.
		loadingDialog = WeiboDialogUtils
				.createLoadingDialog(HoldsServiceActivity.this, getString(R.string.tx_submitting));
		JSONObject jsonObject = new JSONObject();
		try {
			// Without a token the login screen is opened, and nothing is posted.
			if (CommonUtil.getAccessToken(this) != null) {
				jsonObject.put("access_token", CommonUtil.getAccessToken(this));
			} else {
				CommonUtil.goToLogin(this);
				WeiboDialogUtils.closeDialog(loadingDialog);
				mBtnSubmit.setEnabled(true);
				return;
			}
			jsonObject.put("name", mEtName.getText().toString());
			jsonObject.put("messageContent", mEtContent.getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// For example, the URL becomes `BaseValue.apiUrl` followed by "holds/add_holds_service".
		final String path = BaseValue.apiUrl + addServicePath;
		VolleyUtil.getInstance().request(jsonObject, path, handler,
				HandlerBean.HANDLE_WHAT1);

	}

	/**
	 * 提交服务咨询
	 */
	private void submitAdvisory() {
		// Same flow as `submitService`: dialog, token check, post to `handler`. It differs only in
		// the endpoint and in how the message text is built.
		loadingDialog = WeiboDialogUtils
				.createLoadingDialog(HoldsServiceActivity.this, getString(R.string.tx_submitting));
		JSONObject jsonObject = new JSONObject();
		try {
			if (CommonUtil.getAccessToken(this) != null) {
				jsonObject.put("access_token", CommonUtil.getAccessToken(this));
			} else {
				CommonUtil.goToLogin(this);
				WeiboDialogUtils.closeDialog(loadingDialog);
				mBtnSubmit.setEnabled(true);
				return;
			}
			jsonObject.put("name", mEtName.getText().toString());
			String msg = mEtContent.getText().toString();
			// When opened for a commodity, the typed text is formatted into
			// `tv_consult_commodity_name` together with the commodity name. Commodity type 3
			// additionally gets "【二手豪车】" put in front, so the message reads "【二手豪车】" followed by
			// the formatted string.
			if (commodityName != null) {
				msg = getString(R.string.tv_consult_commodity_name, commodityName, mEtContent.getText().toString());
				if (commodityType == 3) {
					msg = "【二手豪车】" +msg;
				}
			}
			jsonObject.put("messageContent", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final String path = BaseValue.apiUrl + "holds/add_advisory";
		VolleyUtil.getInstance().request(jsonObject, path, handler,
				HandlerBean.HANDLE_WHAT1);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_back:
				finish();
				break;
			// `ACTION_DIAL` only opens the dialer with the number filled in; it places no call.
			// Both dial rows use the same number.
			case R.id.ll_dial:
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
						+ "0000-00000000"));
				startActivity(intent);
				break;
			case R.id.ll_vip_dial:
				Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
						+ "0000-00000000"));
				startActivity(intent1);
				break;
			case R.id.btn_submit:
				// `TextUtils.isEmpty` rejects only zero-length text, so a name or message of
				// spaces passes.
				if (TextUtils.isEmpty(mEtName.getText())) {
					Toast.makeText(HoldsServiceActivity.this, "请留下您的姓名", Toast.LENGTH_SHORT).show();
					return;
				}

				if (TextUtils.isEmpty(mEtContent.getText())) {
					Toast.makeText(HoldsServiceActivity.this, "请输入留言内容", Toast.LENGTH_SHORT).show();
					return;
				}
				// Disabled before sending to block repeated taps while a request is pending.
				mBtnSubmit.setEnabled(false);
				if (1 == serviceType) {
					submitAdvisory();
				} else if (2 == serviceType) {
					submitService();
				}
				break;
			case R.id.tv_menu_name:
				Intent intent2 = new Intent(HoldsServiceActivity.this, MeHoldsServiceActivity.class);
				// Passes the current `serviceType` on, so the list screen shows consultations or
				// appointments to match this form.
				intent2.putExtra("type", serviceType);
				startActivity(intent2);
				break;
		}
	}
}
