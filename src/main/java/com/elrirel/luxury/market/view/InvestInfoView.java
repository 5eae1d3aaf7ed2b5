/*
 * Inflates the info section layout and runs ButterKnife.inject on it, though no fields here are
 * bound; callers get the layout from getRootView and attach it themselves.
 */
package com.elrirel.luxury.market.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class InvestInfoView {

    private Context context = null;
    private View rootView   = null;

    public InvestInfoView(Context context) {
        super();
        this.context = context;
        // 绑定视图
        rootView = LayoutInflater.from(this.context).inflate(R.layout.view_invest_info, null);
        ButterKnife.inject(this, rootView);
    }

    public View getRootView() {
        return rootView;
    }
}
