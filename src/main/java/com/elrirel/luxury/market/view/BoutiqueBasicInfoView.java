/*
 * Builds the gift detail header by inflating a layout, binding its widgets and filling them from
 * network replies that all arrive at one Handler, keyed by message code. The first detail reply
 * stores the gift id and the three preselected option ids, then asks for the collect count, the
 * member level and the option tree. In that tree each color entry carries its displacement options
 * and each displacement carries its style options. A grid tap narrows the lower levels and
 * re-requests the detail for the chosen combination. Collect status leaves through
 * CollectStatusInterface and the parameter HTML through a broadcast.
 */
package com.elrirel.luxury.market.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.LookMoreImagesActivity;
import com.elrirel.luxury.market.adapter.BoutiqueDetailFiltrateAdapter;
import com.elrirel.luxury.market.bean.BoutiqueDetailBean;
import com.elrirel.luxury.market.bean.BoutiqueDetailFiltrateBean;
import com.elrirel.luxury.market.bean.CollectCountBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;
import com.elrirel.luxury.market.util.VolleyUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the image area and as the item listener for the three option
 * grids, so it can tell taps apart by view id.
 */
public class BoutiqueBasicInfoView implements View.OnClickListener, AdapterView.OnItemClickListener {
	@InjectView(R.id.iv_image_main)
	ImageView mIvImageMain;
	@InjectView(R.id.tv_album_count)
	TextView mTvAlbumCount;
	@InjectView(R.id.rl_shopping_images)
	RelativeLayout mRlShoppingImages;
	@InjectView(R.id.tv_commodity_name)
	TextView mTvCommodityName;
	@InjectView(R.id.tv_price)
	TextView mTvPrice;
	@InjectView(R.id.tv_sell_price)
	TextView mTvSellPrice;
	@InjectView(R.id.tv_annual_sales)
	TextView mTvAnnualSales;
	@InjectView(R.id.tv_collect_num)
	public TextView mTvCollectNum;
	@InjectView(R.id.ll_finance_shopping)
	RelativeLayout mLlFinanceShopping;
	@InjectView(R.id.tv_selected_color)
	TextView mTvSelectedColor;
	@InjectView(R.id.tv_selected_displacement)
	TextView mTvSelectedDisplacement;
	@InjectView(R.id.tv_selected_style)
	TextView mTvSelectedStyle;
	@InjectView(R.id.gv_car_color)
	MyGridView mGvCarColor;
	@InjectView(R.id.ll_color)
	LinearLayout mLlColor;
	@InjectView(R.id.gv_car_displacement)
	MyGridView mGvCarDisplacement;
	@InjectView(R.id.ll_displacement)
	LinearLayout mLlDisplacement;
	@InjectView(R.id.gv_car_style)
	MyGridView mGvCarStyle;
	@InjectView(R.id.ll_style)
	LinearLayout mLlStyle;
	@InjectView(R.id.tv_color)
	TextView mTvColor;
	@InjectView(R.id.tv_displacement)
	TextView mTvDisplacement;
	@InjectView(R.id.tv_style)
	TextView mTvStyle;
	@InjectView(R.id.tv_vip_price)
	TextView mTvVipPrice;
	@InjectView(R.id.tv_remark)
	TextView mTvRemark;
	/**
	 * Root of the inflated layout, handed out by getView.
	 */
	private View rootView;
	private Context context;
	/**
	 * Detail record to show; it starts as the constructor argument and is replaced by the id from
	 * each filtered detail reply.
	 */
	private int detailId;
	public BoutiqueDetailBean boutiqueDetail;
	/**
	 * Set from each detail reply; the option-tree and filtered-detail requests send it.
	 */
	private int giftsId;
	/**
	 * Top level of the option tree, assigned only when the option-tree reply arrives, so it is
	 * null until then.
	 */
	private ArrayList<BoutiqueDetailFiltrateBean> colorFilters;
	private ArrayList<BoutiqueDetailFiltrateBean> displacementFilters;
	private ArrayList<BoutiqueDetailFiltrateBean> styleFilters;
	private BoutiqueDetailFiltrateAdapter colorAdapter;
	private BoutiqueDetailFiltrateAdapter displacementAdapter;
	private BoutiqueDetailFiltrateAdapter styleAdapter;
	/**
	 * Ids of the chosen color, displacement and style; 0 means no choice at that level, and all
	 * three are sent with a filtered detail request.
	 */
	private int selectedColorId;
	private int selectedDisplacementId;
	private int selectedStyleId;
	/**
	 * Latest count from the collect reply, 0 until that reply has arrived.
	 */
	public int collectCount;
	private int type;
	/**
	 * Integral amount shown in the remark line; it keeps its previous value when the member level
	 * has no matching non-empty integral.
	 */
	private String integralText = "0";
	/**
	 * 对收藏状态变化的监听
	 */
	private CollectStatusInterface collectStatusListener;

