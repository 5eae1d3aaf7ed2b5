package com.elrirel.luxury.market.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;

import com.elrirel.luxury.market.R;

/**
 * 新车贷款费用
 */
public class NewCarLoanView {

    private View mRootView; //主界面

    /**
     * Seven headings followed by seven values in the same order, as in UsedCarLoanView: heading
     * i pairs with value i + 7, so a grid of seven columns shows each value under its heading.
     */
    private static final String[] COST_ITEMS = {
            "还款方式", "首付", "期限", "月费率", "尾款比例", "审批实效", "贷款额范围",
            "等额本息", "20%起", "12/24/36", "0.55%", "0-30%", "1-3天", "5-100万"};

    public NewCarLoanView(Context context) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_new_car_loan, null);
        MyGridView gvCost = (MyGridView) mRootView.findViewById(R.id.gv_cost);
        gvCost.setAdapter(new ArrayAdapter<>(context, R.layout.item_cost_explain, R.id.tv_content, COST_ITEMS));
    }

    public View getRootView() {
        return mRootView;
    }
}
