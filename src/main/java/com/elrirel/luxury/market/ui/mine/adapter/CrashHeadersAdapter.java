/*
 * Shows cash-account ExpenseBean records as list rows and supplies date headers to
 * StickyHeaderDecoration. convert fills one row from a record: time, cash balance, a signed
 * amount, and a title picked from the status string. getHeaderId and onBindHeaderViewHolder both
 * read the record's getTimeTwo string, so a header's id and its text come from the same value.
 * addItems appends a further page to the adapter's data and then redraws the whole list.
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
import com.elrirel.luxury.market.util.StringUtils;
import com.elrirel.luxury.market.view.decoration.StickyHeaderDecoration;

import java.util.List;

public class CrashHeadersAdapter extends BaseQuickAdapter<ExpenseBean, BaseViewHolder> implements StickyHeaderDecoration.IStickyHeaderAdapter {


    /**
     * The layout id passed here must contain tv_expense_time, tv_score_balance, tv_expense_value,
     * tv_title and tv_remark, because convert calls setText or setVisibility on each of them on
     * every bind.
     */
    public CrashHeadersAdapter(int layoutResId) {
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
        // The balance goes through formatPrice and is inserted into the tv_balance format string.
        // The amount in each branch below goes through formatPlain, so the two figures can be
        // formatted differently.
        tvScoreBalance.setText(mContext.getString(R.string.tv_balance, StringUtils.formatPrice(item.getCashBalance())));
        // The literal is the receiver of equals, so a null status matches no branch. Statuses "1"
        // and "3" get a minus sign, and "2", "4", "5", "51", "52" and "9" get a plus. Any other
        // status sets neither title nor amount.
        if ("1".equals(item.getStatus())) {
            tvTitle.setText(mContext.getString(R.string.tx_online_payment));
            tvExpenseValue.setText("-" + StringUtils.formatPlain(item.getCash()));
            tvRemark.setText(item.getRemark());
            // Only status "1" shows the remark. Every other matched branch sets it to GONE, so a
            // reused row never keeps a remark left from a status "1" record.
            tvRemark.setVisibility(View.VISIBLE);
        } else if ("2".equals(item.getStatus())) {
            tvTitle.setText(mContext.getString(R.string.tx_recharge));
            tvExpenseValue.setText("+" + StringUtils.formatPlain(item.getCash()));
            tvRemark.setVisibility(View.GONE);
        } else if ("3".equals(item.getStatus())) {
            tvTitle.setText(mContext.getString(R.string.tx_withdraw));
            tvExpenseValue.setText("-" + StringUtils.formatPlain(item.getCash()));
            tvRemark.setVisibility(View.GONE);
        } else if ("4".equals(item.getStatus())) {
            tvTitle.setText(R.string.string_activity_reward);
            tvExpenseValue.setText("+" + StringUtils.formatPlain(item.getCash()));
            tvRemark.setVisibility(View.GONE);
        } else if ("5".equals(item.getStatus())) {
            tvTitle.setText(R.string.string_cancel_car_purchase);
            tvExpenseValue.setText("+" + StringUtils.formatPlain(item.getCash()));
            tvRemark.setVisibility(View.GONE);
        } else if ("51".equals(item.getStatus())) {
            tvTitle.setText(R.string.string_open_bonus_red);
            tvExpenseValue.setText("+" + StringUtils.formatPlain(item.getCash()));
            tvRemark.setVisibility(View.GONE);
        } else if ("52".equals(item.getStatus())) {
            tvTitle.setText(R.string.string_Information_share_awards);
            tvExpenseValue.setText("+" + StringUtils.formatPlain(item.getCash()));
            tvRemark.setVisibility(View.GONE);
        } else if ("9".equals(item.getStatus())) {
            tvTitle.setText(R.string.string_withdraw_fail);
            tvExpenseValue.setText("+" + StringUtils.formatPlain(item.getCash()));
            tvRemark.setVisibility(View.GONE);
        }
    }


    /**
     * Appends after the existing rows instead of replacing them, then calls notifyDataSetChanged,
     * which rebinds every visible row and not only the new ones.
     */
    public void addItems(List<ExpenseBean> items) {
        mData.addAll(items);
        notifyDataSetChanged();
    }


    @Override
    public long getHeaderId(int position) {
        // The id is the millisecond value that DateUtil parses from timeTwo. Two records whose
        // timeTwo strings are equal therefore return the same id. The position must be a valid
        // index into getData().
        return DateUtil.dateToMillis(getData().get(position).getTimeTwo());
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Inflating with attachToRoot false gives the header layout params from the parent without
        // adding it to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.line_group_layout, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is the smallest
        // holder that can wrap the header view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TextView tvName = (TextView) viewHolder.itemView.findViewById(R.id.tvGroupName);
        // The header shows the raw timeTwo text, which is the same string getHeaderId parses.
        tvName.setText(getItem(position).getTimeTwo());
    }
}
