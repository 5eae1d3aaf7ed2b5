/*
 * Shows a web page inside the fragment through AgentWeb. newInstance stores a content path in the
 * arguments, readArguments prefixes it with BaseValue.baseUrl, and initData builds an AgentWeb
 * inside mLlMain with a centered progress indicator and an error layout, then loads that url. The
 * resume, pause and destroy callbacks forward to the AgentWeb's lifecycle once it exists.
 */
package com.elrirel.luxury.market.ui.commodity.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.InjectView;

import com.elrirel.luxury.market.BaseCompatFragment;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.view.CommonIndicator;
import com.just.agentweb.AgentWeb;

/**
 * @name 汽车实景图
 */
public class CarImageFragment extends BaseCompatFragment {
    private AgentWeb agentWeb;
    /**
     * Full page address built in readArguments; stays null when the fragment has no arguments.
     */
    private String url;
    private ProgressBar progressBar;
    @InjectView(R.id.ll_main)
    LinearLayout mLlMain;

    public static CarImageFragment newInstance(String contentUrl) {
        CarImageFragment carImageFragment = new CarImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("contentUrl", contentUrl);
        carImageFragment.setArguments(bundle);
        return carImageFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_web;
    }

    @Override
    public void initView(View rootView, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        progressBar = new ProgressBar(activity);
        CommonIndicator commonIndicator = new CommonIndicator(activity);
        // Wrap-content size with centered gravity keeps the progress bar small and in the middle
        // of the indicator.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        commonIndicator.addView(progressBar, params);
        // Needs mLlMain already injected, since it is the parent the web view is added to, filling
        // it in both directions.
        agentWeb = AgentWeb.with(activity)
                .setAgentWebParent(mLlMain, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .setCustomIndicator(commonIndicator)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .createAgentWeb()
                .ready()
                .go(this.url);
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        if (getArguments() != null) {
            String contentUrl = getArguments().getString("contentUrl");
            // A null contentUrl yields baseUrl followed by "null", because string concatenation
            // renders null that way.
            this.url = BaseValue.baseUrl + contentUrl;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers callbacks that arrive before initData has created agentWeb.
        if (agentWeb != null) agentWeb.getWebLifeCycle().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (agentWeb != null) agentWeb.getWebLifeCycle().onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (agentWeb != null) agentWeb.getWebLifeCycle().onDestroy();
    }
}
