/*
 * Lists the interest payments of an investment, one row per InterestBean. setInterestList swaps
 * the backing list and triggers a redraw, and getCount treats a null list as empty. getView reuses
 * each row's ViewHolder from the view tag and fills in the date, principal and interest text. It
 * then shows or hides the day block, picks an overdue icon from the type code and styles the
 * payment label from the status code.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.InterestBean;
import com.elrirel.luxury.market.util.StringUtil;

import java.util.List;

public class InvestReturnedDetailAdapter extends BaseAdapter {

    private Context context;

    /**
     * Null until setInterestList is first called; getCount then reports zero, so getView is never
     * asked for a row.
     */
    private List<InterestBean> interestList;


    public InvestReturnedDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list appear
     * on the next redraw.
     */
    public void setInterestList(List<InterestBean> interestList) {
        this.interestList = interestList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return interestList != null ? interestList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new row is inflated and its holder stored as the tag only once; a recycled row gets
        // its holder back from the tag, so both branches must agree on the tag's type.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_invest_returned_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InterestBean interestBean = interestList.get(position);
        holder.tv_date.setText(interestBean.getEndDate());
        holder.tv_corpus.setText(interestBean.getPrincipal());
        holder.tv_interest.setText(interestBean.getInterest());

        String day = interestBean.getDay();
        // An empty day string, as StringUtil.isEmpty2 judges it, hides the whole overdue block;
        // otherwise the block is shown with the day text.
        if (StringUtil.isEmpty2(day)) {
            holder.ll_overdue_status.setVisibility(View.GONE);
        } else {
            holder.ll_overdue_status.setVisibility(View.VISIBLE);
            holder.tv_overdue_status.setText(day);
        }

        String type = interestBean.getType();
        // Types 1 and 2 choose different overdue drawables; any other type sets no background
        // here.
        if ("1".equals(type)) {
            holder.iv_overdue_status.setBackgroundResource(R.drawable.ic_slight_overdue);
        } else if ("2".equals(type)) {
            holder.iv_overdue_status.setBackgroundResource(R.drawable.ic_serious_overdue);
        }

        String status = interestBean.getStatus();
        // Status 61 marks the icon selected and colours the label main_color; 60 and 62 deselect
        // it and use french_gray with the same label text; any other status sets nothing here.
        if ("60".equals(status)) {
            holder.tv_money_status.setText("待回款");
            holder.iv_money_status.setSelected(false);
            holder.tv_money_status.setTextColor(context.getResources().getColor(R.color.french_gray));
        } else if ("61".equals(status)) {
            holder.tv_money_status.setText("已回款");
            holder.iv_money_status.setSelected(true);
            holder.tv_money_status.setTextColor(context.getResources().getColor(R.color.main_color));
        } else if ("62".equals(status)) {
            holder.iv_money_status.setSelected(false);
            holder.tv_money_status.setText("待回款");
            holder.tv_money_status.setTextColor(context.getResources().getColor(R.color.french_gray));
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

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
