/*
 * Shows the paged comments for one item as a four-column grid, with five filter tabs and
 * pull-to-refresh or load-more. requestComments builds the query from pageNo and the two filters,
 * picks an endpoint by itemType, and hands the handler to VolleyUtil. The handler parses the JSON
 * reply, flattens each comment into several grid rows and gives them to the adapter. onClick,
 * onRefresh and onLoadMore share pageNo, isRefresh and the filter fields with the handler, and
 * onLoadMore reads the totalCount the handler last stored. Callers take the layout from getView
 * and can detach the image scroll listener with removeScrollListener.
 */
package com.elrirel.luxury.market.newview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.AddCommentBean;
import com.elrirel.luxury.market.bean.CarEvaluateBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.elrirel.luxury.market.view.ImageAutoLoadScrollListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车评论view
 */
public class NewCarEvaluateView implements View.OnClickListener, OnRefreshLoadMoreListener {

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
    NewCarEvaluateAdapter adapter;
    private Context context;
    private int itemId;       //商品id或财富产品id
    private int itemType;     //1.财富产品  2.积分商品 3.礼品 其他.普通商品
    private View rootView;
    private int pageNo = 1;
    private int pageSize = 20;
    private double totalCount;   // 总记录数
    private List<CarEvaluateBean> comments;
    List<CarEvaluateBean.CommentImg> commentImgs;
    List<AddCommentBean> addComments;
    List<CarEvaluateBean.CommentImg> addCommentImgs;
    private ImageAutoLoadScrollListener scrollListener;
    private int commentTypeFilter;     //评论类型筛选  1 好评 2 中评 3差评  0 全部
    private int imageFilter;           //有无图片筛选  1 带图 0不筛选
    private boolean isRefresh = true;

    /**
     * Created with no Looper, so it is bound to the thread that constructs this view, and
     * handleMessage can touch the views there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                // Both indicators are finished before parsing, whichever of them started the
                // request, so they stop even when success is false or parsing throws.
                smartRefreshLayout.finishRefresh(true);
                smartRefreshLayout.finishLoadMore(true);
                JSONObject obj = (JSONObject) msg.obj;
                Gson gson = new Gson();
                try {
                    // Only a successful reply changes the list or totalCount; otherwise the
                    // current rows stay.
                    if (obj.getBoolean("success")) {
                        Type types = new TypeToken<ArrayList<CarEvaluateBean>>() {
                        }.getType();
                        JSONObject json = obj.getJSONObject("json");
                        List<CarEvaluateBean> commentsList = gson.fromJson(json.getJSONArray("comments").toString(), types);
                        // Stored as a double so that onLoadMore divides without truncating.
                        totalCount = json.getInt("totalCount");
                        final List<NewCarEvaluateBean> items = new ArrayList<>();
                        if (commentsList != null && commentsList.size() > 0) {
                            for (CarEvaluateBean bean : commentsList) {
                                // Each comment becomes, in order: this row, one row per comment
                                // image, then for each follow-up a row and its image rows, and
                                // finally a closing row built from the same bean. A comment with
                                // two images and one follow-up with one image gives 1 + 2 + 1 + 1
                                // + 1 = 6 rows.
                                items.add(new NewCarEvaluateBean(1, 4, bean));
                                commentImgs = new ArrayList<>();
                                // The getter's result replaces the new list, so it may be null,
                                // which the next check covers.
                                commentImgs = bean.getCommentImgs();
                                if (commentImgs != null && commentImgs.size() > 0) {
                                    for (CarEvaluateBean.CommentImg commentImg : commentImgs) {
                                        items.add(new NewCarEvaluateBean(2, 1, commentImg));
                                    }
                                }
                                addComments = new ArrayList<>();
                                addComments = bean.getAddComments();
                                if (addComments != null && addComments.size() > 0) {
                                    for (AddCommentBean addComment : addComments) {
                                        addCommentImgs = new ArrayList<>();
                                        // Read before the follow-up row is added, but its image
                                        // rows are still added after that row.
                                        addCommentImgs = addComment.getCommentImgs();
                                        items.add(new NewCarEvaluateBean(5, 4, addComment));
                                        if (addCommentImgs != null && addCommentImgs.size() > 0) {
                                            for (CarEvaluateBean.CommentImg commentImg : addCommentImgs) {
                                                items.add(new NewCarEvaluateBean(3, 1, commentImg));
                                            }
                                        }
                                    }
                                }
                                items.add(new NewCarEvaluateBean(4, 4, bean));
                            }
                        }

                        // Both branches replace the adapter data with the rows of the page just
                        // received.
                        if (isRefresh) {
                            adapter.replaceData(items);
                        } else {
                            adapter.replaceData(items);
                        }
                        // Registered again on each reply so the lookup reads this reply's items; a
                        // position indexes items directly, which matches because the adapter data
                        // was just replaced by that same list.
                        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                                return items.get(position).getSpanSize();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * itemType selects the endpoint and id key in requestComments; itemId is sent under that key.
     */
    public NewCarEvaluateView(Context context, int itemId, int itemType) {
        this.context = context;
        this.itemId = itemId;
        this.itemType = itemType;
        // Inflated with no parent; whoever takes getView attaches it.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_new_car_evaluate, null);
        // Must come before initView, which uses the injected fields.
        ButterKnife.inject(this, rootView);
        initView();
    }

