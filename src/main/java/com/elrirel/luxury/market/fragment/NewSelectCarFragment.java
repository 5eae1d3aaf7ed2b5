/*
 * Builds a filter list for choosing a car, then posts a request for commodity conditions. The list
 * holds a "类型" header followed by one entry per car type from resources, then a "价格" header
 * followed by one entry per price. onCreateView inflates the layout, binds the views through
 * ButterKnife and runs initData. initData sets up the top bar, fills mChooseCarBeans and calls
 * requestCarConditions.
 */
package com.elrirel.luxury.market.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.ChooseCarBean;
import com.elrirel.luxury.market.bean.FiltrateBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.VolleyUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewSelectCarFragment extends Fragment {
	private View mRootView;
	@InjectView(R.id.select_car_recycler)
	RecyclerView mRecycler;
	@InjectView(R.id.ll_search)
	LinearLayout mLlViewTop;
	private Context mContext;
	private String[] mCarTypes;
	private String[] mPrices;
	/**
	 * Headers are built with ChooseCarBean(true, title), and items by wrapping a FiltrateBean
	 * whose brand name holds the resource string.
	 */
	List<ChooseCarBean> mChooseCarBeans;
	Handler mHandler;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.view_select_car_new, container, false);
		ButterKnife.inject(this, mRootView);
		// Runs after inject because initData passes mLlViewTop to initTopTitle.
		initData();
		return mRootView;
	}

	private void initData() {
		mContext = getContext();
		CommonUtil.initTopTitle(mContext, mLlViewTop);
		mChooseCarBeans = new ArrayList<>();
		mCarTypes =mContext.getResources().getStringArray(R.array.filtrate_car_type);
		// With three car types and two prices the list holds 1 + 3 + 1 + 2 = 7 entries, with a
		// header first in each group.
		mChooseCarBeans.add(new ChooseCarBean(true,"类型"));
		for (String carType : mCarTypes) {
			FiltrateBean filtrateBean = new FiltrateBean();
			filtrateBean.setBrandName(carType);
			mChooseCarBeans.add(new ChooseCarBean(filtrateBean));
		}
		mPrices = mContext.getResources().getStringArray(R.array.filtrate_price);
		mChooseCarBeans.add(new ChooseCarBean(true,"价格"));
		for (String priceArray : mPrices) {
			FiltrateBean filtrateBean = new FiltrateBean();
			filtrateBean.setBrandName(priceArray);
			mChooseCarBeans.add(new ChooseCarBean(filtrateBean));
		}
		requestCarConditions();
	}

	private void requestCarConditions() {
		JSONObject object = new JSONObject();
		String url = BaseValue.apiUrl+"commodity/get_commodity_condition";
		VolleyUtil.getInstance().request(object,url,mHandler, HandlerBean.HANDLE_WHAT1);
	}
}
