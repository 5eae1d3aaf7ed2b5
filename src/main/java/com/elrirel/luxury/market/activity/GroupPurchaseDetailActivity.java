/*
 * Shows one group-purchase activity and lets the user apply for it, collect or uncollect it, open
 * its album or contact service. The group id and cutoff date come from the launching intent. Each
 * onResume sends a detail request and a collect-count request through VolleyUtil, and every
 * response lands in the single handler, which tells them apart by msg.what. The detail response
 * fills groupPurchase and the views and sets the apply button's state, while collect responses
 * keep collectStatus and collectId current. Click handlers read that shared state, so clicks that
 * need groupPurchase do nothing until a detail response has succeeded.
 */
package com.elrirel.luxury.market.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.CollectCountBean;
import com.elrirel.luxury.market.bean.GroupPurchaseBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.ShoppingCartBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.DateUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.elrirel.luxury.market.view.WaitsDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupPurchaseDetailActivity extends BaseCompatActivity implements View.OnClickListener {
	@InjectView(R.id.ll_back)
	LinearLayout mLlBack;

	@InjectView(R.id.tv_title)
	TextView mTvTitle;

	@InjectView(R.id.ll_top_title)
	LinearLayout mLlTopTitle;

	@InjectView(R.id.btn_apply)
	Button btnApply;

	@InjectView(R.id.iv_collect)
	ImageView mIvCollect;

	@InjectView(R.id.tv_collect)
	TextView mTvCollect;

	@InjectView(R.id.ll_collect)
	LinearLayout mLlCollect;

	@InjectView(R.id.ll_service_consult)
	LinearLayout mLlServiceConsult;

	@InjectView(R.id.tv_deadline)
	TextView mTvDeadline;

	@InjectView(R.id.tv_activity_date)
	TextView mTvActivityDate;

	@InjectView(R.id.participate_people)
	TextView mParticipatePeople;

	@InjectView(R.id.group_purchase_people)
	TextView mGroupPurchasePeople;

	@InjectView(R.id.iv_car_photo)
	ImageView mIvCarPhoto;

	@InjectView(R.id.tv_profile)
	TextView mTvProfile;

	@InjectView(R.id.iv_photo_album)
	ImageView mIvPhotoAlbum;
	
	@InjectView(R.id.tv_photo_num)
	TextView mTvPhotoNum;

	@InjectView(R.id.tv_car_model)
	TextView mTvCarModel;
	
	@InjectView(R.id.tv_group_purchase_location)
	TextView mTvGroupPurchaseLocation;

	@InjectView(R.id.tv_group_title)
	TextView mTvGroupTitle;

	/**
	 * 1 means the item is collected, as set from the collect-count response; onClick picks delete
	 * or add from this value.
	 */
	private int collectStatus;
	/**
	 * Id sent to collect/delete_collect; it holds 0 until a collect-count response has been
	 * parsed.
	 */
	private int collectId;
	private String groupId;
	/**
	 * Cutoff from the intent, reformatted to yyyy-MM-dd HH:mm:ss so DateUtil.isPast can test it
	 * when the detail arrives.
	 */
	private String cutoffDate;
	/**
	 * Null until a successful detail response; the apply, album and service clicks check it before
	 * use.
	 */
	private GroupPurchaseBean groupPurchase;
	/**
	 * Shown when a detail request starts and dismissed on any handler message, including collect
	 * responses.
	 */
	private WaitsDialog loadingDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_group_purchase_detail;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		CommonUtil.initWindow(this);
		CommonUtil.initTopTitle(this, mLlTopTitle);
		loadingDialog = new WaitsDialog(this, getString(R.string.loading));
		mTvTitle.setText(getTitle());
		mLlBack.setOnClickListener(this);
		btnApply.setOnClickListener(this);
		mLlCollect.setOnClickListener(this);
		mLlServiceConsult.setOnClickListener(this);
		mIvPhotoAlbum.setOnClickListener(this);
		// Extras are read here, before onResume, because both requests sent from onResume carry
		// groupId.
		loadIntentExtras();
	}

	private void loadIntentExtras() {
		Intent extras = getIntent();
		groupId = extras.getStringExtra("groupId");
		cutoffDate = DateUtil.formatDateString(extras.getStringExtra("cutoffDate"), "yyyy-MM-dd HH:mm:ss");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both requests run on every resume, so returning from login or an order screen refreshes
		// the button and collect state.
		requestGroupDetail();
		requestCollectCount();
	}

	/**
	 * 申请
	 */
	private void goToConfirmOrder() {
		// Without a token the user is sent to login and no order screen opens.
		if (CommonUtil.getAccessToken(this) != null) {
			Intent intent = new Intent(this, ConfirmOrderActivity.class);
			intent.putExtra("imageUrl", BaseValue.baseUrl + groupPurchase.getPhotoUrl());
			intent.putExtra("productName", groupPurchase.getCommodityName());
			intent.putExtra("shoppingCartType", 7);
			intent.putExtra("shoppingNum", 1);// 数量默认为1
			intent.putExtra("shoppingType", 3);
			intent.putExtra("cash", groupPurchase.getIntentPrice());
			intent.putExtra("integral", groupPurchase.getIntegra());
			// 关联ID
			intent.putExtra("relatedId", groupPurchase.getGroupId());
			// 总价格 = 现金 + 积分
			if (StringUtil.isNotEmpty(groupPurchase.getIntegra()) && StringUtil.isNotEmpty(groupPurchase.getCash())
					&& Double.parseDouble(groupPurchase.getIntegra()) > 0) {
				// Example: intentPrice "100" and integra "20" give totalPrice "120.0", because
				// Double.toString keeps one decimal. When integra is empty, zero or negative, or
				// cash is empty, the intentPrice text is passed unchanged.
				double tempTotalPrice1 = Double.parseDouble(groupPurchase.getIntentPrice());
				double tempTotalPrice2 = Double.parseDouble(groupPurchase.getIntegra());
				intent.putExtra("totalPrice", Double.toString(tempTotalPrice1 + tempTotalPrice2));

			} else {
				intent.putExtra("totalPrice", groupPurchase.getIntentPrice());

			}
			intent.putExtra("groupId", groupId);
			startActivity(intent);
		} else {
			CommonUtil.goToLogin(this);
		}

	}

	/**
	 * 请求拼团详情
	 */
	private void requestGroupDetail() {
		// The dialog is shown before the request is built and is dismissed by the handler when a
		// response message arrives.
		loadingDialog.show();
		JSONObject jsonObject = new JSONObject();
		try {
			// The token is optional here, so a user who is not logged in still gets the detail.
			if (CommonUtil.getAccessToken(this) != null) {
				jsonObject.put("access_token", CommonUtil.getAccessToken(this));
			}

			jsonObject.put("groupId", groupId);
			String urlStr = BaseValue.apiUrl + "group/get_group_buy_detail";
			VolleyUtil.getInstance().request(jsonObject, urlStr, handler, HandlerBean.HANDLE_WHAT1);
		} catch (Exception e) {

		}
	}

	/**
	 * A no-argument Handler binds to the looper of the thread that creates it; created with the
	 * activity on the main thread, it runs the view updates below on the UI thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loadingDialog.dismiss();
			// Every branch expects msg.obj to be the JSONObject response that VolleyUtil passes
			// back.
			JSONObject jo = (JSONObject) msg.obj;
			/**
			 * 拼团活动详情
			 */
			if (msg.what == HandlerBean.HANDLE_WHAT1) {
				try {
					boolean success = jo.getBoolean("success");
					jo.getString("msg");
					Type type = new TypeToken<ArrayList<GroupPurchaseBean>>() {
					}.getType();
					if (success) {
						Gson gson = new Gson();
						JSONObject jsonObject = jo.getJSONObject("json").getJSONObject("groupBuyDetail");
						// Parses json.groupBuyDetail into the shared bean that the click handlers
						// read later.
						groupPurchase = gson.fromJson(jsonObject.toString(), GroupPurchaseBean.class);
						Integer numberPeople = groupPurchase.getNumberPeople(); // 总人数
						Integer participatePeople = groupPurchase.getParticipatePeople();// 参与人数

						// Button states are tested in order: past cutoff first, then full, then
						// already joined, then open, and the first match wins. Counts are compared
						// with equals, and two null counts also count as full.
						if (DateUtil.isPast(cutoffDate)) {
							// 已经过期
							btnApply.setText("\u5df2\u8fc7\u671f");
							btnApply.setBackgroundResource(R.drawable.btn_invest_no_focus);
							btnApply.setEnabled(false);
						} else if (participatePeople == null ? numberPeople == null
								: participatePeople.equals(numberPeople)) {
							// 报名人数已满
							btnApply.setText("\u62a5\u540d\u4eba\u6570\u5df2\u6ee1");
							btnApply.setBackgroundResource(R.drawable.btn_invest_no_focus);
							btnApply.setEnabled(false);
						} else if (groupPurchase.getIsParticipate() != null) {// 已报名
							// "0" leaves the button enabled so a user who joined but has not paid
							// can reach the order; "1" disables it. Any other non-null value
							// leaves the button's text and state as they were.
							if ("0".equals(groupPurchase.getIsParticipate())) {
								btnApply.setText("\u5df2\u62a5\u540d(\u672a\u4ed8\u6b3e)");
								btnApply.setEnabled(true);
							} else if ("1".equals(groupPurchase.getIsParticipate())) {
								btnApply.setText("\u5df2\u62a5\u540d");
								btnApply.setBackground(getResources().getDrawable(R.drawable.btn_invest_no_focus));
								btnApply.setEnabled(false);
							}
						} else {
							btnApply.setText(getString(R.string.tv_apply));
							btnApply.setEnabled(true);
						}

						mTvGroupTitle.setText(groupPurchase.getTitle());
						mTvDeadline.setText(groupPurchase.getCutoffDate());
						// Start and end are joined with two dashes; a null part shows as the text
						// null.
						String startDate = groupPurchase.getStartDate() + "--" + groupPurchase.getEndDate();
						mTvActivityDate.setText(startDate);

						// Both image paths are relative and prefixed with baseUrl: the album
						// thumbnail uses photoUrl and the large picture uses image.
						String namePhotoUrl = BaseValue.baseUrl + groupPurchase.getPhotoUrl();
						String modelPhotoUrl = BaseValue.baseUrl + groupPurchase.getImage();
						CommonUtil.loadImage(GroupPurchaseDetailActivity.this, modelPhotoUrl, mIvCarPhoto);// 车模图片
						CommonUtil.loadImage(GroupPurchaseDetailActivity.this, namePhotoUrl, mIvPhotoAlbum);
						mTvCarModel.setText(groupPurchase.getCommodityName());// 车模型
						// 活动地址
						setFormattedText(R.string.tx_group_purchase_address, groupPurchase.getLocation(), mTvGroupPurchaseLocation);
						// 车型简介
						setFormattedText(R.string.tx_group_purchase_introduce, groupPurchase.getRemark(), mTvProfile);

						// Example: 3 participants of 10 gives "3/10", and setParticipateText
						// colours the "3"; a null count shows as "null".
						String participateText = participatePeople + "/" + numberPeople;
						// 参与人数/总人数
						setParticipateText(participateText, mParticipatePeople);
						mTvPhotoNum.setText(getString(R.string.tx_album_count, groupPurchase.getAlbumCount()));
					} else {
						// On failure, a json value of "9999" is passed to handleTokenExpired; any
						// other failure leaves the screen as it was.
						if (jo.has("json")) {
							if (jo.getString("json").equals("9999")) {
								CommonUtil.handleTokenExpired(GroupPurchaseDetailActivity.this);
							}
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (msg.what == HandlerBean.HANDLE_WHAT2) {
				try {
					boolean success = jo.getBoolean("success");
					if (success) {
						Intent intent = new Intent(GroupPurchaseDetailActivity.this, ConfirmOrderActivity.class);
						intent.putExtra("imageUrl", BaseValue.baseUrl + groupPurchase.getPhotoUrl());
						intent.putExtra("productName", groupPurchase.getCommodityName());
						intent.putExtra("shoppingCartType", 7);
						intent.putExtra("shoppingNum", 1);// 数量默认为1
						intent.putExtra("shoppingType", 3);
						intent.putExtra("cash", groupPurchase.getIntentPrice());
						// 关联ID
						intent.putExtra("relatedId", groupPurchase.getGroupId());
						intent.putExtra("totalPrice", groupPurchase.getIntentPrice());
						startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (msg.what == HandlerBean.HANDLE_WHAT3) {
				try {
					boolean success = jo.getBoolean("success");
					String message = jo.getString("msg");
					if (success) {
						// The broadcast lets any listening collect list refresh; the count request
						// that follows updates the icon and re-enables the collect button.
						Intent intent = new Intent("com.elrirel.luxury.market.MeCollectActivity");
						GroupPurchaseDetailActivity.this.sendBroadcast(intent);
						requestCollectCount();
						Toast.makeText(GroupPurchaseDetailActivity.this, message, Toast.LENGTH_SHORT).show();
					} else {
						if (jo.has("json")) {
							if (jo.getString("json").equals("9999")) {
								CommonUtil.handleTokenExpired(GroupPurchaseDetailActivity.this);
							} else {
								Toast.makeText(GroupPurchaseDetailActivity.this, message, Toast.LENGTH_SHORT).show();
							}
						}
						// On failure no count request follows, so the button is re-enabled here
						// whether or not a json field was present.
						mLlCollect.setEnabled(true);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else if (msg.what == HandlerBean.HANDLE_WHAT4) {
				try {
					boolean success = jo.getBoolean("success");
					if (success) {
						Type type = new TypeToken<CollectCountBean>() {

						}.getType();
						Gson gson = new Gson();
						String json = jo.getJSONObject("json").toString();
						CollectCountBean collectCountBean = gson.fromJson(json, type);

						// collectStatus and collectId are saved here and decide whether the next
						// collect tap adds or deletes.
						collectStatus = collectCountBean.getIsCollect();
						collectId = collectCountBean.getCollectId();
						if (1 == collectStatus) {
							mTvCollect.setText("\u5df2\u6536\u85cf");
							mIvCollect.setSelected(true);
						} else {
							mTvCollect.setText("\u52a0\u5165\u6536\u85cf");
							mIvCollect.setSelected(false);
						}

					} else {
						if (jo.has("json")) {
							if (jo.getString("json").equals("9999")) {
								CommonUtil.handleTokenExpired(GroupPurchaseDetailActivity.this);
							} else {
								String message = jo.getString("msg");
								Toast.makeText(GroupPurchaseDetailActivity.this, message, Toast.LENGTH_SHORT).show();
							}
						}
					}
					// Re-enabled on every parsed count response, success or not, which ends the
					// lock set in onClick.
					mLlCollect.setEnabled(true);

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
	};

	/**
	 * 加入收藏
	 */
	private void addCollect() {
		JSONObject jsonObject = new JSONObject();
		try {
			// Add and delete both need a token. Without one they open login and re-enable the
			// button disabled by onClick, since no response will come to do it.
			if (CommonUtil.getAccessToken(this) != null) {
				jsonObject.put("access_token", CommonUtil.getAccessToken(this));
			} else {
				// Login is opened, and nothing is sent.
				CommonUtil.goToLogin(this);
				mLlCollect.setEnabled(true);
				return;
			}
			jsonObject.put("type", BaseValue.levelFive);
			jsonObject.put("relatedId", groupId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String urlStr = BaseValue.apiUrl + "collect/add_collect";
		VolleyUtil.getInstance().request(jsonObject, urlStr, handler, HandlerBean.HANDLE_WHAT3);
	}

	/**
	 * 收藏统计
	 */
	private void requestCollectCount() {
		JSONObject jsonObject = new JSONObject();
		try {
			// Unlike add and delete, the count is requested without a token check; a null token
			// just leaves access_token out, because JSONObject.put with a null value removes the
			// key.
			jsonObject.put("access_token", CommonUtil.getAccessToken(this));
			jsonObject.put("type", BaseValue.levelFive);
			jsonObject.put("relatedId", groupId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String urlStr = BaseValue.apiUrl + "collect/get_collect_count";
		VolleyUtil.getInstance().request(jsonObject, urlStr, handler, HandlerBean.HANDLE_WHAT4);
	}

	/**
	 * 取消收藏
	 */
	private void deleteCollect() {
		JSONObject jsonObject = new JSONObject();
		try {
			if (CommonUtil.getAccessToken(this) != null) {
				jsonObject.put("access_token", CommonUtil.getAccessToken(this));
			} else {
				CommonUtil.goToLogin(this);
				mLlCollect.setEnabled(true);
				return;
			}
			jsonObject.put("type", BaseValue.levelFive);
			// collectIds carries the single id from the last count response.
			jsonObject.put("collectIds", collectId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String urlStr = BaseValue.apiUrl + "collect/delete_collect";
		VolleyUtil.getInstance().request(jsonObject, urlStr, handler, HandlerBean.HANDLE_WHAT3);
	}

	/**
	 * Formats the string resource with text and colours everything after its last colon. Example:
	 * a resource producing "Address:Hall A" colours "Hall A"; with no colon, lastIndexOf gives -1,
	 * so the whole string is coloured. Returns the formatted text.
	 */
	private String setFormattedText(int resourceId, String text, TextView textView) {
		int color = getResources().getColor(R.color.dark_gray);
		String objFormat = getResources().getString(resourceId, text);
		textView.setText(StringUtils.highlight(objFormat, color, objFormat.lastIndexOf(":") + 1, objFormat.length()));
		return objFormat;
	}

	/**
	 * Colours the part before the slash. Example: "3/10" colours index 0 up to 1, which is the
	 * "3".
	 */
	private void setParticipateText(String participateText, TextView textView) {
		int color = getResources().getColor(R.color.main_color);
		textView.setText(StringUtils.highlight(participateText, color, 0, participateText.indexOf("/")));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;

		case R.id.ll_collect:
			if (CommonUtil.getAccessToken(this) != null) {
				// Disabled until a collect response arrives, so repeated taps cannot send a second
				// add or delete in the meantime.
				mLlCollect.setEnabled(false);
				if (1 == collectStatus) {
					deleteCollect();
				} else {
					addCollect();
				}
			} else {
				CommonUtil.goToLogin(this);
			}
			break;

		case R.id.ll_service_consult:
			if (CommonUtil.getAccessToken(this) != null) {
				Intent intent = new Intent(GroupPurchaseDetailActivity.this, HoldsServiceActivity.class);
				intent.putExtra("type", 1);
				// The service screen still opens before the detail loads, just without a commodity
				// name.
				if (groupPurchase != null) {
					intent.putExtra("commodityName", groupPurchase.getTitle());
				}
				startActivity(intent);

			} else {
				CommonUtil.goToLogin(this);
			}
			break;

		case R.id.iv_photo_album:
			if (groupPurchase != null) {
				Intent intent = new Intent(this, ShoppingImagesActivity.class);
				intent.putExtra("groupId", groupPurchase.getGroupId());
				intent.putExtra("goodsType", 4);
				startActivity(intent);
			}
			break;

		case R.id.btn_apply:
			// 详情尚未加载成功
			if (groupPurchase == null) {
				break;
			}
			// Any non-null participation flag, paid or not, opens the existing order detail
			// instead of starting a new order.
			if (groupPurchase.getIsParticipate() != null) {// "已报名"
				ShoppingCartBean shoppingCartBean = new ShoppingCartBean();
				shoppingCartBean.setOrderNo(groupPurchase.getOrderNo());
				shoppingCartBean.setPhotoUrl(groupPurchase.getPhotoUrl());
				shoppingCartBean.setTitle(groupPurchase.getTitle());
				Intent intent = new Intent(this, OrderDetailActivity.class);
				// 购物车详情
				intent.putExtra("orderDetail", shoppingCartBean);
				intent.putExtra("typeId", 7);
				startActivity(intent);
				return;
			}
			// Only reached when the user has not joined, and after the null check above, so
			// goToConfirmOrder can rely on groupPurchase being set.
			goToConfirmOrder();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
