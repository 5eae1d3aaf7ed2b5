/*
 * Fills each row of an investment list from a FinanceInvestBean: a type icon, a credit-rate icon
 * looked up in a table of score ranges, a progress ring, and the title, amount, rate and term
 * texts. setData swaps in both lists and refreshes the list. getView reuses rows through a
 * ViewHolder kept in the row's tag and rewrites the row's views on every call. getView also writes
 * the matched icon code back into the bean, so binding a row changes the caller's data.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.FinanceInvestBean;
import com.elrirel.luxury.market.bean.FinanceInvestUtilsBean;
import com.elrirel.luxury.market.view.RoundProgressBar;

import java.util.List;

/**
 * 理财列表展示
 */
public class FinanceInvestAdapter extends BaseAdapter {

    private Context context;
    private List<FinanceInvestBean> investBeans;
    private List<FinanceInvestUtilsBean> utilsBeans;

    public FinanceInvestAdapter(Context context) {
        this.context = context;
    }

    /**
     * 标的列表及信用等级对照表（getView 逐条遍历 utilsBeans，不能为 null）
     */
    public void setData(List<FinanceInvestBean> investBeans, List<FinanceInvestUtilsBean> utilsBeans) {
        this.investBeans = investBeans;
        this.utilsBeans = utilsBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Only the count guards against a null list. getItem and getView assume setData has
        // already supplied a non-null list.
        return investBeans != null ? investBeans.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return investBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // With a null parent, the inflater ignores the root's layout_width and layout_height
            // from the item layout.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_finance_invest, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FinanceInvestBean bean = investBeans.get(position);
        // holder.bean is replaced on every bind, because a recycled row shows a different item
        // each time.
        holder.bean = bean;

        // Type values other than 1, 2 or 3 set no image.
        switch (bean.getType()) {
            case 1:
                holder.mIvInvestType.setImageResource(R.drawable.icon_car);
                break;
            case 2:
                holder.mIvInvestType.setImageResource(R.drawable.icon_house);
                break;
            case 3:
                holder.mIvInvestType.setImageResource(R.drawable.icon_debt);
                break;

        }


        String icon = "";
        // Every table entry is checked and none stops the loop, so when several entries match, the
        // last one wins. An entry is either a single score such as "80", matched exactly, or
        // "max-min" with the larger bound first: "90-80" matches fractions 80 through 90. Entries
        // that split into more than two parts are skipped. The fraction and each bound must parse
        // as integers, or parseInt throws NumberFormatException.
        for (FinanceInvestUtilsBean utilsBean : utilsBeans) {
            String[] number = utilsBean.getNumber().split("-");
            if (number.length == 1) {
                int value = Integer.parseInt(number[0]);
                if (Integer.parseInt(bean.getFraction()) == value) {
                    bean.setIcon(utilsBean.getIcon());
                    icon = utilsBean.getIcon();
                }
            } else if (number.length == 2) {
                int max = Integer.parseInt(number[0]);
                int min = Integer.parseInt(number[1]);
                if (Integer.parseInt(bean.getFraction()) >= min && Integer.parseInt(bean.getFraction()) <= max) {
                    bean.setIcon(utilsBean.getIcon());
                    icon = utilsBean.getIcon();
                }
            }
        }
        // Codes "1" to "7" each pick one credit-rate image. An empty or unknown code sets no
        // image.
        if ("1".equals(icon)) {
            holder.mIvCreditRate.setImageResource(R.drawable.ic_credit_rate_aa);
        } else if ("2".equals(icon)) {
            holder.mIvCreditRate.setImageResource(R.drawable.ic_credit_rate_a);
        } else if ("3".equals(icon)) {
            holder.mIvCreditRate.setImageResource(R.drawable.ic_credit_rate_b);
        } else if ("4".equals(icon)) {
            holder.mIvCreditRate.setImageResource(R.drawable.ic_credit_rate_c);
        } else if ("5".equals(icon)) {
            holder.mIvCreditRate.setImageResource(R.drawable.ic_credit_rate_d);
        } else if ("6".equals(icon)) {
            holder.mIvCreditRate.setImageResource(R.drawable.ic_credit_rate_e);
        } else if ("7".equals(icon)) {
            holder.mIvCreditRate.setImageResource(R.drawable.ic_credit_rate_hr);
        }


        // Status 45 greys the whole row and labels the ring 已回款 without setting its progress. Any
        // other status uses the normal colours and sets progress from totalPrice over price.
        int progress = 0;
        if (45 == bean.getTenderStatus()) {
            holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.french_gray));
            holder.mTvRate.setTextColor(context.getResources().getColor(R.color.french_gray));
            holder.mTvDeadline.setTextColor(context.getResources().getColor(R.color.french_gray));
            holder.mTvSum.setTextColor(context.getResources().getColor(R.color.french_gray));
            holder.mPbInvest.setProgressText("已回款");
            holder.mPbInvest.setTextColor(context.getResources().getColor(R.color.french_gray));
        } else {
            holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.item_content));
            holder.mTvRate.setTextColor(context.getResources().getColor(R.color.main_color));
            holder.mTvDeadline.setTextColor(context.getResources().getColor(R.color.item_content));
            holder.mTvSum.setTextColor(context.getResources().getColor(R.color.item_content));

            // Both strings must parse as long, and a price of "0" throws ArithmeticException in
            // the division.
            if (!TextUtils.isEmpty(bean.getTotalPrice()) && !TextUtils.isEmpty(bean.getPrice())) {
                // Percentage, truncated: totalPrice "5000" over price "10000" gives 50. If either
                // is empty, progress stays 0.
                progress = (int) (Long.parseLong(bean.getTotalPrice()) * 100 / Long.parseLong(bean.getPrice()));
            }
            holder.mPbInvest.setProgress(progress);
        }
        holder.mTvTitle.setText(bean.getTitle());
        holder.mTvSum.setText(bean.getPrice());
        // tv_invest_progress is a format string, filled with the bean's scale.
        holder.mTvRate.setText(context.getResources().getString(R.string.tv_invest_progress, bean.getScale()));
        holder.mTvDeadline.setText(bean.getLoanValue());

        return convertView;
    }

    public static class ViewHolder {
        @InjectView(R.id.iv_invest_type)
        ImageView mIvInvestType;
        @InjectView(R.id.tv_title)
        TextView mTvTitle;
        @InjectView(R.id.tv_rate)
        TextView mTvRate;
        @InjectView(R.id.tv_deadline)
        TextView mTvDeadline;
        @InjectView(R.id.tv_sum)
        TextView mTvSum;
        @InjectView(R.id.iv_credit_rate)
        ImageView mIvCreditRate;
        @InjectView(R.id.tv_state)
        TextView mTvState;
        @InjectView(R.id.pb_invest)
        RoundProgressBar mPbInvest;

        public FinanceInvestBean bean;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
