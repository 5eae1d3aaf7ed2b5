/*
 * Shows points-account ExpenseBean records as list rows and supplies date headers to
 * StickyHeaderDecoration. The rows, headers and paging work as in the cash adapter. The
 * differences are the balance source, the status codes, and the rule for the remark. convert sets
 * the remark's visibility from the remark alone, not from the status.
 */
package com.elrirel.luxury.market.ui.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.ExpenseBean;
import com.elrirel.luxury.market.util.DateUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;
import com.elrirel.luxury.market.view.decoration.StickyHeaderDecoration;

import java.util.List;

public class IntegralHeadersAdapter extends BaseQuickAdapter<ExpenseBean, BaseViewHolder> implements StickyHeaderDecoration.IStickyHeaderAdapter {


    public IntegralHeadersAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ExpenseBean item) {
        RelativeLayout mRLItem = baseViewHolder.itemView.findViewById(R.id.rl_item);
        TextView tvExpenseTime = baseViewHolder.itemView.findViewById(R.id.tv_expense_time);
        TextView tvScoreBalance = baseViewHolder.itemView.findViewById(R.id.tv_score_balance);
        TextView tvExpenseValue = baseViewHolder.itemView.findViewById(R.id.tv_expense_value);
        TextView tvTitle = baseViewHolder.itemView.findViewById(R.id.tv_title);
        TextView tvRemark = baseViewHolder.itemView.findViewById(R.id.tv_remark);
        tvExpenseTime.setText(item.getTimeTwo());
        // The points balance is formatted with formatPlain and inserted into the
        // tv_integral_balance format string.
        tvScoreBalance.setText(mContext.getString(R.string.tv_integral_balance, StringUtils.formatPlain(item.getIntegraBalance())));
        // The remark is written into the amount view first. Statuses "1" to "3" overwrite it with
        // a signed figure. Any other status leaves the remark text as the amount: for example,
        // status "9" with remark "abc" shows "abc" there.
        tvExpenseValue.setText(item.getRemark());
        // Status "1" adds points and gets a plus sign. Statuses "2" and "3" subtract and get a
        // minus sign. A null status matches none of them.
        if ("1".equals(item.getStatus())) {
            tvTitle.setText(R.string.string_integral_transfer);
            tvExpenseValue.setText("+" + StringUtils.formatPlain(item.getIntegra()));
        } else if ("2".equals(item.getStatus())) {
            tvTitle.setText(R.string.string_integral_roll_out);
            tvExpenseValue.setText("-" + StringUtils.formatPlain(item.getIntegra()));
        } else if ("3".equals(item.getStatus())) {
            tvTitle.setText(R.string.string_integral_consumption);
            tvExpenseValue.setText("-" + StringUtils.formatPlain(item.getIntegra()));
        }
        // Each bind sets the visibility explicitly in both branches, so a reused row never keeps a
        // remark from an earlier record.
        if (StringUtil.isNotBlank(item.getRemark())) {
            tvRemark.setText(item.getRemark());
            tvRemark.setVisibility(View.VISIBLE);
        } else {
            tvRemark.setVisibility(View.GONE);
        }
    }

    /**
     * Appends a page to the adapter's backing list and rebinds all rows through
     * notifyDataSetChanged.
     */
    public void addItems(List<ExpenseBean> items) {
        mData.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is timeTwo parsed to milliseconds, so records with identical timeTwo
        // strings share an id.
        return DateUtil.dateToMillis(getData().get(position).getTimeTwo());
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.line_group_layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TextView tvName = (TextView) viewHolder.itemView.findViewById(R.id.tvGroupName);
        // Uses the same timeTwo string that getHeaderId parses, so the label and the id come from
        // one value.
        tvName.setText(getItem(position).getTimeTwo());
    }
}
