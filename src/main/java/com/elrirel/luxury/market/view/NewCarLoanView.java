package com.elrirel.luxury.market.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrirel.luxury.market.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新车贷款费用
 */
public class NewCarLoanView {

    private Context mContext;

    private View mRootView; //主界面

    private MyGridView mGvCost;

    private List<String> mCostItems;

    public NewCarLoanView(Context context) {
        mContext = context;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_new_car_loan, null);
        mGvCost = (MyGridView) mRootView.findViewById(R.id.gv_cost);

        initCostItems();
    }

    /**
     * Seven headings followed by seven values in the same order, as in UsedCarLoanView: heading
     * i pairs with value i + 7, so a grid of seven columns shows each value under its heading.
     */
    private void initCostItems() {
        mCostItems = new ArrayList<>();
        mCostItems.add("还款方式");
        mCostItems.add("首付");
        mCostItems.add("期限");
        mCostItems.add("月费率");
        mCostItems.add("尾款比例");
        mCostItems.add("审批实效");
        mCostItems.add("贷款额范围");
        mCostItems.add("等额本息");
        mCostItems.add("20%起");
        mCostItems.add("12/24/36");
        mCostItems.add("0.55%");
        mCostItems.add("0-30%");
        mCostItems.add("1-3天");
        mCostItems.add("5-100万");

        mGvCost.setAdapter(new CostExplainAdapter());
    }

    public View getRootView() {
        return mRootView;
    }

    class CostExplainAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mCostItems != null ? mCostItems.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mCostItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cost_explain, null);
            }
            TextView tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            tvContent.setText(mCostItems.get(position));
            return convertView;
        }
    }
}