	/**
	 * The calls run in this order because injection needs the inflated view, initViews needs the
	 * injected fields, and the first request needs the adapters to exist before its replies
	 * arrive.
	 */
	public BoutiqueBasicInfoView(Context context, int detailId, int type, CollectStatusInterface listener) {
		this.context = context;
		this.detailId = detailId;
		this.type = type;
		this.collectStatusListener = listener;
		rootView = LayoutInflater.from(context).inflate(R.layout.view_boutique_basic_info, null);
		// Fills the InjectView fields above from rootView; any widget method called before this
		// would hit a null field.
		ButterKnife.inject(this, rootView);

		initViews();
		requestGiftsDetail();
	}

	/**
	 * Hides the sales and collect-count lines and wires each grid to its own adapter, with this
	 * object as the click target.
	 */
	private void initViews() {
		mTvCollectNum.setVisibility(View.GONE);
		mTvAnnualSales.setVisibility(View.GONE);
		// Created here because applySelectedFilters and onItemClick append to these lists;
		// colorFilters is instead replaced whole by the option-tree reply.
		displacementFilters = new ArrayList<>();
		styleFilters = new ArrayList<>();

		colorAdapter = new BoutiqueDetailFiltrateAdapter(context);
		mGvCarColor.setAdapter(colorAdapter);
		mGvCarColor.setOnItemClickListener(this);

		displacementAdapter = new BoutiqueDetailFiltrateAdapter(context);
		mGvCarDisplacement.setAdapter(displacementAdapter);
		mGvCarDisplacement.setOnItemClickListener(this);

		styleAdapter = new BoutiqueDetailFiltrateAdapter(context);
		mGvCarStyle.setAdapter(styleAdapter);
		mGvCarStyle.setOnItemClickListener(this);

		mRlShoppingImages.setOnClickListener(this);
	}

