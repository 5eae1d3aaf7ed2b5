package com.elrirel.luxury.market.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;

import com.elrirel.luxury.market.R;

/**
 * 车主贷款费用
 */
public class OwnerLoanView {

    private View mRootView; //主界面

    /**
     * Seven headings followed by seven values in the same order, as in UsedCarLoanView: heading
     * i pairs with value i + 7, so a grid of seven columns shows each value under its heading.
     */
    private static final String[] COST_ITEMS = {
            "还款方式", "首付", "期限", "月费率", "尾款比例", "审批实效", "贷款额范围",
            "等额本息\n先息后本", "无需首付", "12/24/36", "0.9%起", "无尾款", "当天审批", "车辆估值的80%"};

    public OwnerLoanView(Context context) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_owner_loan, null);
        MyGridView gvCost = (MyGridView) mRootView.findViewById(R.id.gv_cost);
        gvCost.setAdapter(new ArrayAdapter<>(context, R.layout.item_cost_explain, R.id.tv_content, COST_ITEMS));
    }

    public View getRootView() {
        return mRootView;
    }
}
