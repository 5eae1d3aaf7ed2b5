/*
 * Lists bank loan offers from a list given at construction, with no later setter. Each row shows a
 * logo, a photo, a title, and a formatted sum, deadline and rate. getView recycles rows through a
 * ButterKnife-bound ViewHolder and attaches a fresh listener on every bind, so the apply text
 * opens FinanceBankLoansActivity for the bean of the row now shown.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.FinanceBankLoansActivity;
import com.elrirel.luxury.market.bean.FinanceBankLoansBean;
import com.elrirel.luxury.market.util.CommonUtil;

import java.util.ArrayList;

public class FinanceBankLoansAdapter extends BaseAdapter {
    private Context context;

    /**
     * Held by reference, so changes made to the list elsewhere appear only after
     * notifyDataSetChanged is called on this adapter.
     */
    private ArrayList<FinanceBankLoansBean> items;

    public FinanceBankLoansAdapter(Context context, ArrayList<FinanceBankLoansBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of throwing.
        return items != null ? items.size() : 0;
    }

    /**
     * Returns null and getItemId returns 0, so rows are not reachable through these methods.
     */
    @Override public Object getItem(int position) {
        return null;
    }

    @Override public long getItemId(int position) {
        return 0;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_finance_bank_loans,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FinanceBankLoansBean bean = items.get(position);
        // The bean supplies a drawable resource id rather than a URL, and that id feeds both image
        // views.
        holder.mIvLogo.setImageResource(bean.getDrawableId());
        holder.mTvTitle.setText(bean.getTitle());
        // getString with arguments formats the resource with the bean value, so the string
        // resource decides the wording and units around each number.
        holder.mTvSum.setText(context.getString(R.string.tv_bank_loans_sum, bean.getSum()));
        holder.mTvDeadline.setText(context.getString(R.string.tv_bank_loans_deadline, bean.getDeadline()));
        holder.mTvRate.setText(context.getString(R.string.tv_bank_loans_rate, bean.getRate()));
        holder.mTvApply.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(context, FinanceBankLoansActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the context is not an
                // Activity, such as an application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Only the title is passed on to the next screen.
                intent.putExtra("title", bean.getTitle());
                context.startActivity(intent);
            }
        });
        // mIvLogo gets the drawable directly, while mIvPhoto is filled through CommonUtil.loadResourceImage with
        // the same drawable id.
        CommonUtil.loadResourceImage(context,bean.getDrawableId(),holder.mIvPhoto);
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_photo) ImageView mIvPhoto;
        @InjectView(R.id.iv_logo) ImageView mIvLogo;
        @InjectView(R.id.tv_title) TextView mTvTitle;
        @InjectView(R.id.tv_sum) TextView mTvSum;
        @InjectView(R.id.tv_deadline) TextView mTvDeadline;
        @InjectView(R.id.tv_rate) TextView mTvRate;
        @InjectView(R.id.tv_apply_loan) TextView mTvApply;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
