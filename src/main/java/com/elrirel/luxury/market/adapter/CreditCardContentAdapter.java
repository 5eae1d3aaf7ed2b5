/*
 * List adapter that shows one text line per string in the given list, using
 * item_credit_card_content rows and a recycled ViewHolder.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrirel.luxury.market.R;

import java.util.List;

/**
 * 信用卡推荐：一张卡的权益条目 adapter，每行一条文字。
 */
public class CreditCardContentAdapter extends BaseAdapter {
    private Context context;
    private List<String> contents;

    public CreditCardContentAdapter(Context context, List<String> contents) {
        this.context = context;
        this.contents = contents;
    }

    @Override
    public int getCount() {
        // A null list shows no rows. The list is held by reference, so changes the caller makes to
        // it appear after notifyDataSetChanged.
        return contents != null ? contents.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return contents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated with a null parent, so the layout params on the row XML's root
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_credit_card_content, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvContent.setText(contents.get(position));
        return convertView;
    }

    static class ViewHolder {
        TextView tvContent;

        ViewHolder(View view) {
            tvContent = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
