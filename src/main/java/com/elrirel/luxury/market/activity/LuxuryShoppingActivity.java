/*
 * Shows a paged, pull-to-refresh list of commodities with sort tabs, a filter popup and a
 * right-hand filter drawer. Tab clicks and filter selections write the sort and filter fields,
 * then call loadData, which passes all of them to the presenter. The presenter reports back
 * through the view methods: showCarAdapter installs the list adapter, showCount ends refresh or
 * load-more, and refreshPage closes the loading dialog. Intent extras supply the starting category
 * and filters. initView must run updateTitle before selectTab(0), because that first load already
 * uses cartType.
 */
package com.elrirel.luxury.market.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.sdk.base.BasePresenter;
import com.elrirel.luxury.market.BaseMVPCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.NewSelectCarAdapter;
import com.elrirel.luxury.market.bean.CollectCountBean;
import com.elrirel.luxury.market.bean.CommidutyStyleBean;
import com.elrirel.luxury.market.bean.ProductDetailBean;
import com.elrirel.luxury.market.bean.VipBean;
import com.elrirel.luxury.market.bean.response.SelectCarBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.commodity.CommodityContract;
import com.elrirel.luxury.market.presenter.commodity.CommodityPresenter;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.DensityUtil;
import com.elrirel.luxury.market.util.UIHelper;
import com.elrirel.luxury.market.view.FiltratePopupWindow;
import com.elrirel.luxury.market.view.ImageAutoLoadScrollListener;
import com.elrirel.luxury.market.view.WeiboDialogUtils;
import com.elrirel.luxury.market.view.decoration.DividerDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class LuxuryShoppingActivity extends BaseMVPCompatActivity<CommodityContract.AbstractCommodityDetailPresenter, CommodityContract.ICommodityModel> implements DrawerLayout.DrawerListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, CommodityContract.ICommodityView, OnRefreshLoadMoreListener {

	@InjectView(R.id.ll_top_title)
	LinearLayout mLlTopTitle;
	@InjectView(R.id.ll_back)
	LinearLayout mLlBack;
	@InjectView(R.id.tv_title)
	TextView mTvTitle;
	@InjectView(R.id.iv_search_icon)
	ImageView mIvSearch;
	@InjectView(R.id.iv_menu_icon)
	ImageView mIvShoppingCart;
	@InjectView(R.id.ll_navigation)
	View mLlNavigation;
	@InjectView(R.id.tv_comprehensive_rank)
	TextView mTvComprehensiveRank;
	@InjectView(R.id.tv_sale_priority)
	TextView mTvSalePriority;
	@InjectView(R.id.ll_price_rank)
	LinearLayout mLlPriceRank;
	@InjectView(R.id.ll_filtrate)
	LinearLayout mLlFiltrate;
	@InjectView(R.id.dl_filtrate)
	DrawerLayout mDlFiltrate;

	// 过滤区域
	@InjectView(R.id.tv_filtrate_title)
	TextView mTvFiltrateTitle;
	@InjectView(R.id.lv_filtrate)
	ListView mLvFiltrate;
	@InjectView(R.id.lv_filtrate_detail)
	ListView mLvFiltrateDetail;
	@InjectView(R.id.ll_pack_up)
	LinearLayout mLlPackUp;

	// 数据展示
	@InjectView(R.id.lv_common)
	RecyclerView mLvShow;
	@InjectView(R.id.refresh_layout)
	SmartRefreshLayout mRefreshLayout;

	/**
	 * Sort key passed to the presenter. selectTab sets 1 for the comprehensive tab, 2 for sales
	 * and 3 for price; a filter selection sets 0.
	 */
	private int sortType = 1;
	/**
	 * Sort direction. The comprehensive and sales tabs set 0, and the price tab switches between 0
	 * and 1.
	 */
	private int sortOrder = 1;
	/**
	 * Filter values from the intent or the popup. resetFilter sets the numbers to 0 and level to
	 * an empty string; level can still be null if the intent lacks it.
	 */
	private int priceBegin;
	private int priceEnd;
	private int brandId;
	private String level;
	/**
	 * Category from the "carType" extra, defaulting to 0. updateTitle maps it to the title,
	 * cartType and commodityStyle, and it is also passed to search and the filter popup.
	 */
	private int carType;
	private int commodityStyle;
	/**
	 * Replaced on every load that shows the loading indicator; refreshPage closes whichever dialog
	 * is stored here.
	 */
	private Dialog loadingDialog;

	private FiltratePopupWindow.SelectedInterface filtrateListener;
	/**
	 * Passed to the presenter as its last argument. It is true for tab, filter and pull-to-refresh
	 * loads and false only for load-more.
	 */
	private boolean isRefresh = true;
	/**
	 * True only for loads triggered by tabs and filters; pull gestures set it false because the
	 * refresh layout shows its own indicator.
	 */
	private boolean showLoading = false;
	/**
	 * Category sent to the presenter, distinct from carType. Only updateTitle sets it, and only
	 * for indices 1 and 2, so it stays 0 otherwise.
	 */
	private int cartType;
	private View emptyView;

	//图片滚动加载
	private ImageAutoLoadScrollListener imageScrollListener;

	private DividerDecoration dividerDecoration;
	/**
	 * Taken from the intent, default true. When false, switching sort tabs keeps the filters
	 * received from the intent instead of clearing them.
	 */
	private boolean isReset = true;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_luxury_shopping;
	}

	@NonNull
	@Override
	public BasePresenter getPresenter() {
		return CommodityPresenter.newInstance();
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		CommonUtil.initWindow(this);
		CommonUtil.initTopTitle(this, mLlTopTitle);
		mIvShoppingCart.setImageResource(R.drawable.btn_selector_shopping_cart);
		mIvShoppingCart.setVisibility(View.VISIBLE);
		mIvSearch.setImageResource(R.drawable.btn_selector_search);
		mIvSearch.setVisibility(View.VISIBLE);
		mLlBack.setOnClickListener(this);
		mIvSearch.setOnClickListener(this);
		mIvShoppingCart.setOnClickListener(this);
		mTvComprehensiveRank.setOnClickListener(this);
		mTvSalePriority.setOnClickListener(this);
		mTvFiltrateTitle.setOnClickListener(this);
		mLlPriceRank.setOnClickListener(this);
		mLlFiltrate.setOnClickListener(this);
		mLlPackUp.setOnClickListener(this);
		imageScrollListener = new ImageAutoLoadScrollListener(this);
		mLvShow.addOnScrollListener(imageScrollListener);
		Intent intent = getIntent();
		carType = intent.getIntExtra("carType", 0);
		brandId = intent.getIntExtra("brandId", 0);
		level = intent.getStringExtra("level");
		priceBegin = intent.getIntExtra("priceBegin", 0);
		priceEnd = intent.getIntExtra("priceEnd", 0);
		isReset = intent.getBooleanExtra("isReset", true);

		// Turning off change animations stops items from cross-fading when they are updated in
		// place.
		RecyclerView.ItemAnimator anim = mLvShow.getItemAnimator();
		if (anim instanceof SimpleItemAnimator) {
			((SimpleItemAnimator) anim).setSupportsChangeAnimations(false);
		}
		// Draws a 10 dp gap in the background color between rows, with none after the last row.
		dividerDecoration = new DividerDecoration(ContextCompat.getColor(this, R.color.main_color_bg), DensityUtil.dp2px(this, 10.0F), 0, 0);
		dividerDecoration.setDrawLastItem(false);
		mLvShow.addItemDecoration(dividerDecoration);
		mLvShow.setLayoutManager(new LinearLayoutManager(this));
		// Inflated against the list's parent for layout params but not attached; updateCarAdapter
		// later hands it to the adapter.
		emptyView = getLayoutInflater().inflate(R.layout.view_enpty_none, (ViewGroup) mLvShow.getParent(), false);

		// updateTitle fills cartType and commodityStyle, and selectTab(0) then issues the first
		// load with those values.
		updateTitle(carType);
		selectTab(0);
		filtrateListener = new FiltratePopupWindow.SelectedInterface() {

			@Override
			public void onSelected(String level, int brandId, int priceBegin, int priceEnd) {
				// Clears the old filters first, then applies the popup's choices together with
				// sort values 0/0 and forces a fresh load with the loading dialog.
				resetFilter();
				LuxuryShoppingActivity.this.brandId = brandId;
				LuxuryShoppingActivity.this.level = level;
				LuxuryShoppingActivity.this.priceBegin = priceBegin;
				LuxuryShoppingActivity.this.priceEnd = priceEnd;
				showLoading = true;
				isRefresh = true;
				sortType = 0;
				sortOrder = 0;
				loadData();
			}
		};
		// While the drawer is locked closed it cannot be swiped open; onDrawerOpened and
		// onDrawerClosed switch the lock.
		mDlFiltrate.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		mDlFiltrate.addDrawerListener(this);
		// With auto load-more off, the next page loads only when the user pulls up at the end of
		// the list.
		mRefreshLayout.setEnableAutoLoadMore(false);
		mRefreshLayout.setOnRefreshLoadMoreListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_back:
				// Back closes an open filter drawer before it ever finishes the activity;
				// onKeyDown does the same for the hardware key.
				if (mDlFiltrate.isDrawerOpen(Gravity.RIGHT)) {
					mDlFiltrate.closeDrawer(Gravity.RIGHT);
				} else {
					finish();
				}
				break;
			case R.id.iv_search_icon:
				Intent intentSearch = new Intent(this, CommonSearchActivity.class);
				intentSearch.putExtra("searchType", carType);
				startActivityForResult(intentSearch, 100);
				break;
			case R.id.iv_menu_icon:
				UIHelper.showShoppingCart(this);
				break;
			case R.id.tv_comprehensive_rank:
				// The fast-double-click guard keeps repeated taps from starting duplicate loads.
				// The filter tab below has no such guard.
				if (!CommonUtil.isFastDoubleClick()) {
					selectTab(0);
				}
				break;
			case R.id.tv_sale_priority:
				if (!CommonUtil.isFastDoubleClick()) {
					selectTab(1);
				}
				break;
			case R.id.ll_price_rank:
				if (!CommonUtil.isFastDoubleClick()) {
					selectTab(2);
				}
				break;
			case R.id.ll_filtrate:
				selectTab(3);
				// Each click builds a new popup anchored to the navigation bar. Its selection
				// arrives through filtrateListener.
				new FiltratePopupWindow(this, carType, filtrateListener).toggleDropDown(mLlNavigation);
				break;
		}
	}

	/**
	 * Highlights the chosen tab and, for positions 0 to 2, closes the drawer, clears filters if
	 * isReset is true, and reloads from the first page with the loading dialog. Position 3 only
	 * changes the highlight.
	 */
	private void selectTab(int position) {
		switch (position) {
			case 0:
				mTvComprehensiveRank.setSelected(true);
				mTvSalePriority.setSelected(false);
				mLlPriceRank.setSelected(false);
				mLlFiltrate.setSelected(false);
				if (mDlFiltrate.isDrawerOpen(Gravity.RIGHT)) {
					mDlFiltrate.closeDrawer(Gravity.RIGHT);
				}
				if (isReset) {
					resetFilter();
				}
				isRefresh = true;
				showLoading = true;
				sortType = 1;
				sortOrder = 0;
				loadData();
				break;
			case 1:
				mTvComprehensiveRank.setSelected(false);
				mTvSalePriority.setSelected(true);
				mLlPriceRank.setSelected(false);
				mLlFiltrate.setSelected(false);
				if (mDlFiltrate.isDrawerOpen(Gravity.RIGHT)) {
					mDlFiltrate.closeDrawer(Gravity.RIGHT);
				}
				if (isReset) {
					resetFilter();
				}

				isRefresh = true;
				showLoading = true;
				sortType = 2;
				sortOrder = 0;
				loadData();
				break;
			case 2:
				// The price tab's activated state tracks the direction. For example, a first tap
				// while the tab is not activated gives sortOrder 1; a second tap activates it and
				// gives 0; a third tap deactivates it and gives 1 again.
				if (mLlPriceRank.isSelected()) {
					if (mLlPriceRank.isActivated()) {
						mLlPriceRank.setActivated(false);
						sortOrder = 1;
					} else {
						mLlPriceRank.setActivated(true);
						sortOrder = 0;
					}
				} else {
					mLlPriceRank.setSelected(true);
					mTvComprehensiveRank.setSelected(false);
					mTvSalePriority.setSelected(false);
					mLlFiltrate.setSelected(false);
					if (mLlPriceRank.isActivated()) {
						sortOrder = 0;
					} else {
						sortOrder = 1;
					}
				}
				if (mDlFiltrate.isDrawerOpen(Gravity.RIGHT)) {
					mDlFiltrate.closeDrawer(Gravity.RIGHT);
				}

				if (isReset) {
					resetFilter();
				}
				isRefresh = true;
				showLoading = true;
				sortType = 3;
				loadData();
				break;
			case 3:
				mTvComprehensiveRank.setSelected(false);
				mTvSalePriority.setSelected(false);
				mLlPriceRank.setSelected(false);
				mLlFiltrate.setSelected(true);
				break;
		}
	}

	private void resetFilter() {
		brandId = 0;
		priceBegin = 0;
		priceEnd = 0;
		level = "";
	}

	/**
	 * 根据产地更新标题
	 */
	private void updateTitle(int index) {
		switch (index) {
			case 0:
				mTvTitle.setText(getString(R.string.app_name));
				break;
			case 1:
				mTvTitle.setText(getString(R.string.tx_new_cart));
				cartType = 1;
				commodityStyle =BaseValue.levelOne;
				break;
			case 2:
				mTvTitle.setText(getString(R.string.tx_parallel_import_cart));
				cartType = 2;
				commodityStyle = BaseValue.levelTwo;
				break;
		}
	}

	private void loadData() {
		// Clears any earlier "no more data" state so load-more works again for the new query.
		mRefreshLayout.resetNoMoreData();
		if (showLoading) {
			// A new dialog is created for each load that shows it; refreshPage closes it once the
			// presenter is done.
			loadingDialog = WeiboDialogUtils.createLoadingDialog(this, getString(R.string.loading));
		}
		presenter.loadCommodityPage(sortType, sortOrder, cartType, brandId, level, priceBegin, priceEnd, isRefresh);
	}

	@Override
	public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

	}

	@Override
	public void onDrawerOpened(@NonNull View drawerView) {
		// Unlocked while open so the user can swipe the drawer shut.
		mDlFiltrate.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
	}

	@Override
	public void onDrawerClosed(@NonNull View drawerView) {
		mDlFiltrate.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);


		// Returns the drawer to its first-level list with the "all" title so it reopens in that
		// state.
		mTvFiltrateTitle.setText(getResources().getString(R.string.tx_all));
		mLvFiltrateDetail.setVisibility(View.GONE);
		mLvFiltrate.setVisibility(View.VISIBLE);
	}

	@Override
	public void onDrawerStateChanged(int newState) {

	}

	@Override
	public void showCollectCount(CollectCountBean collectCount) {

	}

	@Override
	public void showVip(VipBean vipBean) {

	}

	@Override
	public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
		// Keeps the current sort and filter fields and asks for the next page without the loading
		// dialog.
		isRefresh = false;
		showLoading = false;
		loadData();
	}

	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		isRefresh = true;
		showLoading = false;
		loadData();
	}

	/**
	 * Status codes from the presenter: 1 ends a successful refresh, 2 ends a successful load-more,
	 * 3 marks no more data, 4 ends both gestures as failed, and 5 disables load-more. Any other
	 * value is ignored.
	 */
	@Override
	public void showCount(int count) {
		switch (count) {
			case 1:
				mRefreshLayout.finishRefresh(true);
				break;
			case 2:
				mRefreshLayout.finishLoadMore(true);
				break;
			case 3:
				mRefreshLayout.finishLoadMoreWithNoMoreData();
				break;
			case 4:
				mRefreshLayout.finishLoadMore(false);
				mRefreshLayout.finishRefresh(false);
				break;
			case 5:
				mRefreshLayout.setEnableLoadMore(false);
				break;
		}
	}

	@Override
	public void showCarAdapter(NewSelectCarAdapter adapter) {
		mLvShow.setAdapter(adapter);
		// Item clicks come back to onItemClick, which reads the item from this adapter's data.
		adapter.setOnItemClickListener(this);
	}

	@Override
	public void updateCarAdapter(NewSelectCarAdapter adapter) {
		adapter.setEmptyView(emptyView);
	}

	@Override
	public void refreshPage() {
		// Pull-to-refresh and load-more create no dialog, so after them this field still holds the
		// dialog from the last tab or filter load.
		WeiboDialogUtils.closeDialog(loadingDialog);
	}

	@Override
	public void showEmpty() {

	}

	@Override
	public void showNetworkError() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the listeners added in initView.
		mDlFiltrate.removeDrawerListener(this);
		mLvShow.removeOnScrollListener(imageScrollListener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is handled here; it closes an open drawer or finishes the activity,
		// and other keys go to the superclass.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		if (mDlFiltrate.isDrawerOpen(Gravity.RIGHT)) {
			mDlFiltrate.closeDrawer(Gravity.RIGHT);
		} else {
			finish();
		}
		return false;
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		SelectCarBean selectCar = (SelectCarBean) adapter.getData().get(position);
		// position indexes the adapter's data, whose items are cast to SelectCarBean.
		// commodityStyle comes from updateTitle and stays 0 when carType is neither 1 nor 2.
		UIHelper.showCommodityDetail(this, selectCar.getDetailId(), selectCar.getTeletextHtml(), selectCar.getCommodityId(), commodityStyle);
	}

	@Override
	public void showProductDetail(ProductDetailBean productDetail, ArrayList<CommidutyStyleBean> commidutyStyleList) {

	}
}
