/*
 * Feeds a list of FinanceInvestBean items to a list view and lets the user tick rows. setData
 * replaces the items and the FinanceInvestUtilsBean table used to pick each row's credit-rate
 * icon, and setCheckMode shows or hides the tick images. getView fills a new or recycled row
 * through ViewHolder, reading every field from the bean. It also attaches a click handler that
 * flips the bean's selected flag, keeps selectedCount in step and tells the
 * SelectedStatusInterface listener. Both setters call notifyDataSetChanged, so rows redraw at
 * once.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.elrirel.luxury.market.bean.FinanceInvestBean;
import com.elrirel.luxury.market.bean.FinanceInvestUtilsBean;
import com.elrirel.luxury.market.view.RoundProgressBar;

import java.util.List;

public class MyConcernAdapter extends BaseAdapter {

    private Context context;
    private List<FinanceInvestBean> data;
    private List<FinanceInvestUtilsBean> investUtils;
    private boolean checkMode;//列表是否是选择模式

    //用来选中咱关注的个数
    private int selectedCount;
    /**
     * Told false on every deselect, and true only when a select brings selectedCount up to the
     * item count; a select below that count sends nothing.
     */
    private SelectedStatusInterface selectedListener;

    public interface SelectedStatusInterface {
        void onSelectedChanged(boolean allSelected);
    }

    public MyConcernAdapter(Context context,SelectedStatusInterface selectedListener) {
        this.context = context;
        this.selectedListener=selectedListener;
    }

    /**
     * Both lists are stored as given. selectedCount goes back to 0, while the isSelected flags
     * already on the beans are left as they are.
     */
    public void setData(List<FinanceInvestBean> data,List<FinanceInvestUtilsBean> investUtils) {
        this.data = data;
        this.investUtils=investUtils;
        selectedCount=0;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setData; getItem and
        // getView still need data to be set.
        return data != null ? data.size() : 0;
    }

    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
        notifyDataSetChanged();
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
            // Inflated with no parent, so the layout attributes on the XML root are not applied
            // against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_concern, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FinanceInvestBean item = data.get(position);
        holder.bean = item;
        if (checkMode) {
            holder.ivCheck.setVisibility(View.VISIBLE);
        } else {
            holder.ivCheck.setVisibility(View.GONE);
        }
        // Both branches set the state because a recycled row still carries the previous item's
        // state.
        if (item.isSelected()) {
            holder.ivCheck.setSelected(true);
        } else {
            holder.ivCheck.setSelected(false);
        }
        // Types other than 1, 2 and 3 leave the image untouched, so a recycled row keeps the
        // previous item's type icon.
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
        // Finds the credit-rate code for the item's fraction. Each table entry is either one
        // number, matched exactly, or two numbers split on '-' with the first as the upper bound:
        // '90-80' matches fractions 80 through 90. Every matching entry overwrites both icon and
        // the bean's icon, so the last match in the list wins, and no match leaves icon empty.
        // investUtils must be set, and non-numeric number or fraction text throws
        // NumberFormatException.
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

        // Codes 1 to 7 each pick a drawable; an empty or other code sets nothing, so the image
        // from a recycled row stays.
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
        // Rows in status 45 get grey text, and mPbInvest gets a fixed text in grey. The else
        // branch puts the normal colours back, which recycled rows need.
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
            // Percentage, truncated: totalPrice "500" and price "1000" give 50. If either is
            // empty, progress stays 0. A price of "0" throws ArithmeticException, and non-numeric
            // text throws NumberFormatException.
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
        // A fresh listener bound to this row's bean replaces the one from the row's last use.
        // Example with three items, two already ticked: ticking the third raises selectedCount to
        // 3, equal to data.size(), so the listener hears true. Unticking any row lowers the count
        // and sends false.
        holder.mLlCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isSelected()){
                    item.setIsSelected(false);
                    selectedCount--;
                    selectedListener.onSelectedChanged(false);
                }else{
                    item.setIsSelected(true);
                    selectedCount++;
                    if (data.size()==selectedCount)
                        selectedListener.onSelectedChanged(true);
                }

                // Redraws all rows so the check image picks up the bean's new selected flag.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public static class ViewHolder {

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

        @InjectView(R.id.ll_check)
        LinearLayout mLlCheck;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
