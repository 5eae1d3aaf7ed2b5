/*
 * Shows repayment instalments from a list of InterestBean, one row each with end date, principal
 * and interest. setInterests swaps the list and asks the view to redraw; getView then fills the
 * row, sets the overdue block from the bean's fine data and sets the action button's label from
 * the status code. Rows are recycled, so each bind resets the overdue block to visible before
 * deciding whether to hide it.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.InterestBean;
import com.elrirel.luxury.market.util.StringUtil;

import java.util.List;

public class InvestApplyRepaymentAdapter extends BaseAdapter {

    private Context context;
    /**
     * Null until setInterests runs; getCount then reports no rows, so getView is not asked for
     * any.
     */
    private List<InterestBean> interests;

    public InvestApplyRepaymentAdapter(Context context) {
        this.context = context;
    }

    public void setInterests(List<InterestBean> list) {
        this.interests = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return interests != null ? interests.size() : 0;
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

        ViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                R.layout.item_invest_repayment_detail, null);

            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        InterestBean interestBean = interests.get(position);
        holder.tv_date.setText(interestBean.getEndDate());
        holder.tv_corpus.setText(interestBean.getPrincipal());
        holder.tv_interest.setText(interestBean.getInterest());

        holder.ll_overdue_status.setVisibility(View.VISIBLE);
        if (StringUtil.isNotEmpty(interestBean.getFine())) {
            String day = interestBean.getFine().getDay();
            // A blank day hides the whole overdue block; otherwise the day is shown as text and
            // the icon next to it is hidden.
            if (StringUtil.isBlank(day)) {
                holder.ll_overdue_status.setVisibility(View.GONE);
            } else {
                holder.tv_overdue_status.setText(day);
                holder.iv_overdue_status.setVisibility(View.GONE);
            }

            // The type is read even when the block was just hidden: 1 picks the slight-overdue
            // drawable, 2 the serious one, and any other value leaves the icon's background as it
            // was.
            String type = interestBean.getFine().getType();
            if (StringUtil.isNotBlank(type)) {
                if ("1".equals(type)) {
                    holder.iv_overdue_status.setBackgroundResource(R.drawable.ic_slight_overdue);
                } else if ("2".equals(type)) {
                    holder.iv_overdue_status.setBackgroundResource(R.drawable.ic_serious_overdue);
                }
            }
        }

        // Codes 60 and 62 give the same repay-now label and 61 the repaid label, which also
        // deselects the money status text; any other code leaves the button text from the row's
        // earlier binding.
        String status = interestBean.getStatus();
        if ("60".equals(status)) {
            holder.btn_bid.setText("立即还款");
        } else if ("61".equals(status)) {
            holder.btn_bid.setText("已回款");
            holder.tv_money_status.setSelected(false);
        } else if ("62".equals(status)) {
            holder.btn_bid.setText("立即还款");
        }

        return convertView;
    }

    public static class ViewHolder {

        @InjectView(R.id.tv_date)
        TextView tv_date;
        @InjectView(R.id.iv_money_status)
        ImageView iv_money_status;
        @InjectView(R.id.iv_overdue_status)
        ImageView iv_overdue_status;
        @InjectView(R.id.tv_overdue_status)
        TextView tv_overdue_status;
        @InjectView(R.id.tv_corpus)
        TextView tv_corpus;
        @InjectView(R.id.tv_interest)
        TextView tv_interest;
        @InjectView(R.id.ll_overdue_status)
        LinearLayout ll_overdue_status;
        @InjectView(R.id.tv_money_status)
        TextView tv_money_status;
        @InjectView(R.id.btn_bid)
        Button btn_bid;
        @InjectView(R.id.tv_borrowing_management_cost)
        TextView tv_borrowing_management_cost;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
