/*
 * Shows paged comments for one item, fetched from one of four server endpoints picked by
 * goodsType, and flattens each comment into a grid of full-width rows and quarter-width image
 * cells. newInstance packs the item id and kind into arguments, readArguments unpacks them,
 * initView wires the filter tabs, refresh layout and adapter, and initData sends the first
 * request. The filter tabs, pull-to-refresh and load-more all change the shared pageNo,
 * commentType and photoOnly fields before calling requestComments. Its reply arrives on
 * responseHandler, which rebuilds the item list and replaces the adapter data.
 */
package com.elrirel.luxury.market.ui.commodity.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.sdk.base.BasePresenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseMVPCompatFragment;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.AddCommentBean;
import com.elrirel.luxury.market.bean.CarEvaluateBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.newview.NewCarEvaluateAdapter;
import com.elrirel.luxury.market.newview.NewCarEvaluateBean;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.elrirel.luxury.market.view.ImageAutoLoadScrollListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewCarEvaluateFragment extends BaseMVPCompatFragment implements View.OnClickListener,
        OnRefreshLoadMoreListener {

    @InjectView(R.id.tv_evaluate_all)
    TextView mTvEvaluateAll;
    @InjectView(R.id.tv_evaluate_good)
    TextView mTvEvaluateGood;
    @InjectView(R.id.tv_evaluate_medium)
    TextView mTvEvaluateMedium;
    @InjectView(R.id.tv_evaluate_negative)
    TextView mTvEvaluateNegative;
    @InjectView(R.id.tv_evaluate_photo)
    TextView mTvEvaluatePhoto;
    @InjectView(R.id.evaluate_recycler)
    RecyclerView mEvaluateRecycler;
    @InjectView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private List<CarEvaluateBean> comments;
    /**
     * These are scratch references, overwritten for each comment while a reply is flattened, so
     * afterwards they hold only the last comment's lists.
     */
    List<CarEvaluateBean.CommentImg> commentImgs;
    List<AddCommentBean> addComments;
    List<CarEvaluateBean.CommentImg> addCommentImgs;
    /**
     * Holds the total comment count from the latest successful reply. As a double, it makes
     * totalCount / pageSize in onLoadMore a floating-point division.
     */
    private double totalCount;
    /**
     * pageSize is not sent with the request. It is read only by onLoadMore's page-count test.
     */
    private int pageSize = 20;
    private int pageNo = 1;
    /**
     * 0 means no type filter and the key is left out of the request. The tabs set it to 1, 2 or 3.
     * photoOnly is 0 or 1 in the same way.
     */
    private int commentType;
    private int photoOnly;
    /**
     * Set true by onRefresh and false by onLoadMore. The reply handler replaces the adapter data
     * in either state.
     */
    private boolean refreshing = true;

    private ImageAutoLoadScrollListener imageScrollListener;

    /**
     * Sent under a request key chosen by goodsType in requestComments.
     */
    private int targetId;
    private int goodsType;

    NewCarEvaluateAdapter adapter;

    /**
     * The bundle keys "mId" and "goodsType" must match the ones read in readArguments.
     */
    public static NewCarEvaluateFragment newInstance(int goodsType, int targetId) {
        NewCarEvaluateFragment newCarEvaluateFragment = new NewCarEvaluateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mId", targetId);
        bundle.putInt("goodsType", goodsType);
        newCarEvaluateFragment.setArguments(bundle);
        return newCarEvaluateFragment;
    }

    @Override
    public void readArguments(Bundle savedInstanceState) {
        super.readArguments(savedInstanceState);
        // Without arguments, both values stay 0, which selects the commodity endpoint.
        if (getArguments() != null) {
            targetId = getArguments().getInt("mId");
            goodsType = getArguments().getInt("goodsType");
        }
    }

    @NonNull
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onVisible() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_new_car_evaluate;
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        comments = new ArrayList<>();
        // The "all" tab starts selected, which matches the initial commentType 0 and photoOnly 0.
        mTvEvaluateAll.setSelected(true);
        mTvEvaluateAll.setOnClickListener(this);
        mTvEvaluateGood.setOnClickListener(this);
        mTvEvaluateMedium.setOnClickListener(this);
        mTvEvaluateNegative.setOnClickListener(this);
        mTvEvaluatePhoto.setOnClickListener(this);
        // With auto load-more off, onLoadMore runs only on an explicit pull-up.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);

        // The adapter starts with no data. Rows come only from responseHandler.
        adapter = new NewCarEvaluateAdapter(context, null);
        // Four columns: full-width rows use span 4 and image cells use span 1, so images sit up to
        // four per row under their comment.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        mEvaluateRecycler.setLayoutManager(gridLayoutManager);
        mEvaluateRecycler.setAdapter(adapter);
        // Kept in a field so onDestroy can detach it.
        imageScrollListener = new ImageAutoLoadScrollListener(context);
        mEvaluateRecycler.addOnScrollListener(imageScrollListener);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        requestComments();
    }

    private void requestComments() {
        String url = "";
        JSONObject obj = new JSONObject();
        try {
            // pageNo is always sent. The filter keys are added only when non-zero, so a zero value
            // means unfiltered.
            obj.put("pageNo", pageNo);
            if (photoOnly != 0) {
                obj.put("isImg", photoOnly);
            }
            if (commentType != 0) {
                obj.put("type", commentType);
            }
            // Maps goodsType to an id key and endpoint: 1, 3 and 2 have their own. Any other
            // value, including 0, uses the commodity endpoint.
            if (1 == goodsType) {
                obj.put("financialCarId", targetId);
                url = BaseValue.apiUrl + "financialcar/get_financial_car_comment_page";
            } else if (3 == goodsType) {
                obj.put("giftsId", targetId);
                url = BaseValue.apiUrl + "gifts/get_gifts_comment_page";
            } else if (2 == goodsType) {
                obj.put("detailId", targetId);
                url = BaseValue.apiUrl + "integra/get_integra_comment_page";
            } else {
                obj.put("commodityId", targetId);
                url = BaseValue.apiUrl + "commodity/get_commodity_comment_page";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply is posted to responseHandler with what HANDLE_WHAT1, the only code the handler
        // acts on.
        VolleyUtil.getInstance().request(obj, url, responseHandler, HandlerBean.HANDLE_WHAT1);
    }

    @Override
    public void onClick(View v) {
        // Every tab restarts from the first page before its filter is applied.
        comments.clear();
        pageNo = 1;
        switch (v.getId()) {
            case R.id.tv_evaluate_all:
                mTvEvaluateAll.setSelected(true);
                mTvEvaluateGood.setSelected(false);
                mTvEvaluateMedium.setSelected(false);
                mTvEvaluateNegative.setSelected(false);
                mTvEvaluatePhoto.setSelected(false);
                commentType = 0;
                photoOnly = 0;
                requestComments();
                // Empties the grid after the request is issued. The new rows appear when the reply
                // replaces the data.
                adapter.setNewData(null);
                break;
            case R.id.tv_evaluate_good:
                mTvEvaluateAll.setSelected(false);
                mTvEvaluateGood.setSelected(true);
                mTvEvaluateMedium.setSelected(false);
                mTvEvaluateNegative.setSelected(false);
                mTvEvaluatePhoto.setSelected(false);
                commentType = 1;
                photoOnly = 0;
                requestComments();
                adapter.setNewData(null);
                break;
            case R.id.tv_evaluate_medium:
                mTvEvaluateAll.setSelected(false);
                mTvEvaluateGood.setSelected(false);
                mTvEvaluateMedium.setSelected(true);
                mTvEvaluateNegative.setSelected(false);
                mTvEvaluatePhoto.setSelected(false);
                commentType = 2;
                photoOnly = 0;
                requestComments();
                adapter.setNewData(null);
                break;
            case R.id.tv_evaluate_negative:
                mTvEvaluateAll.setSelected(false);
                mTvEvaluateGood.setSelected(false);
                mTvEvaluateMedium.setSelected(false);
                mTvEvaluateNegative.setSelected(true);
                mTvEvaluatePhoto.setSelected(false);
                commentType = 3;
                photoOnly = 0;
                requestComments();
                adapter.setNewData(null);
                break;
            case R.id.tv_evaluate_photo:
                mTvEvaluateAll.setSelected(false);
                mTvEvaluateGood.setSelected(false);
                mTvEvaluateMedium.setSelected(false);
                mTvEvaluateNegative.setSelected(false);
                mTvEvaluatePhoto.setSelected(true);
                // The photo tab sends isImg 1 and leaves out type, so it is not combined with a
                // rating filter.
                photoOnly = 1;
                commentType = 0;
                requestComments();
                adapter.setNewData(null);
                break;
            default:
                break;
        }
    }

    /**
     * A Handler built without a Looper binds to the looper of the thread that constructs the
     * fragment, so handleMessage runs on that thread and touches views there.
     */
    Handler responseHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                // Both refresh and load-more indicators are finished before parsing, so they stop
                // even when success is false or parsing throws.
                smartRefreshLayout.finishRefresh(true);
                smartRefreshLayout.finishLoadMore(true);
                JSONObject obj = (JSONObject) msg.obj;
                Gson gson = new Gson();

                try {
                    // Expected reply shape: a boolean "success" and a "json" object holding a
                    // "comments" array and an integer "totalCount".
                    boolean result = obj.getBoolean("success");
                    if (result) {
                        Type infoType = new TypeToken<ArrayList<CarEvaluateBean>>() {
                        }.getType();
                        JSONObject json = obj.getJSONObject("json");
                        JSONArray jsonArray = json.getJSONArray("comments");
                        //评论列表
                        List<CarEvaluateBean> evaluateList = gson.fromJson(jsonArray.toString(), infoType);
                        // totalCount is updated on every successful reply, including one with no
                        // comments.
                        totalCount = json.getInt("totalCount");
                        List<NewCarEvaluateBean> items = new ArrayList<>();

                        // A null or empty list leaves items empty, so the grid is cleared.
                        if (null != evaluateList && evaluateList.size() > 0) {

                            // each item: view type, span size in the 4-column grid, data
                            for (CarEvaluateBean evaluate : evaluateList) {
                                // Example: a comment with two images and one follow-up that has
                                // one image yields type 1 (span 4), two type 2 cells (span 1),
                                // type 5 (span 4), one type 3 cell (span 1) and type 4 (span 4).
                                // That is six items in five grid rows.
                                items.add(new NewCarEvaluateBean(1, 4, evaluate));
                                commentImgs = new ArrayList<>();
                                // The new list is replaced at once by the getter's result, which
                                // may be null, hence the null check.
                                commentImgs = evaluate.getCommentImgs();
                                if (null != commentImgs && commentImgs.size() > 0) {
                                    for (CarEvaluateBean.CommentImg img : commentImgs) {
                                        items.add(new NewCarEvaluateBean(2, 1, img));
                                    }
                                }
                                addComments = new ArrayList<>();
                                addComments = evaluate.getAddComments();
                                if (null != addComments && addComments.size() > 0) {
                                    for (AddCommentBean addComment : addComments) {
                                        addCommentImgs = new ArrayList<>();
                                        addCommentImgs = addComment.getCommentImgs();
                                        // Each follow-up's full-width row is added before its own
                                        // images.
                                        items.add(new NewCarEvaluateBean(5, 4, addComment));
                                        if (null != addCommentImgs && addCommentImgs.size() > 0) {
                                            for (CarEvaluateBean.CommentImg img : addCommentImgs) {
                                                items.add(new NewCarEvaluateBean(3, 1, img));
                                            }
                                        }
                                    }
                                }

                                // A second full-width item for the same comment closes its group
                                // after all follow-ups.
                                items.add(new NewCarEvaluateBean(4, 4, evaluate));
                            }
                        }
                        if (refreshing) {
                            adapter.replaceData(items);
                        } else {
                            adapter.replaceData(items);
                        }
                        // The lookup reads spans from this reply's items list. Adapter positions
                        // line up with it because those same items were just passed to
                        // replaceData.
                        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                                return items.get(i).getSpanSize();
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshing = false;
        // Example: totalCount 45 and pageSize 20 give 2.25. pageNo 1 and then 2 pass the test and
        // request pages 2 and 3. At pageNo 3 the test fails and no more data is signalled.
        if (pageNo < (totalCount / pageSize)) {
            pageNo++;
            requestComments();
        } else {
            // Load-more stays disabled until onRefresh calls setNoMoreData(false).
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshing = true;
        // Re-enables load-more after an earlier no-more-data state, and restarts paging from page
        // 1.
        smartRefreshLayout.setNoMoreData(false);
        pageNo = 1;
        requestComments();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener exists only once initView has run, hence the null check.
        if (imageScrollListener != null) {
            mEvaluateRecycler.removeOnScrollListener(imageScrollListener);
        }
    }
}
