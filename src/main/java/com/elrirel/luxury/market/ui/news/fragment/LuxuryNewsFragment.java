/*
 * Shows one list of news items fetched from the server in a single request, and a tap on a row
 * opens the detail screen for that item. initView creates the adapter and initData's reply handler
 * fills that same adapter, so initView has to have run first. Three protected hooks let subclasses
 * reuse the whole flow: the adapter and item layout, the type sent in the request, and which list
 * is taken from the reply body. The subscription is kept in a field so onDestroyView can dispose
 * it, and a reply that arrives late then never touches a discarded list.
 */
package com.elrirel.luxury.market.ui.news.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.sdk.helper.RetrofitCreateHelper;
import com.common.sdk.helper.RxHelper;
import com.common.sdk.utils.ToastUtil;
import com.elrirel.luxury.market.BaseCompatFragment;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.NewsDetailActivity;
import com.elrirel.luxury.market.adapter.LuxuryNewsAdapter;
import com.elrirel.luxury.market.api.NewsApi;
import com.elrirel.luxury.market.bean.NewsJsonBean;
import com.elrirel.luxury.market.bean.request.NewRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.NewsBean;
import com.elrirel.luxury.market.constant.BaseValue;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 车辆评测：资讯列表中的车辆资讯（newsCars），类型 1；点击打开资讯详情
 */
public class LuxuryNewsFragment extends BaseCompatFragment {
    private BaseQuickAdapter<NewsBean, BaseViewHolder> adapter;
    /**
     * Subscription for the page request; null until initData runs, and disposed in onDestroyView.
     */
    private Disposable request;

    public static LuxuryNewsFragment newInstance() {
        return new LuxuryNewsFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_news);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Built through the hook so a subclass picks the item layout; the reply handler later
        // fills this same instance.
        adapter = newAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter parameter shadows the field; getItem returns the row object, which
                // is cast to NewsBean for the detail screen.
                NewsDetailActivity.start(activity, (NewsBean) adapter.getItem(position));
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        NewRequestBean requestBean = new NewRequestBean();
        requestBean.setIsApp("1");
        // Type comes from the hook: "1" here, null in subclasses that send none.
        requestBean.setType(newsType());
        // Creates the service against the base API URL, sends one page request and keeps the
        // subscription so it can be cancelled.
        request = RetrofitCreateHelper.createService(NewsApi.class, BaseValue.apiUrl)
                .getNewsPage(requestBean).compose(RxHelper.<HttpResult<NewsJsonBean>>applySchedulers())
                .subscribe(new Consumer<HttpResult<NewsJsonBean>>() {
                    @Override
                    public void accept(HttpResult<NewsJsonBean> result) {
                        // A reply counts only when it reports success and also carries a json
                        // body; otherwise the server's message is shown and the list keeps its
                        // current rows.
                        if (result.isSuccess() && result.getJson() != null) {
                            // setNewData replaces all rows with whatever the hook picks from the
                            // body.
                            adapter.setNewData(pick(result.getJson()));
                        } else {
                            ToastUtil.show(result.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any transport or parsing error ends here with a fixed retry message; the
                        // list is left as it was.
                        ToastUtil.show("网络连接失败，请稍后重试");
                    }
                });
    }

    /**
     * Hook for the adapter; the default uses the car-review item layout.
     */
    protected BaseQuickAdapter<NewsBean, BaseViewHolder> newAdapter() {
        return new LuxuryNewsAdapter(R.layout.item_luxury_news);
    }

    protected String newsType() {
        return "1";
    }

    /**
     * Hook choosing which list of the reply body is shown.
     */
    protected List<NewsBean> pick(NewsJsonBean news) {
        return news.getNewsCars();
    }

    @Override
    public void onDestroyView() {
        // Null when the view is destroyed before initData has subscribed.
        if (request != null) {
            request.dispose();
        }
        super.onDestroyView();
    }
}