    private void initView() {
        comments = new ArrayList<>();
        // The all tab starts selected, matching both filters starting at 0.
        mTvEvaluateAll.setSelected(true);
        mTvEvaluateAll.setOnClickListener(this);
        mTvEvaluateGood.setOnClickListener(this);
        mTvEvaluateMedium.setOnClickListener(this);
        mTvEvaluateNegative.setOnClickListener(this);
        mTvEvaluatePhoto.setOnClickListener(this);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Starts with no data; rows only arrive through the handler.
        adapter = new NewCarEvaluateAdapter(context, null);
        // Four spans per row, so a row with span 4 fills a line and rows with span 1 sit four to a
        // line.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);//每行显示多少个
        mEvaluateRecycler.setLayoutManager(layoutManager);
        mEvaluateRecycler.setAdapter(adapter);
        scrollListener = new ImageAutoLoadScrollListener(context);
        mEvaluateRecycler.addOnScrollListener(scrollListener);
    }

    /**
     * Each request sends pageNo; isImg and type are added only when non-zero, so 0 means no filter
     * for either.
     */
    private void requestComments() {
        JSONObject obj = new JSONObject();
        String url = "";
        try {
            obj.put("pageNo", pageNo);
            if (imageFilter != 0) {
                obj.put("isImg", imageFilter);
            }
            if (commentTypeFilter != 0) {
                obj.put("type", commentTypeFilter);
            }
            // 1 uses the financial car endpoint, 3 the gifts one, 2 the integral one, and any
            // other value the commodity one, each with its own id key.
            if (1 == itemType) {
                obj.put("financialCarId", itemId);
                url = BaseValue.apiUrl + "financialcar/get_financial_car_comment_page";
            } else if (3 == itemType) {
                obj.put("giftsId", itemId);
                url = BaseValue.apiUrl + "gifts/get_gifts_comment_page";
            } else if (2 == itemType) {
                obj.put("detailId", itemId);
                url = BaseValue.apiUrl + "integra/get_integra_comment_page";
            } else {
                obj.put("commodityId", itemId);
                url = BaseValue.apiUrl + "commodity/get_commodity_comment_page";
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The handler and HANDLE_WHAT1 let the reply come back as that message, the only what
        // handleMessage acts on.
        VolleyUtil.getInstance().request(obj, url, handler, HandlerBean.HANDLE_WHAT1);
    }

    public View getView() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        comments.clear();
        // Every tab starts again from page 1 as a refresh.
        pageNo = 1;
        isRefresh = true;
        switch (v.getId()) {
            case R.id.tv_evaluate_all:
                mTvEvaluateAll.setSelected(true);
                mTvEvaluateGood.setSelected(false);
                mTvEvaluateMedium.setSelected(false);
                mTvEvaluateNegative.setSelected(false);
                mTvEvaluatePhoto.setSelected(false);
                commentTypeFilter = 0;
                imageFilter = 0;
                requestComments();
                // The list is emptied right away; the new rows come later through the handler.
                adapter.setNewData(null);
                break;
            case R.id.tv_evaluate_good:
                mTvEvaluateAll.setSelected(false);
                mTvEvaluateGood.setSelected(true);
                mTvEvaluateMedium.setSelected(false);
                mTvEvaluateNegative.setSelected(false);
                mTvEvaluatePhoto.setSelected(false);
                commentTypeFilter = 1;
                imageFilter = 0;
                requestComments();
                adapter.setNewData(null);
                break;
            case R.id.tv_evaluate_medium:
                mTvEvaluateAll.setSelected(false);
                mTvEvaluateGood.setSelected(false);
                mTvEvaluateMedium.setSelected(true);
                mTvEvaluateNegative.setSelected(false);
                mTvEvaluatePhoto.setSelected(false);
                commentTypeFilter = 2;
                imageFilter = 0;
                requestComments();
                adapter.setNewData(null);
                break;
            case R.id.tv_evaluate_negative:
                mTvEvaluateAll.setSelected(false);
                mTvEvaluateGood.setSelected(false);
                mTvEvaluateMedium.setSelected(false);
                mTvEvaluateNegative.setSelected(true);
                mTvEvaluatePhoto.setSelected(false);
                commentTypeFilter = 3;
                imageFilter = 0;
                requestComments();
                adapter.setNewData(null);
                break;
            case R.id.tv_evaluate_photo:
                mTvEvaluateAll.setSelected(false);
                mTvEvaluateGood.setSelected(false);
                mTvEvaluateMedium.setSelected(false);
                mTvEvaluateNegative.setSelected(false);
                mTvEvaluatePhoto.setSelected(true);
                // The photo tab clears the rating filter, so the photo and rating filters never
                // apply together.
                imageFilter = 1;
                commentTypeFilter = 0;
                requestComments();
                adapter.setNewData(null);
                break;
        }
    }

    // 加载更多
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Set even when no request follows.
        isRefresh = false;
        // Fractional page count: with totalCount 45 and pageSize 20 the limit is 2.25, so pages 2
        // and 3 load, and at pageNo 3 no more data is reported. With 40 the limit is 2.0 and
        // loading stops after page 2.
        if (pageNo < (totalCount / pageSize)) {
            pageNo++;
            requestComments();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    // 下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        // Clears the no-more-data state that onLoadMore may have set, so loading more works again
        // after a refresh.
        smartRefreshLayout.setNoMoreData(false);
        pageNo = 1;
        requestComments();
    }

    /**
     * Detaches the image scroll listener added in initView.
     */
    public void removeScrollListener() {
        if (scrollListener != null) {
            mEvaluateRecycler.removeOnScrollListener(scrollListener);
        }
    }
}
