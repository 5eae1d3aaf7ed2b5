/*
 * Shows the loans on the user's attention list in a pull-to-refresh list, with an edit mode for
 * selecting and deleting them. Loading starts with a credit-util request. Its reply, and every
 * successful delete reply, arrive on the handler as HANDLE_WHAT2, which resets pageNo to 1 and
 * requests the list. List pages arrive as HANDLE_WHAT1 and are merged into concernList, which the
 * adapter shows together with creditUtils. Selection is stored on the FinanceInvestBean objects
 * themselves, and the ivCheck select-all icon mirrors it. Whether edit mode is on is recorded only
 * by the tvEdit label text, 编辑 or 完成.
 */
package com.elrirel.luxury.market.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.MyConcernAdapter;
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

public class MyConcernActivity extends BaseCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.tv_menu_name2)
    TextView tvEdit;
    @InjectView(R.id.lv_my_concern)
    ListView mLvMyConcern;
    @InjectView(R.id.ll_all_select_label)
    LinearLayout llAllSelectLabel;
    @InjectView(R.id.tv_select_label)
    TextView tvSelectLabel;
    @InjectView(R.id.btn_delete)
    Button mBtnDelete;
    /**
     * Filled from the credit-util reply before the first list request is sent, and passed with
     * concernList to every adapter setData call.
     */
    private ArrayList<FinanceInvestUtilsBean> creditUtils;
    /**
     * Rows the adapter shows; replaced on page one and appended on later pages. Each bean carries
     * its own selected flag.
     */
    private List<FinanceInvestBean> concernList;
    private List<FinanceInvestBean> selectedList;

    @InjectView(R.id.iv_check)
    ImageView ivCheck;
    /**
     * 1-based page sent to the server. It is reset to 1 by refresh and by every successful
     * HANDLE_WHAT2 reply, and only onLoadMore increments it.
     */
    private int pageNo = 1;
    /**
     * Not sent with any request; used only in onLoadMore's page-count limit.
     */
    private int pageSize = 20;
    @InjectView(R.id.refresh_view)
    PullToRefreshLayout mRefreshView;
    @InjectView(R.id.sv_news)
    PullableScrollView mSvNews;
    @InjectView(R.id.ll_select_all)
    LinearLayout mLlSelectAll;
    private MyConcernAdapter concernAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_concern;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this,mLlTopTitle);
        // The label text also serves as the edit-mode flag that onClick and the handler compare
        // against.
        tvEdit.setText("编辑");
        tvEdit.setVisibility(View.VISIBLE);
        tvEdit.setOnClickListener(this);
        mTvTitle.setText(getTitle());
        mLlBack.setOnClickListener(this);
        mLvMyConcern.setOnItemClickListener(this);
        mLlSelectAll.setOnClickListener(this);
        mBtnDelete.setOnClickListener(this);
        // Runs after the views are injected, because initData wires the adapter and refresh
        // listener onto them.
        initData();
    }

    private void initData() {
        creditUtils = new ArrayList<>();
        concernList = new ArrayList<>();
        selectedList = new ArrayList<>();
        // The adapter reports whether every row is now selected, which keeps the select-all icon
        // in step with taps on single rows.
        concernAdapter = new MyConcernAdapter(this, new MyConcernAdapter.SelectedStatusInterface() {
            @Override
            public void onSelectedChanged(boolean isAllSelected) {
                ivCheck.setSelected(isAllSelected);
            }
        });
        mLvMyConcern.setAdapter(concernAdapter);
        mRefreshView.setOnRefreshListener(new MyListener());
        mSvNews.smoothScrollTo(0, 20);
        // Only the credit utils are requested here. The list request follows from the HANDLE_WHAT2
        // reply, so creditUtils is already filled before any rows are shown.
        requestCreditUtil();
    }

    /**
     * Receives every network reply. The what code passed to VolleyUtil picks the branch. The
     * handler is created with the activity on the UI thread, so replies are handled on that thread
     * and can touch views.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is cast without a check, so every sender on this handler must post a
            // JSONObject.
            JSONObject jsonObject = (JSONObject) msg.obj;
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                try {
                    Gson gson = new Gson();
                    // The TypeToken keeps the generic element type, so Gson builds
                    // FinanceInvestBean items rather than untyped maps.
                    Type listType = new TypeToken<ArrayList<FinanceInvestBean>>() {
                    }.getType();
                    if (jsonObject.getBoolean("success")) {
                        JSONObject json = jsonObject.getJSONObject("json");
                        // Stored in a double field, so totalCount / pageSize in onLoadMore is
                        // floating-point division.
                        totalCount = json.getInt("totalCount");
                        // Page one replaces concernList and later pages are appended to it.
                        // Selection flags live on these beans, so newly loaded rows start unselected.
                        List<FinanceInvestBean> page = gson.fromJson(json.getJSONArray("heatLoans").toString(), listType);
                        if (pageNo == 1) {
                            concernList = page;
                        } else {
                            concernList.addAll(page);
                        }
                        concernAdapter.setData(concernList, creditUtils);
                        CommonUtil.fitListViewHeight(mLvMyConcern);
                        // When the label reads 完成 the user is still editing, so check mode is
                        // applied again after the new data is set.
                        if (tvEdit.getText().equals("完成")) {
                            concernAdapter.setCheckMode(true);
                        }

                        // Newly loaded rows are unselected, so select-all cannot stay checked.
                        ivCheck.setSelected(false);

                    } else {
                        String msgStr = jsonObject.getString("msg");
                        Toast.makeText(MyConcernActivity.this, msgStr, Toast.LENGTH_SHORT).show();
                        // A failed reply whose json field is the string 9999 goes to the
                        // token-expired handling. Any other failure only shows the server's msg.
                        if (jsonObject.has("json") && jsonObject.getString("json").equals("9999")) {
                            CommonUtil.handleTokenExpired(MyConcernActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT2) {
                try {
                    if (jsonObject.getBoolean("success")) {
                        // Only the credit-util reply carries "json"; the delete reply has none.
                        if (jsonObject.has("json")) {
                            creditUtils = new Gson().fromJson(jsonObject.getJSONObject("json").toString(), FinanceInvestJsonBean.class).getUtils();
                        }
                        // Both the first credit-util load and a successful delete restart the list
                        // from page one, so deleted rows drop out and paging starts over.
                        pageNo = 1;
                        requestConcernList();
                    } else {
                        String msgStr = jsonObject.getString("msg");
                        Toast.makeText(MyConcernActivity.this, msgStr, Toast.LENGTH_SHORT).show();
                        if (jsonObject.has("json") && jsonObject.getString("json").equals("9999")) {
                            CommonUtil.handleTokenExpired(MyConcernActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private double totalCount;

    /**
     * Uses whatever pageNo the caller has set. The reply comes back as HANDLE_WHAT1.
     */
    private void requestConcernList() {
        JSONObject json = new JSONObject();
        try {
            // Without a token the login dialog is shown and nothing is sent. Failures while
            // building the body are swallowed.
            if (CommonUtil.getAccessToken(this) != null) {
                json.put("access_token", CommonUtil.getAccessToken(this));
            } else {
                CommonUtil.goToLogin(this);
                return;
            }
            json.put("pageNo", pageNo);
        } catch (Exception e) {
        }

        String url = BaseValue.apiUrl + "financialloan/get_financial_loan_attention";
        VolleyUtil.getInstance().request(json, url, handler, HandlerBean.HANDLE_WHAT1);
    }

    /**
     * Sends an empty body with no access token. The reply comes back as HANDLE_WHAT2.
     */
    private void requestCreditUtil() {
        JSONObject json = new JSONObject();

        String url = BaseValue.apiUrl + "financialloan/get_financial_loan_credit_util";
        VolleyUtil.getInstance().request(json, url, handler, HandlerBean.HANDLE_WHAT2);
    }


    /**
     * ids is a comma-separated list of loan ids. A successful reply takes the HANDLE_WHAT2 path,
     * which reloads page one.
     */
    private void deleteConcerns(String ids) {
        JSONObject json = new JSONObject();
        try {
            if (CommonUtil.getAccessToken(this) != null) {
                json.put("access_token", CommonUtil.getAccessToken(this));
            } else {
                CommonUtil.goToLogin(this);
                return;
            }
            json.put("attentionIds", ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = BaseValue.apiUrl + "financialloan/delete_financial_loan_attention";
        VolleyUtil.getInstance().request(json, url, handler, HandlerBean.HANDLE_WHAT2);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select_all:
                toggleSelectAll();
                break;
            case R.id.btn_delete:
                // Appends the loanId of each selected bean followed by a comma. With loans 7 and 9
                // selected this builds "7,9,", and the trailing comma is cut so "7,9" is sent.
                StringBuilder stringBuilder = new StringBuilder();
                for (FinanceInvestBean bean : concernList) {
                    if (bean.isSelected()) {
                        stringBuilder.append(bean.getLoanId()).append(",");
                    }
                }
                String ids = stringBuilder.toString();

                // With nothing selected the string is empty, so no request is sent.
                if (ids.endsWith(",")) {
                    deleteConcerns(ids.substring(0, ids.length() - 1));
                }

                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_menu_name2:
                // The current label decides the direction. Entering edit mode shows the select-all
                // bar and the delete button and unchecks select-all. Leaving it hides them and
                // clears every row's selection.
                if (tvEdit.getText().equals("编辑")) {
                    llAllSelectLabel.setVisibility(View.VISIBLE);
                    mBtnDelete.setVisibility(View.VISIBLE);
                    tvEdit.setText("完成");
                    ivCheck.setSelected(false);
                    concernAdapter.setCheckMode(true);
                } else if (tvEdit.getText().equals("完成")) {
                    llAllSelectLabel.setVisibility(View.GONE);
                    mBtnDelete.setVisibility(View.GONE);
                    tvEdit.setText("编辑");
                    concernAdapter.setCheckMode(false);
                    clearSelection();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clears the selected flag on every loaded bean and redraws, so entering edit mode again
     * starts with nothing checked.
     */
    private void clearSelection() {
        for (FinanceInvestBean bean : concernList) {
            if (bean.isSelected()) {
                bean.setIsSelected(false);
            }
        }
        selectedList.clear();
        concernAdapter.setData(concernList, creditUtils);

    }

    /**
     * The icon's own state decides the action. When it is checked, every row is unselected;
     * otherwise every row is selected. The icon then flips to match, and setData redraws the rows
     * with their new flags.
     */
    private void toggleSelectAll() {
        if (ivCheck.isSelected()) {
            for (FinanceInvestBean bean : concernList) {
                if (bean.isSelected()) {
                    bean.setIsSelected(false);
                }
            }
            ivCheck.setSelected(false);
        } else {
            for (FinanceInvestBean bean : concernList) {
                if (!bean.isSelected()) {
                    bean.setIsSelected(true);
                }
            }
            ivCheck.setSelected(true);
        }
        concernAdapter.setData(concernList, creditUtils);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
    /**
     * Pulling down restarts from page one. Pulling up asks for the next page only while pageNo is
     * below totalCount / pageSize.
     */
    private class MyListener implements com.elrirel.luxury.market.view.PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(com.elrirel.luxury.market.view.PullToRefreshLayout pullToRefreshLayout) {
            pageNo = 1;
            requestConcernList();
        }

        @Override
        public void onLoadMore(com.elrirel.luxury.market.view.PullToRefreshLayout pullToRefreshLayout) {
            // With totalCount 45 the limit is 2.25, so pages 2 and 3 are requested and the call
            // made at pageNo 3 reports no more. With totalCount 40 the limit is 2.0, so loading
            // stops after page 2.
            if (pageNo < totalCount / pageSize) {
                pageNo++;
                requestConcernList();
            } else {
                // no more pages to load
                mRefreshView.loadMoreFinish(PullToRefreshLayout.NO_MORE);
            }
        }
    }
}
