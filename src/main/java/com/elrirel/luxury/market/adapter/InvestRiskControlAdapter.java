/*
 * Feeds a list widget with risk-control rows. The owner passes a list to setRiskControls, which
 * stores it and calls notifyDataSetChanged so the widget asks again for getCount and getView.
 * getView inflates item_invest_risk_control only when no recycled row is given. It keeps the two
 * TextViews in a ViewHolder stored as the row's tag, then fills them with the item's title and
 * content.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.InvestRiskControlBean;

import java.util.List;

/**
 * 说    明：风险控制列表 adapter，每行显示风控项标题和说明。
 */
public class InvestRiskControlAdapter extends BaseAdapter {
    private Context context;
    private List<InvestRiskControlBean> riskControls;

    public InvestRiskControlAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is stored by reference, not copied.
     */
    public void setRiskControls(List<InvestRiskControlBean> riskControls) {
        this.riskControls = riskControls;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list is null until setRiskControls is called, so the count is 0 and no rows are
        // requested.
        return riskControls != null ? riskControls.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return riskControls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_invest_risk_control, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both texts are set on every call, so a recycled row shows only the current item.
        InvestRiskControlBean riskControl = riskControls.get(position);
        holder.tvRiskTitle.setText(riskControl.getRiskTitle());
        holder.tvRiskContent.setText(riskControl.getRiskContent());
        return convertView;
    }

    static class ViewHolder {
        TextView tvRiskTitle;
        TextView tvRiskContent;

        ViewHolder(View view) {
            tvRiskTitle = (TextView) view.findViewById(R.id.tv_risk_title);
            tvRiskContent = (TextView) view.findViewById(R.id.tv_risk_content);
        }
    }
}
