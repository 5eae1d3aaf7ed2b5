/*
 * Shows a vertical list of SelectCarBean items passed in through the fragment arguments, and opens
 * a commodity detail screen when one is tapped. newInstance stores the list in a Bundle under
 * "selectCarBeans", and onCreate captures the activity as context. onCreateView inflates the
 * layout, binds mFindYou through ButterKnife, reads the list back and calls setupRecyclerView.
 * setupRecyclerView attaches a MainPushTypeAdapter and a click listener that maps the item's
 * module to a detail level.
 */
package com.elrirel.luxury.market.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.MainPushTypeAdapter;
import com.elrirel.luxury.market.bean.response.SelectCarBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.UIHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FindForYouFragment extends Fragment {
	@InjectView(R.id.rv_find_you)
	RecyclerView mFindYou;
	private View mRootView;
	private MainPushTypeAdapter mAdapter;
	private Context mContext;
	/**
	 * Starts empty so setupRecyclerView works without arguments; it becomes null if the arguments
	 * lack the key.
	 */
	List<SelectCarBean> mSelectCarBeans = new ArrayList<>();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.fragment_find_for_you, container, false);
		// Must run before setupRecyclerView, which dereferences mFindYou.
		ButterKnife.inject(this, mRootView);
		if (getArguments() != null) {
			mSelectCarBeans = (List<SelectCarBean>) getArguments().getSerializable("selectCarBeans");
		}
		setupRecyclerView();
		return mRootView;
	}

	public static FindForYouFragment newInstance(List<SelectCarBean> selectCarBeans) {
		FindForYouFragment fragment = new FindForYouFragment();
		Bundle bundle = new Bundle();
		// The cast fails at run time for a List implementation that is not Serializable.
		bundle.putSerializable("selectCarBeans", (Serializable) selectCarBeans);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
	}

	private void setupRecyclerView() {
		mAdapter = new MainPushTypeAdapter(R.layout.item_main_push_type, mContext);
		mFindYou.setAdapter(mAdapter);
		mFindYou.setLayoutManager(new LinearLayoutManager(mContext));
		// A null or empty list leaves the adapter with no rows.
		if (mSelectCarBeans != null && mSelectCarBeans.size() > 0) {
			mAdapter.replaceData(mSelectCarBeans);
		}
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				SelectCarBean selectCarBean = mSelectCarBeans.get(position);
				// Module 1 maps to BaseValue.levelOne and 2 to levelTwo; any other module keeps
				// type 0.
				int type = 0;
				if (1 == selectCarBean.getModule()) {
					type = BaseValue.levelOne;
				} else if (2 == selectCarBean.getModule()) {
					type = BaseValue.levelTwo;
				}
				UIHelper.showCommodityDetail(getActivity(), selectCarBean.getDetailId(), selectCarBean.getTeletextHtml(),
						selectCarBean.getCommodityId(), type);

			}
		});
	}
}
