/*
 * Lists a month's income and expense records, one row per ExpenseBean. addItems extends
 * BaseQuickAdapter's data list for paging. convert maps each record's status code to a type label
 * and a signed amount. It then always shows the formatted balance and the raw time string.
 */
package com.elrirel.luxury.market.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.ExpenseBean;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;

import java.util.List;

/**
 * 月度收益的列表adapter
 */
public class MonthIncomeAdapter extends BaseQuickAdapter<ExpenseBean, BaseViewHolder> {

    public MonthIncomeAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Appends a page and redraws every row.
     */
    public void addItems(List<ExpenseBean> items) {
        mData.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpenseBean item) {
        TextView expenseType = (TextView) helper.itemView.findViewById(R.id.tv_expense_type);
        TextView expenseValue = (TextView) helper.itemView.findViewById(R.id.tv_expense_value);
        TextView expenseBalance = (TextView) helper.itemView.findViewById(R.id.tv_score_balance);
        TextView expenseTime = (TextView) helper.itemView.findViewById(R.id.tv_expense_time);
        TextView remark = (TextView) helper.itemView.findViewById(R.id.tv_remark);
        // Type, amount and remark are reset before the status checks because rows are recycled; an
        // empty or unmatched status therefore leaves the type and amount blank instead of showing
        // another record's values.
        expenseType.setText("");
        expenseValue.setText("");
        remark.setVisibility(View.GONE);
        if (StringUtil.isNotEmpty(item.getStatus())) {
            // Statuses 1 and 3 get a minus sign, and 2, 4, 5, 51 and 52 get a plus; only status 1
            // shows the remark. For example, status 2 with cash 100 shows a plus sign followed by
            // StringUtils.formatPrice's text for 100.
            if ("1".equals(item.getStatus())) {
                expenseType.setText(mContext.getString(R.string.tx_online_payment));
                expenseValue.setText("-" + StringUtils.formatPrice(item.getCash()));
                remark.setText(item.getRemark());
                remark.setVisibility(View.VISIBLE);
            } else if("2".equals(item.getStatus())) {
                expenseType.setText(mContext.getString(R.string.tx_recharge));
                expenseValue.setText("+" + StringUtils.formatPrice(item.getCash()));
                remark.setVisibility(View.GONE);
            } else if ("3".equals(item.getStatus())) {
                expenseType.setText(mContext.getString(R.string.tx_withdraw));
                expenseValue.setText("-" + StringUtils.formatPrice(item.getCash()));
                remark.setVisibility(View.GONE);
            }
            else if ("4".equals(item.getStatus())) {
                expenseType.setText(R.string.string_activity_reward);
                expenseValue.setText("+" + StringUtils.formatPrice(item.getCash()));
                remark.setVisibility(View.GONE);
            }
            else if ("5".equals(item.getStatus())) {
                expenseType.setText(R.string.string_cancel_car_purchase);
                expenseValue.setText("+" + StringUtils.formatPrice(item.getCash()));
                remark.setVisibility(View.GONE);
            }
            else if ("51".equals(item.getStatus())){
                expenseType.setText(R.string.string_open_bonus_red);
                expenseValue.setText("+" + StringUtils.formatPrice(item.getCash()));
                remark.setVisibility(View.GONE);
            }
            else if ("52".equals(item.getStatus())){
                expenseType.setText(R.string.string_Information_share_awards);
                expenseValue.setText("+" + StringUtils.formatPrice(item.getCash()));
                remark.setVisibility(View.GONE);
            }
        }
        // The balance and time are set outside the status checks, so they appear even when the
        // status is empty or unknown; tv_balance is a format string that receives the formatted
        // cash balance.
        expenseBalance.setText(mContext.getString(R.string.tv_balance,StringUtils.formatPrice(item.getCashBalance())));
        expenseTime.setText(item.getTime());
    }
}
