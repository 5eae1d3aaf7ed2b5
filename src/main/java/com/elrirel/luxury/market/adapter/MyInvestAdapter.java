/*
 * Shows the user's investments as read-only list rows. setData stores the items and the
 * FinanceInvestUtilsBean table, then redraws. getView inflates or reuses a row, takes its
 * ViewHolder from the tag, and fills the type icon, credit-rate icon, colours, progress, texts,
 * invested amount and date from one FinanceInvestBean. The row layout is item_my_concern, the same
 * one MyConcernAdapter inflates, so it has to hold every view both holders require.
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
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.view.RoundProgressBar;

import java.util.List;

public class MyInvestAdapter extends BaseAdapter {

    private Context context;
    private List<FinanceInvestBean> data;
    private List<FinanceInvestUtilsBean> investUtils;

    public MyInvestAdapter(Context context) {
        this.context = context;
    }

    /**
     * Unlike MyConcernAdapter this keeps no selection count. investUtils must not be null before
     * the first getView.
     */
    public void setData(List<FinanceInvestBean> data, List<FinanceInvestUtilsBean> investUtils) {
        this.data = data;
        this.investUtils=investUtils;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list can show before setData.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Same layout as MyConcernAdapter. Its check image is injected into ivCheck, but its
            // visibility is never changed here.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_concern, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FinanceInvestBean item = data.get(position);
        holder.bean = item;
        // Types 1 to 3 set the icon; any other type leaves whatever a recycled row showed.
        switch (item.getType()) {
            case 1:
                holder.mIvInvestType.setImageResource(R.drawable.icon_car);
                break;
            case 2:
                holder.mIvInvestType.setImageResource(R.drawable.icon_house);
                break;
            case 3:
                holder.mIvInvestType.setImageResource(R.drawable.icon_debt);
                break;
            default:
                break;
        }
        // Credit-rate lookup. A single number must equal the fraction, and a pair 'upper-lower'
        // matches the closed range, so '90-80' takes 85. Each match overwrites both the code and
        // the bean's icon, so the last matching entry wins.
        String icon="";
        for (FinanceInvestUtilsBean iu:investUtils){
            String[] number = iu.getNumber().split("-");
            if (number.length==1){
                int num = Integer.parseInt(number[0]);
                if (Integer.parseInt(item.getFraction()) == num) {
                    item.setIcon(iu.getIcon());
                    icon=iu.getIcon();
                }
            }else if (number.length==2){
                int start = Integer.parseInt(number[0]);
                int end = Integer.parseInt(number[1]);
                if (Integer.parseInt(item.getFraction()) >= end &&
                        Integer.parseInt(item.getFraction()) <= start) {
                    item.setIcon(iu.getIcon());
                    icon=iu.getIcon();
                }
            }
        }

        // Only codes 1 to 7 change the image; an empty code leaves it as it was.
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

        // Status 45 greys the text and gives mPbInvest a fixed label. Other statuses restore the
        // normal colours and set the computed progress.
        if (45 == item.getTenderStatus()) {//已回款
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
            // Percentage, truncated: totalPrice "500" over price "1000" gives 50. Empty values
            // keep 0, and a price of "0" throws ArithmeticException.
            int progress = 0;
            if (!TextUtils.isEmpty(item.getTotalPrice()) && !TextUtils.isEmpty(item.getPrice()))
                progress = (int) (Long.parseLong(item.getTotalPrice()) * 100 / Long.parseLong(item.getPrice()));
            holder.mPbInvest.setProgress(progress);
        }

        holder.mTvTitle.setText(item.getTitle());
        holder.mTvSum.setText(item.getPrice());
        // The scale value is formatted into the tv_invest_progress string resource.
        holder.mTvRate.setText(context.getResources().getString(R.string.tv_invest_progress, item.getScale()));
        holder.mTvDeadline.setText(item.getLoanValue());

        // A blank tender price clears the text instead of leaving a recycled row's amount.
        if (StringUtil.isNotBlank(item.getTenderPrice())) {
            holder.tvInvestMoney.setText("投资金额(元)：" + item.getTenderPrice());
        } else {
            holder.tvInvestMoney.setText("");
        }
        // Shows the created date string exactly as the bean holds it.
        holder.tvInvestDate.setText(item.getCreatedDate());

        return convertView;
    }

    /**
     * Same views as the MyConcernAdapter holder without the check container, plus the invested
     * amount and date; ButterKnife fills them in the constructor.
     */
    public static class ViewHolder {

        /**
         * Points at the item drawn last into this row; getView updates it on each bind.
         */
        public FinanceInvestBean bean;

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

        @InjectView(R.id.iv_check)
        ImageView ivCheck;

        @InjectView(R.id.tv_invest_money)
        TextView tvInvestMoney;

        @InjectView(R.id.tv_invest_date)
        TextView tvInvestDate;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
