/*
 * FAQ list adapter: each row, inflated from item_faq and recycled through its ViewHolder, shows a
 * HelpBean's title.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.HelpBean;

import java.util.List;

/**
 * 帮助与反馈：常见问题列表 adapter。每行显示问题标题；
 * 行 view 的 tag 是 ViewHolder，带着该条的 guideHtml 和 title 供点击时打开详情。
 */
public class HelpFeedbackAdapter extends BaseAdapter {
    private Context context;
    private List<HelpBean> helps;

    public HelpFeedbackAdapter(Context context, List<HelpBean> helps) {
        this.context = context;
        this.helps = helps;
    }

    @Override
    public int getCount() {
        // A null helps list shows no rows.
        return helps != null ? helps.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return helps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_faq, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HelpBean help = helps.get(position);
        // Both fields are rewritten on every bind, so a recycled row's holder always carries the
        // HelpBean at its current position, not the one it showed before.
        holder.guideHtml = help.getGuideHtml();
        holder.title = help.getTitle();
        holder.tvQuestion.setText(help.getTitle());
        return convertView;
    }

    /**
     * The class and its two strings are public so a click listener outside the package can read
     * guideHtml and title from the row's tag. tvQuestion stays package-private.
     */
    public static class ViewHolder {
        TextView tvQuestion;

        public String guideHtml;
        public String title;

        ViewHolder(View view) {
            tvQuestion = (TextView) view.findViewById(R.id.tv_question);
        }
    }
}