	/**
	 * 发送请求，获取礼品详细信息
	 */
	private void requestGiftsDetail() {
		// Asks for the detail of detailId; the reply comes back on the handler as HANDLE_WHAT1,
		// which starts the rest of the loading chain.
		JSONObject object = new JSONObject();
		try {
			object.put("detailId", detailId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String url = BaseValue.apiUrl + "gifts/get_gifts_detail";
		VolleyUtil.getInstance().request(object, url, handler, HandlerBean.HANDLE_WHAT1);
	}

	/**
	 * 获取收藏状态
	 */
	private void requestCollectCount() {
		// Sends the access token, this view's type and detailId as relatedId; the reply comes back
		// as HANDLE_WHAT4. It is sent again after every detail reply, so the count follows the
		// record currently shown.
		JSONObject object = new JSONObject();
		try {
			object.put("access_token", CommonUtil.getAccessToken(context));
			object.put("type", this.type);
			object.put("relatedId", this.detailId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String url = BaseValue.apiUrl + "collect/get_collect_count";
		VolleyUtil.getInstance().request(object, url, handler, HandlerBean.HANDLE_WHAT4);
	}

	/**
	 * 根据筛选项，重新请求礼品详情
	 */
	private void requestGiftsDetailByFilter() {
		// Uses the same endpoint as the first detail request but sends the chosen option ids plus
		// giftsId instead of detailId, and tags the reply HANDLE_WHAT3 so it takes the branch that
		// also updates detailId.
		JSONObject object = new JSONObject();
		try {
			object.put("oneId", selectedColorId);
			object.put("twoId", selectedDisplacementId);
			object.put("threeId", selectedStyleId);
			object.put("giftsId", giftsId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String url = BaseValue.apiUrl + "gifts/get_gifts_detail";
		VolleyUtil.getInstance().request(object, url, handler, HandlerBean.HANDLE_WHAT3);
	}

	/**
	 * 发送请求，获取筛选项列表
	 */
	private void requestFiltrateList() {
		// Fetches the option tree for giftsId, so it must be sent only after giftsId is known; the
		// reply comes back as HANDLE_WHAT2.
		JSONObject object = new JSONObject();
		try {
			object.put("giftsId", giftsId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String url = BaseValue.apiUrl + "gifts/get_gifts_df";
		VolleyUtil.getInstance().request(object, url, handler, HandlerBean.HANDLE_WHAT2);
	}

	/**
	 * 显示已选择的筛选项
	 */
	private void applySelectedFilters() {
		// Walks the tree one level at a time. For each level it marks the entry whose id matches
		// the stored choice and adds that entry's children to the next level's list. For example,
		// with selectedColorId 7 and colors with ids [3, 7], position 1 is highlighted and its
		// twos become the displacement options. When nothing matches, the lower lists receive
		// nothing and their sections are left untouched.
		for (int i = 0; i < colorFilters.size(); i++) {
			if (colorFilters.get(i).getFilterId() == selectedColorId) {
				colorAdapter.setSelectedPosition(i);
				mTvSelectedColor.setText(colorFilters.get(i).getContent());
				if (colorFilters.get(i).getTwos() != null && colorFilters.get(i).getTwos().size() > 0) {
					displacementFilters.addAll(colorFilters.get(i).getTwos());
				}
			}
		}
		if (displacementFilters != null && displacementFilters.size() > 0) {
			mLlDisplacement.setVisibility(View.VISIBLE);
			// The first entry's title serves as the heading for the whole level.
			mTvDisplacement.setText(displacementFilters.get(0).getTitle());
			displacementAdapter.setBeans(displacementFilters);
			for (int i = 0; i < displacementFilters.size(); i++) {
				if (displacementFilters.get(i).getFilterId() == selectedDisplacementId) {
					displacementAdapter.setSelectedPosition(i);
					mTvSelectedDisplacement.setText(displacementFilters.get(i).getContent());
					if (displacementFilters.get(i).getThrees() != null && displacementFilters.get(i).getThrees().size() > 0) {
						styleFilters.addAll(displacementFilters.get(i).getThrees());
					}
				}
			}
		}
		// Style options exist only if the matched displacement had threes, so this follows the
		// displacement loop above.
		if (styleFilters != null && styleFilters.size() > 0) {
			mLlStyle.setVisibility(View.VISIBLE);
			mTvStyle.setText(styleFilters.get(0).getTitle());
			styleAdapter.setBeans(styleFilters);
			for (int i = 0; i < styleFilters.size(); i++) {
				if (styleFilters.get(i).getFilterId() == selectedStyleId) {
					mTvSelectedStyle.setText(styleFilters.get(i).getContent());
					styleAdapter.setSelectedPosition(i);
				}
			}
		}
	}

	/**
	 * 当前图片地址
	 */
	public String imageUrl;
	/**
	 * 接受数据的handler
	 */
	Handler handler = new Handler() {

		// All replies arrive here on the thread whose Looper created the Handler, so the widget
		// updates in each branch run on that thread. Each branch expects msg.obj to be a
		// JSONObject with a "success" flag and a "json" payload.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			JSONObject obj = (JSONObject) msg.obj;
			Gson gson = new Gson();
			if (msg.what == HandlerBean.HANDLE_WHAT1) {// 获取礼品详细信息
				try {
					boolean result = obj.getBoolean("success");
					// The collect request goes out before parsing. Its reply is handled later on
					// this same thread, so it still finds boutiqueDetail assigned.
					if (result) {// 请求数据成功
						requestCollectCount();
						Type type = new TypeToken<BoutiqueDetailBean>() {
						}.getType();
						boutiqueDetail = gson.fromJson(obj.getJSONObject("json").toString(), type);

						// giftsId and the selected ids must be stored before requestFiltrateList,
						// because that request sends giftsId and its reply uses the ids to
						// highlight options.
						giftsId = boutiqueDetail.getGiftsId();
						selectedColorId = boutiqueDetail.getOneId();
						selectedDisplacementId = boutiqueDetail.getTwoId();
						selectedStyleId = boutiqueDetail.getThreeId();

						requestFiltrateList();

						// Stored in the public imageUrl field so other code can read the current
						// main image address.
						imageUrl = BaseValue.baseUrl + boutiqueDetail.getPhotoUrl();
						CommonUtil.loadImage(context, imageUrl, mIvImageMain);
						mTvCommodityName.setText(boutiqueDetail.getGiftsName());
						// The level reply reads boutiqueDetail, which is assigned above. Its
						// branch replaces the remark text set just below with the amount for the
						// member's level.
						CommonUtil.requestMemberLevel(context, handler, HandlerBean.HANDLE_WHAT5);
						if(StringUtil.isNotBlank(boutiqueDetail.getIntegra())){
							mTvRemark.setText(context.getResources().getString(R.string.tv_integral_price_remark, boutiqueDetail.getIntegra()));
						}else{
							mTvRemark.setText(context.getString(R.string.tv_integral_price_remark, String.valueOf(0)));
						}
						// OR-ing the flag keeps the paint's existing flags. Because the flag stays
						// on the paint, the filtered-detail branch does not set it again.
						mTvSellPrice.getPaint().setFlags(mTvSellPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
						mTvSellPrice.setText(boutiqueDetail.getOriginalPrice());
						// Both price fields must be non-blank to format a price; otherwise the
						// line shows the integral price template with 0.
						if(StringUtil.isNotBlank(boutiqueDetail.getIonePrice()) && StringUtil.isNotBlank(boutiqueDetail.getIthreePrice())){
							String price = StringUtils.formatVipPrice(context, boutiqueDetail.getIonePrice(), boutiqueDetail.getIthreePrice());
							mTvPrice.setText(price);
						}else {
							mTvPrice.setText(context.getString(R.string.tv_integral_price, String.valueOf(0)));
						}
						mTvAnnualSales.setText(context.getResources().getString(R.string.tx_annual_sales, boutiqueDetail.getSellCount()));
						// collectCount is usually still its old value here; the collect reply sets
						// this text again once it arrives.
						mTvCollectNum.setText(context.getResources().getString(R.string.tx_collect_num, BoutiqueBasicInfoView.this.collectCount));
						mTvAlbumCount.setText(context.getString(R.string.tx_album_count, boutiqueDetail.getAlbumCount()));
					
						mTvVipPrice.setText(StringUtils.formatVipPrice(context, boutiqueDetail.getOnePrice(), boutiqueDetail.getFivePrice()));
						
						// Sends the parameter HTML under this action name, so only receivers
						// registered for the same action string get it.
						Intent intent = new Intent("com.elrirel.app.luxurymarket.param");
						intent.putExtra("paramHtml", boutiqueDetail.getParamHtml());
						context.sendBroadcast(intent);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (msg.what == HandlerBean.HANDLE_WHAT2) {// 获取筛选项列表
				try {
					boolean result = obj.getBoolean("success");
					if (result) {// 请求数据成功
						Type type = new TypeToken<ArrayList<BoutiqueDetailFiltrateBean>>() {
						}.getType();
						// Reads the "ones" array inside "json"; when the array is empty, the color
						// section and applySelectedFilters are skipped.
						colorFilters = gson.fromJson(obj.getJSONObject("json").getJSONArray("ones").toString(), type);
						if (colorFilters != null && colorFilters.size() > 0) {
							mLlColor.setVisibility(View.VISIBLE);
							mTvColor.setText(colorFilters.get(0).getTitle());
							colorAdapter.setBeans(colorFilters);
							applySelectedFilters();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (msg.what == HandlerBean.HANDLE_WHAT3) {// 根据筛选项，重新请求礼品详情
				try {
					boolean result = obj.getBoolean("success");
					if (result) {// 请求数据成功
						Type type = new TypeToken<BoutiqueDetailBean>() {
						}.getType();
						boutiqueDetail = gson.fromJson(obj.getJSONObject("json").toString(), type);
						// detailId takes the id of the variant just returned, so the collect
						// request below and the image screen opened by onClick use the new record.
						// The selected ids and option lists are not changed here.
						detailId = boutiqueDetail.getDetailId();
						giftsId = boutiqueDetail.getGiftsId();
						requestCollectCount();

						String photoUrl = BaseValue.baseUrl + boutiqueDetail.getPhotoUrl();
						CommonUtil.loadImage(context, photoUrl, mIvImageMain);
						mTvCommodityName.setText(boutiqueDetail.getGiftsName());
						mTvSellPrice.setText(boutiqueDetail.getOriginalPrice());
						if(StringUtil.isNotBlank(boutiqueDetail.getIonePrice()) && StringUtil.isNotBlank(boutiqueDetail.getIthreePrice())){
							String price = StringUtils.formatVipPrice(context, boutiqueDetail.getIonePrice(), boutiqueDetail.getIthreePrice());
							mTvPrice.setText(price);
						}else {
							mTvPrice.setText(context.getString(R.string.tv_integral_price, String.valueOf(0)));
						}
						CommonUtil.requestMemberLevel(context, handler, HandlerBean.HANDLE_WHAT5);
						mTvAnnualSales.setText(context.getResources().getString(R.string.tx_annual_sales, boutiqueDetail.getSellCount()));
						mTvCollectNum.setText(context.getResources().getString(R.string.tx_collect_num, BoutiqueBasicInfoView.this.collectCount));
						mTvAlbumCount.setText(context.getString(R.string.tx_album_count, boutiqueDetail.getAlbumCount()));
						
						mTvVipPrice.setText(StringUtils.formatVipPrice(context, boutiqueDetail.getOnePrice(), boutiqueDetail.getFivePrice()));

						Intent intent = new Intent("com.elrirel.app.luxurymarket.param");
						intent.putExtra("paramHtml", boutiqueDetail.getParamHtml());
						context.sendBroadcast(intent);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (msg.what == HandlerBean.HANDLE_WHAT4) {// 获取收藏状态
				try {
					boolean result = obj.getBoolean("success");
					// Both values stay 0 when the request fails, and the listener below is still
					// called with them.
					int collectId = 0;
					int isCollect = 0;
					if (result) {// 请求数据成功
						Type type = new TypeToken<CollectCountBean>() {
						}.getType();
						CollectCountBean collectCountBean = gson.fromJson(obj.getJSONObject("json").toString(), type);
						isCollect = collectCountBean.getIsCollect();
						BoutiqueBasicInfoView.this.collectCount = collectCountBean.getCollectCount();
						collectId = collectCountBean.getCollectId();

						mTvCollectNum.setText(context.getResources().getString(R.string.tx_collect_num, BoutiqueBasicInfoView.this.collectCount));
					} else {
						if (obj.has("json")) {
							String info = obj.getString("json");
							// A "9999" payload clears the stored login and hands off to the
							// token-expired handling.
							if (info.equals("9999")) {
								CommonUtil.clearLoginInfo(context);
								CommonUtil.handleTokenExpired(context);
							}
						}
					}
					// Called on success and on failure alike, with the current detailId and
					// boutiqueDetail.
					collectStatusListener.onCollectStatusChanged(isCollect, detailId, collectId, boutiqueDetail);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (msg.what == HandlerBean.HANDLE_WHAT5) {
				try {
					boolean result = obj.getBoolean("success");
					if (result) {

						JSONObject json = obj.getJSONObject("json");
						// Only levels 1, 2 and 3 change integralText, and only when that level's
						// integral is non-empty; otherwise the previous text stays, starting at
						// "0". For example, level 2 with a second integral of "300" shows the
						// remark with "300".
						int currentLevel = json.getInt("level");
						// 按会员等级选择对应的积分
						if (1 == currentLevel) {
							if (!TextUtils.isEmpty(boutiqueDetail.getFirstIntegra())) {
								integralText = boutiqueDetail.getFirstIntegra();
							}
						} else if (2 == currentLevel) {
							if (!TextUtils.isEmpty(boutiqueDetail.getSecondIntegra())) {
								integralText = boutiqueDetail.getSecondIntegra();
							}
						} else if (3 == currentLevel) {
							if (!TextUtils.isEmpty(boutiqueDetail.getThirdIntegra())) {
								integralText = boutiqueDetail.getThirdIntegra();
							}
						}
						mTvRemark.setText(context.getResources().getString(R.string.tv_integral_price_remark, integralText));
					} else {
						if (obj.has("json")) {
							String info = obj.getString("json");
							// Unlike the collect branch, this branch does not clear the stored
							// login before the token-expired handling; any other failure without a
							// json payload shows the server's msg as a toast.
							if (info.equals("9999"))
								CommonUtil.handleTokenExpired(context);
						}else{
							String msg2 = obj.getString("msg");
							Toast.makeText(context, msg2, Toast.LENGTH_SHORT).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * 返回view对象
	 */
	public View getView() {
		// The layout was inflated with a null parent, so this root gets its layout params from
		// whatever container it is added to.
		return rootView;
	}

	/**
	 * Opens the image screen for the current detailId, which may already be a filtered variant's
	 * id, with goodsType set to 5.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_shopping_images:
			Intent intent = new Intent(context, LookMoreImagesActivity.class);
			intent.putExtra("detailId", detailId);
			intent.putExtra("goodsType", 5);
			context.startActivity(intent);
			break;

		default:
			break;
		}
	}

	/**
	 * Reads the tapped cell's filter id and text from the ViewHolder stored in its tag. A color
	 * tap rebuilds the displacement and style levels, and a displacement tap rebuilds the style
	 * level. Each rebuilt level defaults to its first entry. For example, picking a color whose
	 * twos are ids [11, 12] sets selectedDisplacementId to 11 and loads entry 11's threes as style
	 * options. A level with no options gets id 0, empty text and a hidden section. After the
	 * switch, every tap sends a filtered detail request with the resulting ids.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		BoutiqueDetailFiltrateAdapter.ViewHolder holder = (BoutiqueDetailFiltrateAdapter.ViewHolder) view.getTag();
		switch (adapterView.getId()) {
		case R.id.gv_car_color:
			// Both lower lists are emptied first because the loops below only append to them.
			displacementFilters.clear();
			styleFilters.clear();
			selectedColorId = holder.filterId;
			colorAdapter.setSelectedPosition(position);
			mTvSelectedColor.setText(holder.content);
			for (int i = 0; i < colorFilters.size(); i++) {
				if (colorFilters.get(i).getFilterId() == selectedColorId) {
					if (colorFilters.get(i).getTwos() != null && colorFilters.get(i).getTwos().size() > 0) {
						displacementFilters.addAll(colorFilters.get(i).getTwos());
					}
				}
			}
			if (displacementFilters != null && displacementFilters.size() > 0) {
				mLlDisplacement.setVisibility(View.VISIBLE);
				// The displacement and style adapters get new beans only when their list is
				// non-empty; when it is empty the section is hidden instead.
				displacementAdapter.setBeans(displacementFilters);
				selectedDisplacementId = displacementFilters.get(0).getFilterId();
				mTvSelectedDisplacement.setText(displacementFilters.get(0).getContent());
				for (int i = 0; i < displacementFilters.size(); i++) {
					if (displacementFilters.get(i).getFilterId() == selectedDisplacementId) {
						displacementAdapter.setSelectedPosition(i);
						if (displacementFilters.get(i).getThrees() != null && displacementFilters.get(i).getThrees().size() > 0) {
							styleFilters.addAll(displacementFilters.get(i).getThrees());
						}
					}
				}
			} else {
				selectedDisplacementId = 0;
				mTvSelectedDisplacement.setText("");
				mLlDisplacement.setVisibility(View.GONE);
			}
			if (styleFilters != null && styleFilters.size() > 0) {
				mLlStyle.setVisibility(View.VISIBLE);
				styleAdapter.setBeans(styleFilters);
				selectedStyleId = styleFilters.get(0).getFilterId();
				mTvSelectedStyle.setText(styleFilters.get(0).getContent());
			} else {
				selectedStyleId = 0;
				mTvSelectedStyle.setText("");
				mLlStyle.setVisibility(View.GONE);
			}

			break;
		case R.id.gv_car_displacement:
			selectedDisplacementId = holder.filterId;
			displacementAdapter.setSelectedPosition(position);
			mTvSelectedDisplacement.setText(holder.content);
			// Only the style level depends on the displacement, so the color choice and the
			// displacement list are kept.
			styleFilters.clear();
			for (int i = 0; i < displacementFilters.size(); i++) {
				if (displacementFilters.get(i).getFilterId() == selectedDisplacementId) {
					displacementAdapter.setSelectedPosition(i);
					if (displacementFilters.get(i).getThrees() != null && displacementFilters.get(i).getThrees().size() > 0) {
						styleFilters.addAll(displacementFilters.get(i).getThrees());
					}
				}
			}
			styleAdapter.setBeans(styleFilters);
			if (styleFilters.size() > 0) {
				mLlStyle.setVisibility(View.VISIBLE);
				selectedStyleId = styleFilters.get(0).getFilterId();
				mTvSelectedStyle.setText(styleFilters.get(0).getContent());
			} else {
				selectedStyleId = 0;
				mTvSelectedStyle.setText("");
				mLlStyle.setVisibility(View.GONE);
			}
			break;
		case R.id.gv_car_style:
			// Style is the last level, so only its own choice changes.
			selectedStyleId = holder.filterId;
			styleAdapter.setSelectedPosition(position);
			mTvSelectedStyle.setText(holder.content);

			break;

		default:
			break;
		}
		requestGiftsDetailByFilter();
	}

	/**
	 * 收藏状态变化接口。
	 */
	public interface CollectStatusInterface {

		/**
		 * isCollect and collectId are the server values on success and 0 when the collect request
		 * failed; detailId is the record the count was asked for.
		 */
		void onCollectStatusChanged(int isCollect, int detailId, int collectId, BoutiqueDetailBean bean);

	}

}
