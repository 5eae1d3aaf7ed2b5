/*
 * Screen for picking a car: a letter-indexed brand list, plus a right-hand drawer that shows the
 * chosen brand's series and then, depending on the integer "type" extra, filter grids or a list of
 * styles. Each load method sends a JSON request through VolleyUtil with the shared handler and a
 * what code, and the handler parses the reply on the main thread into the list and map fields and
 * hands them to adapters. Clicks move the flow forward: a brand opens the drawer and loads its
 * series, and a series loads filters (type 1), compare or compute styles (types 2 and 3), or
 * returns at once (type 5). Type 4 broadcasts the brand instead of opening the drawer. The ids and
 * names chosen so far are returned through setResult from the confirm button or a style row, while
 * closing the drawer resets the series and per-type state so the next brand starts empty.
 */
package com.elrirel.luxury.market.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.MyApplication;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.CarDetailItemAdapter;
import com.elrirel.luxury.market.adapter.SelectCarsStyleAdapter;
import com.elrirel.luxury.market.adapter.SelectCarsTypeAdapter;
import com.elrirel.luxury.market.adapter.SelectedCarBrandAdapter;
import com.elrirel.luxury.market.bean.CommodityBrandBean;
import com.elrirel.luxury.market.bean.FiltrateBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.SelectCarDetailBean;
import com.elrirel.luxury.market.bean.SelectCarThirdBean;
import com.elrirel.luxury.market.bean.SelectCarTypeBean;
import com.elrirel.luxury.market.bean.SelectedBrandCarsBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.PinyinUtil;
import com.elrirel.luxury.market.util.StringUtils;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.elrirel.luxury.market.view.BladeView;
import com.elrirel.luxury.market.view.MyGridView;
import com.elrirel.luxury.market.view.PinnedHeaderListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectCarTypeActivity extends BaseCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Fields annotated with InjectView stay package-private so the generated injector can assign
	 * them directly; they are null until the injector runs.
	 */
	@InjectView(R.id.ll_back)
	LinearLayout						mLlBack; // 返回
	@InjectView(R.id.tv_title)
	TextView							mTvTitle; // 标题
	@InjectView(R.id.ll_top_title)
	LinearLayout						mLlTopTitle; // 标题条
	@InjectView(R.id.dl_select_cars)
	DrawerLayout						mDlSelectCars; // 抽屉布局
	@InjectView(R.id.lv_selected_cars)
	ListView							mLvSelectedCars; // 所示品牌的所有车系
	@InjectView(R.id.lv_select_car)
	PinnedHeaderListView				mLvSelectCar; // 选择品牌列表
	@InjectView(R.id.bv_letter_list)
	BladeView							mBvLetterList; // 字母索引表
	@InjectView(R.id.iv_car_brand_logo)
	ImageView							mIvCarBrandLogo; // 车系品牌logo
	@InjectView(R.id.tv_car_brand_name)
	TextView							mTvCarBrandName; // 车系品牌名称
	@InjectView(R.id.ll_pack_up)
	LinearLayout						mLlPackUp; // 收起筛选条件
	@InjectView(R.id.gv_amount)
	MyGridView							mGvAmount; // 手/厢
	@InjectView(R.id.gv_color)
	MyGridView							mGvColor; // 车身颜色
	@InjectView(R.id.gv_style)
	MyGridView							mGvStyle; // 风格
	@InjectView(R.id.gv_level)
	MyGridView							mGvLevel; // 级别
	@InjectView(R.id.btn_confirm)
	Button								mBtnConfirm; // 确定
	@InjectView(R.id.ll_car_series)
	LinearLayout						mLlCarSeries; // 车系列表
	@InjectView(R.id.ll_condition)
	LinearLayout						mLlCondition; // 具体配置(汽车筛选)
	@InjectView(R.id.lv_select_style)
	PinnedHeaderListView				mLvSelectStyle;	// 汽车款式列表
	private SelectCarsTypeAdapter		brandAdapter; // 汽车品牌适配器
	/**
	 * Section letters, kept in step with brandsByLetter so every letter here has a list there;
	 * sorted once all brands are grouped.
	 */
	private List<String>				brandLetters; // 品牌字母
	private Map<String, List<CommodityBrandBean>> brandsByLetter; // 按字母分类好的品牌数据
	/**
	 * Flat start index of each letter's section in brandItems, in sorted-letter order; handed to
	 * the brand adapter for its section headers.
	 */
	private List<Integer>				letterPositions; // 品牌的字母相对应的位置
	private Map<String, Integer>		letterIndex; // 品牌列表(字母)索引
	private SelectedCarBrandAdapter		selectedBrandAdapter; // 品牌下的所有车系适配器
	private List<SelectedBrandCarsBean>	seriesList; // 品牌下的所有车系列表
	private String						brandName; // 品牌名
	private String						seriesName; // 车系品牌名
	private List<String>				brandNames;
	private List<CommodityBrandBean>	brandItems; // 所有品牌信息
	private ArrayList<SelectCarDetailBean> styleItems;		//汽车款式(详情)数据
	/**
	 * Mode from the launching intent: 1 shows filters, 2 compare styles, 3 compute styles, 4
	 * broadcasts the brand, 5 returns the series.
	 */
	private int							type;
	private List<String>				styleNames;			// 汽车款式名称
	/**
	 * Start offsets of each style section in styleItems, parallel to styleNames.
	 */
	private List<Integer>				stylePositions;		// 汽车款式位置数据
	private Map<String,ArrayList<SelectCarDetailBean>> itemsByStyle;		//按款式分类后的汽车数据(详情)
	private CarDetailItemAdapter colorAdapter;
	private CarDetailItemAdapter amountAdapter;
	/**
	 * Adapter for the style filter grid, not the SelectCarsStyleAdapter that is built for the
	 * style list.
	 */
	private CarDetailItemAdapter styleAdapter2;
	private CarDetailItemAdapter levelAdapter;

	/**
	 * Current filter choices: set to the first option when filters load, updated by grid taps, and
	 * sent back by confirm. A category that comes back with no options keeps its previous value.
	 */
	private int styleId;
	private int amountId;
	private int colorId;
	private int levelId;
	private String styleName;
	private String colorName;
	private String amountName;
	private String levelName;

	/**
	 * Filter options from the last condition reply; emptied when the drawer closes.
	 */
	private List<FiltrateBean> amounts;
	private List<FiltrateBean> colors;
	private List<FiltrateBean> styles;
	private List<FiltrateBean> levels;

	/**
	 * Created during activity construction, so messages are handled on the main thread and may
	 * touch views; msg.obj must be the reply JSONObject and msg.what picks the parse branch.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			JSONObject json = (JSONObject) msg.obj;
			Gson gson = new Gson();

			if (msg.what == HandlerBean.HANDLE_WHAT1) { // 所有汽车品牌

				// A reply lacking "success" or "json" makes the getter throw JSONException, which
				// is caught below and leaves the screen unchanged.
				try {
					if (json.getBoolean("success")) {
						Type typeToken = new TypeToken<SelectCarTypeBean>() {}.getType();
						List<CommodityBrandBean> brandList = ((SelectCarTypeBean) gson.fromJson(json.getJSONObject("json").toString(), typeToken)).getCommodityBrand();

						// Appends to the collections made in initData; loadBrands is called only
						// from initData.
						if ((brandList != null) && (brandList.size() > 0)) {
							for (int i = 0; i < brandList.size(); i++) {
								// The first character of the brand name decides its section.
								String headString = brandList.get(i).getBrandName().substring(0, 1); // 品牌名称的第一个首字母
								if (headString.matches("^[a-z,A-Z].*$")) { // 英文
									String englishChar = StringUtils.normalizeCase(headString);
									if (brandLetters.contains(englishChar)) {
										brandsByLetter.get(englishChar).add(brandList.get(i));
									} else {
										brandLetters.add(englishChar);
										List<CommodityBrandBean> items = new ArrayList<>();
										items.add(brandList.get(i));
										brandsByLetter.put(englishChar, items);
									}
								} else { // 如果首位不是英文就是汉字，获取首位汉字的首字母
									String chineseChar = PinyinUtil.getFirstLetter(headString);
									if (brandLetters.contains(chineseChar)) {
										brandsByLetter.get(chineseChar).add(brandList.get(i));
									} else {
										brandLetters.add(chineseChar);
										List<CommodityBrandBean> items = new ArrayList<>();
										items.add(brandList.get(i));
										brandsByLetter.put(chineseChar, items);
									}
								}
							}

							// Only the letters are sorted, so sections reorder while brands inside
							// a letter keep server order.
							Collections.sort(brandLetters);
							// Flattens sections in sorted order into brandItems and records each
							// section's start. Example: A with 2 brands and B with 3 give
							// letterIndex A→0 and B→2, letterPositions [0, 2], and 5 items.
							int count = 0;
							for (int i = 0; i < brandLetters.size(); i++) {
								letterIndex.put(brandLetters.get(i), count);
								letterPositions.add(count);
								count += brandsByLetter.get(brandLetters.get(i)).size();
								List<CommodityBrandBean> list = brandsByLetter.get(brandLetters.get(i));
								brandItems.addAll(list);
							}

							// The adapter also serves as the pinned list's scroll listener.
							brandAdapter = new SelectCarsTypeAdapter(SelectCarTypeActivity.this, brandItems, brandLetters, letterPositions);
							mLvSelectCar.setAdapter(brandAdapter);
							mLvSelectCar.setOnScrollListener(brandAdapter);
							mLvSelectCar.setPinnedHeaderView(LayoutInflater.from(SelectCarTypeActivity.this).inflate(R.layout.view_select_cars_head, mLvSelectCar, false));

							// Brand rows report to onItemClick under the lv_select_car id.
							mLvSelectCar.setOnItemClickListener(SelectCarTypeActivity.this);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (msg.what == HandlerBean.HANDLE_WHAT2) { // 所示品牌下的所有车系接口
				try {
					if (json.getBoolean("success")) {
						Type typeToken = new TypeToken<SelectCarTypeBean>() {}.getType();
						SelectCarTypeBean carTypeBean = gson.fromJson(json.getJSONObject("json").toString(), typeToken);
						// Replaces seriesList wholesale; brandName was set in onItemClick just
						// before loadSeries was called.
						seriesList = carTypeBean.getCommoditySeries();
						selectedBrandAdapter.updateCars(seriesList, brandName);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if(msg.what == HandlerBean.HANDLE_WHAT3){
				//具体配置
				try {
					if (json.getBoolean("success")) {
						Type typeToken = new TypeToken<SelectCarTypeBean>() {}.getType();
						SelectCarTypeBean carTypeBean = gson.fromJson(json.getJSONObject("json").toString(), typeToken);
						// Any of the four lists may be null or empty; only non-empty ones fill
						// their grid and preselect their first entry.
						levels = carTypeBean.getCommidutyLevels();
						colors = carTypeBean.getCommidutyColors();
						amounts = carTypeBean.getCommidutyAmounts();
						styles = carTypeBean.getCommidutyStyles();
						// Example: levels [L0, L1] take levelId and levelName from L0 and
						// highlight position 0, so confirm carries a value without a tap.
						if(levels != null && levels.size() > 0) {
							levelId = levels.get(0).getLevelId();
							levelName = levels.get(0).getLevel();
							levelAdapter.setFiltrates(levels);
							levelAdapter.setSelectedPosition(0);
						}
						if(colors != null && colors.size() > 0) {
							colorId = colors.get(0).getColorId();
							colorName = colors.get(0).getColor();
							colorAdapter.setFiltrates(colors);
							colorAdapter.setSelectedPosition(0);
						}
						if(amounts != null && amounts.size() > 0) {
							amountId = amounts.get(0).getAmountId();
							amountName = amounts.get(0).getAmount();
							amountAdapter.setFiltrates(amounts);
							amountAdapter.setSelectedPosition(0);
						}
						if(styles != null && styles.size() > 0) {
							styleId = styles.get(0).getStyleId();
							styleName = styles.get(0).getStyle();
							styleAdapter2.setFiltrates(styles);
							styleAdapter2.setSelectedPosition(0);
						}
						// The panel is shown even when all four lists came back empty.
						mLlCondition.setVisibility(View.VISIBLE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if(msg.what == HandlerBean.HANDLE_WHAT4) {
				//汽车款式(详情)接口(关联设置、对比、计算)
				try {
					if (json.getBoolean("success")) {
						// Replies to both loadCompare and loadCompute land here; the style groups
						// are read from json.commidutyStyles.
						Type typeToken = new TypeToken<ArrayList<SelectCarThirdBean>>() {
						}.getType();
						ArrayList<SelectCarThirdBean> carThirdBeans = gson.fromJson(json.getJSONObject("json").getJSONArray("commidutyStyles").toString(), typeToken);
						int count = 0 ;
						// Groups entries by style name in first-seen order (not sorted), merging
						// each group's commoditys and, when present, hands into one list; a
						// repeated style name appends to the list it already has.
						for (int i = 0; i < carThirdBeans.size(); i++) {
							String carStyle = carThirdBeans.get(i).getStyle();
							if (styleNames.contains(carStyle)) {
								itemsByStyle.get(carStyle)
										.addAll(carThirdBeans.get(i).getCommoditys());
								if (carThirdBeans.get(i).getHands() != null) {
									itemsByStyle.get(carStyle).addAll(carThirdBeans.get(i).getHands());
								}
							} else {
								styleNames.add(carStyle);
								ArrayList<SelectCarDetailBean> detailBeans = new ArrayList<>();
								detailBeans.addAll(carThirdBeans.get(i).getCommoditys());
								if (carThirdBeans.get(i).getHands() != null) {
									detailBeans.addAll(carThirdBeans.get(i).getHands());
								}
								itemsByStyle.put(carStyle,detailBeans);
							}
						}

						// Flattens groups like the brand list: S1 with 3 items and S2 with 2 give
						// stylePositions [0, 3] and 5 styleItems. These collections are appended
						// to and are emptied in onDrawerClosed for types 2 and 3.
						for (int i = 0; i < styleNames.size(); i++) {
							stylePositions.add(count);
							count += itemsByStyle.get(styleNames.get(i)).size();
							ArrayList<SelectCarDetailBean> list = itemsByStyle.get(styleNames.get(i));
							styleItems.addAll(list);
						}

						// With no items the style list stays hidden; the series list was already
						// hidden by the row tap, so the drawer shows neither list.
						if (styleItems.size() > 0) {
							SelectCarsStyleAdapter styleAdapter = new SelectCarsStyleAdapter(SelectCarTypeActivity.this, styleItems, styleNames, stylePositions);
							mLvSelectStyle.setVisibility(View.VISIBLE);
							mLvSelectStyle.setAdapter(styleAdapter);
							mLvSelectStyle.setPinnedHeaderView(LayoutInflater.from(SelectCarTypeActivity.this).inflate(R.layout.view_select_cars_head, mLvSelectCar, false));


							//汽车款式跳出抽屉界面，并返回车型
							mLvSelectStyle.setOnItemClickListener(SelectCarTypeActivity.this);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * @Description 所有汽车品牌
	 */
	private void loadBrands() {
		// Empty body: the brand list takes no parameters.
		JSONObject json = new JSONObject();
		String url = BaseValue.apiUrl + "commodity/get_commodity_brand";
		// The reply is parsed by the HANDLE_WHAT1 branch of handler.
		VolleyUtil.getInstance().request(json, url, handler, HandlerBean.HANDLE_WHAT1);
	}

	/**
	 * @param id
	 * @Description 所示品牌的所有车系
	 */
	private void loadSeries(int id) {
		JSONObject json = new JSONObject();
		try {
			json.put("brandId", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The reply goes to the HANDLE_WHAT2 branch, which fills the drawer's series list.
		String url = BaseValue.apiUrl + "commodity/get_commodity_series";
		VolleyUtil.getInstance().request(json, url, handler, HandlerBean.HANDLE_WHAT2);
	}

	/**
	 * @param id
	 * @Description 具体配置(汽车筛选)
	 */
	private void loadCondition(int id) {
		JSONObject json = new JSONObject();
		try {
			json.put("seriesId", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The reply goes to the HANDLE_WHAT3 branch, which fills the four filter grids.
		String url = BaseValue.apiUrl + "commodity/get_commodity_detail_condition";
		VolleyUtil.getInstance().request(json, url, handler, HandlerBean.HANDLE_WHAT3);
	}
	/**
	 * @param id
	 * @Description 汽车款式(详情)接口(车系设置界面关联车型)
	 */
	private void loadCompute(int id) {
		JSONObject json = new JSONObject();
		try {
			json.put("seriesId", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String url = BaseValue.apiUrl + "commodity/get_commodity_compute";
		// Shares HANDLE_WHAT4 with loadCompare, so both build the same style list; only the
		// endpoint differs.
		VolleyUtil.getInstance().request(json, url, handler, HandlerBean.HANDLE_WHAT4);
	}
	/**
	 * @param id
	 * @Description 汽车款式(详情)接口(车型对比)
	 */
	private void loadCompare(int id) {
		JSONObject json = new JSONObject();
		try {
			json.put("seriesId", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String url = BaseValue.apiUrl + "commodity/get_commodity_compare";
		VolleyUtil.getInstance().request(json, url, handler, HandlerBean.HANDLE_WHAT4);
	}


	/**
	 * @Description 初始化数据
	 */
	private void initData() {
		// Attaches adapters to injected views, so it must run after injection; initView calls it
		// last.
		brandLetters = new ArrayList<>();
		brandsByLetter = new HashMap<>();
		letterPositions = new ArrayList<>();
		letterIndex = new HashMap<>();
		brandNames = new ArrayList<>();
		brandItems = new ArrayList<>();
		// The filter grid adapters start empty and are filled by the HANDLE_WHAT3 branch.
		colorAdapter = new CarDetailItemAdapter(this);
		amountAdapter = new CarDetailItemAdapter(this);
		styleAdapter2 = new CarDetailItemAdapter(this);
		levelAdapter = new CarDetailItemAdapter(this);
		mGvAmount.setAdapter(amountAdapter);
		mGvColor.setAdapter(colorAdapter);
		mGvLevel.setAdapter(levelAdapter);
		mGvStyle.setAdapter(styleAdapter2);

		seriesList = new ArrayList<>();
		// Starts empty; the HANDLE_WHAT2 branch fills it through updateCars.
		selectedBrandAdapter = new SelectedCarBrandAdapter(this);
		mLvSelectedCars.setAdapter(selectedBrandAdapter);
		mLvSelectedCars.setOnItemClickListener(this);

		styleNames = new ArrayList<>();
		stylePositions = new ArrayList<>();
		styleItems = new ArrayList<>();
		itemsByStyle = new HashMap<>();

		// Brands are requested only after every collection above exists, since the handler writes
		// into them.
		loadBrands();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_select_car_type;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		CommonUtil.initWindow(this);
		CommonUtil.initTopTitle(this, mLlTopTitle);
		// A missing extra gives 0, which matches no mode branch, so a series tap then only stores
		// seriesName.
		type = getIntent().getIntExtra("type", 0);

		mTvTitle.setText(getTitle());
		mLlBack.setOnClickListener(this);
		mLlPackUp.setOnClickListener(this);
		mBtnConfirm.setOnClickListener(this);

		mGvAmount.setOnItemClickListener(this);
		mGvColor.setOnItemClickListener(this);
		mGvStyle.setOnItemClickListener(this);
		mGvLevel.setOnItemClickListener(this);

		mBvLetterList.setOnItemClickListener(new BladeView.OnItemClickListener() {
			@Override
			public void onLetterSelected(String s) {
				// Letters with no brands have no letterIndex entry and are ignored.
				if (letterIndex.get(s) != null) {
					mLvSelectCar.setSelection(letterIndex.get(s));
				}
			}
		});

		// 抽屉初始化
		mDlSelectCars.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		// The lock set just above keeps swipes from opening the drawer, so it opens only through
		// openDrawer after a brand tap; the transparent scrim leaves the brand list undimmed.
		mDlSelectCars.setScrimColor(getResources().getColor(R.color.transparent));
		mDlSelectCars.setDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {}

			@Override
			public void onDrawerOpened(View drawerView) {
				// Unlocking while open lets the user swipe the drawer closed.
				mDlSelectCars.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				// Resets the drawer for the next brand: type 1 hides the filters and shows the
				// series list again, and types 2 and 3 swap back to the series list and empty the
				// style collections that HANDLE_WHAT4 would otherwise append to.
				if(1 == type) {
					mLlCondition.setVisibility(View.GONE);
					mLlCarSeries.setVisibility(View.VISIBLE);

				} else if(2 == type || 3 == type) {
					mLvSelectedCars.setVisibility(View.VISIBLE);
					mLvSelectStyle.setVisibility(View.GONE);
					styleItems.clear();
					styleNames.clear();
					stylePositions.clear();
					itemsByStyle.clear();
				}

				// Empties the filter lists and grids; the chosen ids and names in the fields are
				// left as they were.
				if(levels != null && levels.size() > 0) {
					levels.clear();
					levelAdapter.setFiltrates(levels);
				}
				if(styles != null && styles.size() > 0) {
					styles.clear();
					styleAdapter2.setFiltrates(styles);
				}
				if(colors != null && colors.size() > 0) {
					colors.clear();
					colorAdapter.setFiltrates(colors);
				}
				if(amounts != null && amounts.size() > 0) {
					amounts.clear();
					amountAdapter.setFiltrates(amounts);
				}
				seriesList.clear();
				selectedBrandAdapter.updateCars(seriesList, "");
				// Relocks so only a brand tap can reopen the drawer.
				mDlSelectCars.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			}

			@Override
			public void onDrawerStateChanged(int newState) {

			}
		});
		initData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.ll_back:
				// Title-bar back closes an open drawer first and finishes only when the drawer is
				// already closed.
				if (mDlSelectCars.isDrawerOpen(Gravity.RIGHT)) {
					mDlSelectCars.closeDrawer(Gravity.RIGHT);
				} else {
					finish();
				}
				break;
			case R.id.ll_pack_up:
				// 收起筛选条件
				mDlSelectCars.closeDrawer(Gravity.RIGHT);
				break;
			case R.id.btn_confirm:
				// Sends the four filter ids plus a label made of brandName, seriesName and a
				// space, followed by the non-empty style, level, colour and amount names with no
				// separator; e.g. brand A, series B, style S and level L give "AB SL". The result
				// code is 200.
				Intent intent = new Intent();
				intent.putExtra("styleId", styleId);
				intent.putExtra("levelId", levelId);
				intent.putExtra("amountId", amountId);
				intent.putExtra("colorId", colorId);
				String carType = brandName + seriesName + " ";
				if(!TextUtils.isEmpty(styleName)){
					carType += styleName;
				}
				if(!TextUtils.isEmpty(levelName)){
					carType += levelName;
				}
				if(!TextUtils.isEmpty(colorName)){
					carType += colorName;
				}
				if(!TextUtils.isEmpty(amountName)){
					carType += amountName;
				}
				intent.putExtra("carType", carType);
				setResult(200, intent);
				finish();
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every list and grid on this screen reports here; the parent id picks the branch, and
		// each branch reads its row data from the ViewHolder in the view's tag.
		switch (parent.getId()) {
			case R.id.lv_select_car: { // 选择车系品牌界面
				SelectCarsTypeAdapter.ViewHolder holder = (SelectCarsTypeAdapter.ViewHolder) view.getTag();
				// Type 4 skips the drawer: it broadcasts the brand id and name under the brand
				// action and closes.
				if(4 == type){
					Intent intent = new Intent("com.elrirel.luxury.market.brand");
					intent.putExtra("brandId", holder.brand.getBrandId());
					intent.putExtra("brandName",holder.brand.getBrandName());
					sendBroadcast(intent);
					finish();
				} else {
					// Other types show the brand in the drawer header, load its series and open
					// the drawer; the series list fills when the HANDLE_WHAT2 reply arrives.
					CommonUtil.loadImage(this, BaseValue.baseUrl + holder.brand.getBrandIcon(), mIvCarBrandLogo);
					brandName = holder.brand.getBrandName();
					mTvCarBrandName.setText(brandName);
					loadSeries(holder.brand.getBrandId());
					mDlSelectCars.openDrawer(Gravity.RIGHT);
				}
			}
			break;
			case R.id.lv_selected_cars: {
				// 车系列表点击事件
				SelectedCarBrandAdapter.ViewHolder holder = (SelectedCarBrandAdapter.ViewHolder) view.getTag();
				// Stored for every type, for the confirm label and the type 5 result.
				seriesName = holder.seriesName;
				// Types 1 to 3 load into the same drawer: 1 swaps the series list for the filter
				// panel that HANDLE_WHAT3 shows, and 2 and 3 hide it for the style list from
				// HANDLE_WHAT4.
				if (1 == type) {
					//具体配置
					loadCondition(holder.seriesId);
					mLlCarSeries.setVisibility(View.GONE);
				} else if (2 == type) {
					//车型对比
					mLvSelectedCars.setVisibility(View.GONE);
					loadCompare(holder.seriesId);
				} else if (3 == type) {
					//车系设置
					mLvSelectedCars.setVisibility(View.GONE);
					loadCompute(holder.seriesId);
				} else if (5 == type) {
					// Type 5 returns the brand, series name and series id at once with
					// typeStatusEight.
					Intent intent = new Intent();
					intent.putExtra("brandName", brandName);
                    intent.putExtra("seriesName",seriesName);
					intent.putExtra("seriesId", holder.seriesId);
					setResult(BaseValue.typeStatusEight, intent);
					finish();
				}
			}
			break;

			case R.id.lv_select_style: {
				// 汽车款式(详情)列表点击事件
				SelectCarsStyleAdapter.ViewHolder holder = (SelectCarsStyleAdapter.ViewHolder) view.getTag();
				// A style row returns its bean as carDetail, also with typeStatusEight, without
				// going through confirm.
				Intent intent = new Intent();
				intent.putExtra("carDetail", holder.bean);
				setResult(BaseValue.typeStatusEight, intent);
				finish();
			}
			break;

			case R.id.gv_amount: {
				// A grid tap moves the highlight and records the tapped option's id and label for
				// confirm; the other three grids below work the same way.
				CarDetailItemAdapter.ViewHolder holder = (CarDetailItemAdapter.ViewHolder) view.getTag();
				amountAdapter.setSelectedPosition(position);
				amountId = holder.id;
				amountName = holder.text;
			}
			break;

			case R.id.gv_color: {
				CarDetailItemAdapter.ViewHolder holder = (CarDetailItemAdapter.ViewHolder) view.getTag();
				colorAdapter.setSelectedPosition(position);
				colorId = holder.id;
				colorName = holder.text;
			}
			break;

			case R.id.gv_style: {
				CarDetailItemAdapter.ViewHolder holder = (CarDetailItemAdapter.ViewHolder) view.getTag();
				styleAdapter2.setSelectedPosition(position);
				styleId = holder.id;
				styleName = holder.text;
			}
			break;

			case R.id.gv_level: {
				CarDetailItemAdapter.ViewHolder holder = (CarDetailItemAdapter.ViewHolder) view.getTag();
				levelAdapter.setSelectedPosition(position);
				levelId = holder.id;
				levelName = holder.text;
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Asks the application object to cancel all requests as the screen is destroyed.
		MyApplication.getInstance().cancelAllRequests();
	}

	@Override
	public void onBackPressed() {
		// Besides closing an open drawer, back also empties the filter lists here; onDrawerClosed
		// repeats this when the close completes.
		if (mDlSelectCars != null && mDlSelectCars.isDrawerOpen(Gravity.RIGHT)) {
			mDlSelectCars.closeDrawer(Gravity.RIGHT);
			if(levels != null && levels.size() > 0) {
				levels.clear();
				levelAdapter.setFiltrates(levels);
			}
			if(styles != null && styles.size() > 0) {
				styles.clear();
				styleAdapter2.setFiltrates(styles);
			}
			if(colors != null && colors.size() > 0) {
				colors.clear();
				colorAdapter.setFiltrates(colors);
			}
			if(amounts != null && amounts.size() > 0) {
				amounts.clear();
				amountAdapter.setFiltrates(amounts);
			}
		} else {
			super.onBackPressed();
		}
	}
}
