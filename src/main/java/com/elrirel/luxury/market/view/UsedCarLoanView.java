/*
 * Builds a standalone view, not a fragment or activity, that shows used-car loan cost terms in a
 * grid. The constructor inflates view_used_car_loan without a parent, binds mGvCost, fills
 * mCostItems and attaches CostExplainAdapter. Callers take the finished view through getRootView.
 * The adapter reads mCostItems directly from the outer instance and recycles row views through a
 * ViewHolder kept as the row's tag.
 */
package com.elrirel.luxury.market.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手车贷款费用
 */
public class UsedCarLoanView {

    private Context mContext;

    private View mRootView; //主界面

    @InjectView(R.id.gv_cost)
    MyGridView mGvCost;

    private List<String> mCostItems;

    public UsedCarLoanView(Context context) {
        mContext = context;

        // No parent is given, so the layout params on the layout's root are dropped and the caller
        // decides where the view is attached.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_used_car_loan, null);
        ButterKnife.inject(this, mRootView);

        initCostItems();
    }

    private void initCostItems() {

        // Fourteen strings in two runs of seven: headings first, then the value for each heading
        // in the same order. For example, 首付 at index 1 pairs with 30%起 at index 8.
        mCostItems = new ArrayList<>();
        mCostItems.add("还款方式");
        mCostItems.add("首付");
        mCostItems.add("期限");
        mCostItems.add("月费率");
        mCostItems.add("尾款比例");
        mCostItems.add("审批实效");
        mCostItems.add("贷款额范围");
        mCostItems.add("等额本息");
        mCostItems.add("30%起");
        mCostItems.add("12/18/24\n30/36");
        mCostItems.add("0.86%");
        mCostItems.add("无尾款");
        mCostItems.add("1-2天");
        mCostItems.add("2-50万");

        CostExplainAdapter costExplainAdapter = new CostExplainAdapter();
        mGvCost.setAdapter(costExplainAdapter);
    }

    public View getRootView() {
        return mRootView;
    }

    class CostExplainAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reports zero rows while mCostItems is still unset.
            return mCostItems != null ? mCostItems.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            // A fresh row is inflated, and its holder stored as the tag, only when no recycled
            // view is offered. A recycled row reuses the holder stored on it and skips a second
            // lookup.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cost_explain, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.mTvContent.setText(mCostItems.get(position));

            return convertView;
        }

        class ViewHolder {

            @InjectView(R.id.tv_content)
            TextView mTvContent;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
