/*
 * Lists the signed-in user's investment tenders with pull-to-refresh paging and opens a detail
 * screen on tap. initView first sends the credit-util request (HANDLE_WHAT2). Its successful reply
 * triggers loadInvestList (HANDLE_WHAT1) and stores utilsList. Each list reply merges a page into
 * investList and hands both lists to the adapter. pageNo, totalCount and investList are shared
 * between the refresh listener, the handler and onItemClick: refresh resets pageNo, load-more
 * advances it, and the handler decides from pageNo whether to replace or append.
 */
package com.elrirel.luxury.market.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.MyInvestAdapter;
import com.elrirel.luxury.market.bean.FinanceInvestBean;
import com.elrirel.luxury.market.bean.FinanceInvestJsonBean;
import com.elrirel.luxury.market.bean.FinanceInvestUtilsBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.elrirel.luxury.market.view.PullToRefreshLayout;
import com.elrirel.luxury.market.view.PullableScrollView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyInvestActivity extends BaseCompatActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	@InjectView(R.id.ll_back)
	LinearLayout mLlBack;
	
	@InjectView(R.id.tv_title)
	TextView mTvTitle;
	
	@InjectView(R.id.ll_top_title)
	LinearLayout mLlTopTitle;
	
	@InjectView(R.id.refresh_view)
	PullToRefreshLayout mRefreshView;
	
	@InjectView(R.id.sv_news)
	PullableScrollView mSvNews;
	
	@InjectView(R.id.lv_my_invest)
	ListView lvMyInvest;
	
	private MyInvestAdapter adapter;
	private List<FinanceInvestBean> investList;
	/**
	 * Filled from the credit-util reply and passed to the adapter alongside each page of tenders.
	 */
	private ArrayList<FinanceInvestUtilsBean> utilsList;
	private int pageNo=1;
	private int pageSize=20;
	/**
	 * Kept as a double so that totalCount/pageSize in onLoadMore divides without truncation.
	 */
	private double totalCount;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_invest;
	}
	
	@Override
	protected void initView(Bundle savedInstanceState) {
		investList=new ArrayList<>();
		CommonUtil.initWindow(this);
		CommonUtil.initTopTitle(this, mLlTopTitle);
		
		mTvTitle.setText(getTitle());
		mLlBack.setOnClickListener(this);
		adapter=new MyInvestAdapter(this);
		lvMyInvest.setAdapter(adapter);
        mRefreshView.setOnRefreshListener(new MyListener());
        lvMyInvest.setOnItemClickListener(this);
		
        mSvNews.smoothScrollTo(0,20);
		loadCreditUtils();
	}

	/**
	 * The access token is checked before any request. Only pageNo is sent, not pageSize.
	 */
	private void loadInvestList() {
		JSONObject json=new JSONObject();
		try {
			// Without a token the login screen opens, and nothing is posted.
			if(CommonUtil.getAccessToken(this)!=null){
				json.put("access_token", CommonUtil.getAccessToken(this));
			}else {
				CommonUtil.goToLogin(this);
				mRefreshView.refreshFinish(PullToRefreshLayout.FAIL);
				return;
			}
			json.put("pageNo", pageNo);
		} catch (Exception e) {}
		String URL = BaseValue.apiUrl + "financialloan/get_financial_loan_tender_a";
		// Besides passing the code to the request, this also stores it in the shared static
		// HandlerBean.HANDLE_WHAT.
		HandlerBean.HANDLE_WHAT=HandlerBean.HANDLE_WHAT1;
		VolleyUtil.getInstance().request(json, URL, responseHandler,HandlerBean.HANDLE_WHAT1);
	}
	/**
	 * Sends an empty body and needs no token. This is the first request of the screen, and the
	 * list itself is only requested from its reply.
	 */
	private void loadCreditUtils() {
		JSONObject json=new JSONObject();
		String URL = BaseValue.apiUrl + "financialloan/get_financial_loan_credit_util";
		VolleyUtil.getInstance().request(json, URL, responseHandler,HandlerBean.HANDLE_WHAT2);
	}
	@SuppressLint("HandlerLeak")
	Handler responseHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what==HandlerBean.HANDLE_WHAT1){
				JSONObject jsonObject=(JSONObject) msg.obj;
				try {
					Gson gson=new Gson();
					Type type=new TypeToken<ArrayList<FinanceInvestBean>>(){}.getType();
					if (jsonObject.getBoolean("success")) {
						JSONObject json=jsonObject.getJSONObject("json");
						// The server's total number of tenders, used by onLoadMore to decide
						// whether another page exists.
						totalCount=json.getInt("totalCount");
						// Page one replaces investList and later pages are appended to it.
						// onItemClick indexes this same list, so positions stay in step with the adapter.
						List<FinanceInvestBean> page=gson.fromJson(json.getJSONArray("heatLoans").toString(), type);
						if (pageNo==1) {
							investList=page;
						} else {
							investList.addAll(page);
						}
						adapter.setData(investList,utilsList);
						CommonUtil.fitListViewHeight(lvMyInvest);
						mRefreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
					}else {
						String msg1=jsonObject.getString("msg");
						Toast.makeText(MyInvestActivity.this, msg1, Toast.LENGTH_SHORT).show();
						mRefreshView.refreshFinish(PullToRefreshLayout.FAIL);
						// After the toast and the failed refresh, a "json" value of "9999" also
						// hands off to handleTokenExpired.
						if (jsonObject.has("json") && jsonObject.getString("json").equals("9999")) {
							CommonUtil.handleTokenExpired(MyInvestActivity.this);
						}	
					}
				} catch (JSONException e) {
					// A malformed reply still ends the refresh as FAIL, so the pull indicator does
					// not stay open.
					e.printStackTrace();
					mRefreshView.refreshFinish(PullToRefreshLayout.FAIL);
				}
				
			}else if(msg.what==HandlerBean.HANDLE_WHAT2){
				JSONObject jsonObject=(JSONObject) msg.obj;
				try {
					// If this reply fails, no tender page is ever requested; the list stays empty
					// until the user pulls to refresh.
					if (jsonObject.getBoolean("success")) {
						Gson gson=new Gson();
						loadInvestList();
						Type type=new TypeToken<FinanceInvestJsonBean>(){}.getType();
						FinanceInvestJsonBean bean=gson.fromJson(jsonObject.getJSONObject("json").toString(), type);
						utilsList=bean.getUtils();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;	
		}
	}

	/**
	 * 下拉刷新加载更多
	 */
	private class MyListener implements PullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        	// Resetting to page one makes the next reply replace investList instead of appending
        	// to it.
        	pageNo=1;
        	loadInvestList();
        }
        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        	// Example: with totalCount 45 and pageSize 20, the limit is 2.25. From page 1 and page
        	// 2 a third page is requested, and at page 3 (3 < 2.25 is false) the layout is told
        	// NO_MORE.
        	if(pageNo<totalCount/pageSize){
        		pageNo++;
        		loadInvestList();
        	}else {
        		mRefreshView.loadMoreFinish(PullToRefreshLayout.NO_MORE);
			}
        }
  }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent=new Intent(MyInvestActivity.this, MyInvestDetailActivity.class);
		// putExtra only accepts a Serializable or Parcelable object here, so FinanceInvestBean
		// must be one of them. The position indexes the same list last passed to the adapter.
		intent.putExtra("detail", investList.get(position));
		startActivity(intent);
	}
}
