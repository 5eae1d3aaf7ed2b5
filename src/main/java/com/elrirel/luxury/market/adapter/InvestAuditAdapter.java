/*
 * Adapter for audit rows: setAudits stores the list and asks the view to redraw, getCount sizes
 * the list from it, and getView fills each row from the bean at that position, reusing inflated
 * rows through a holder kept in the view tag.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.InvestAuditBean;

import java.util.List;

/**
 * Lists audit steps with their content, date and a pass or fail stamp.
 */
public class InvestAuditAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so edits made later to the same list only show after the adapter is
     * notified again.
     */
    private List<InvestAuditBean> audits;

    public InvestAuditAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null is allowed; getCount then reports no rows.
     */
    public void setAudits(List<InvestAuditBean> audits) {
        this.audits = audits;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return audits != null ? audits.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Rows expose no item through this method, so a click handler cannot get the bean from the
        // AdapterView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_invest_audit, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A position below getCount is always within the list, since getCount returns zero when
        // the list is null.
        InvestAuditBean investAuditBean = audits.get(position);

        viewHolder.mTvAuditContent.setText(investAuditBean.getAuditContent());
        viewHolder.mTvAuditDate.setText(investAuditBean.getAuditDate());
        // State 1 shows the pass image and 2 shows the fail image. Any other state shows no
        // image.
        if (1 == investAuditBean.getAuditState()) {
            viewHolder.mIvAuditState.setImageResource(R.drawable.image_audit_pass);
        } else if (2 == investAuditBean.getAuditState()) {
            viewHolder.mIvAuditState.setImageResource(R.drawable.image_audit_no_pass);
        } else {
            // Clearing is needed because a recycled row would otherwise keep the stamp of the row
            // it last showed.
            viewHolder.mIvAuditState.setImageDrawable(null);
        }

        return convertView;
    }

    /**
     * Views are looked up once per inflated row by ButterKnife and then reused through the tag.
     */
    static class ViewHolder {

        @InjectView(R.id.tv_audit_content)
        TextView mTvAuditContent;
        @InjectView(R.id.iv_audit_state)
        ImageView mIvAuditState;
        @InjectView(R.id.tv_audit_date)
        TextView mTvAuditDate;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
