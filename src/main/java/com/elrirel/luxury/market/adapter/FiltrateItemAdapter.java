/*
 * Renders filter choices from FiltrateBean rows, each showing a level or brand name and
 * highlighted when its index equals selectedIndex. filterType, fixed at construction, picks the
 * mode. Mode 0 shows every item, while mode 1 shows at most nine cells, with the ninth turned into
 * a fixed label that opens SelectCarTypeActivity with type 4. getCount sets the hasMore flag that
 * getView reads when deciding on that extra cell. Each ViewHolder keeps the text and id of the
 * bean last bound to it.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.elrirel.luxury.market.activity.SelectCarTypeActivity;
import com.elrirel.luxury.market.bean.FiltrateBean;

import java.util.List;

public class FiltrateItemAdapter extends BaseAdapter {

    private Context context;

    private List<FiltrateBean> items;
    private int selectedIndex;
    /**
     * Any value other than 0 or 1 makes getCount return 0, so nothing is shown.
     */
    private int filterType;
    /**
     * Set only by getCount, in mode 1 when more than eight items exist.
     */
    private boolean hasMore;

    public FiltrateItemAdapter(Context context, int filterType) {

        this.context = context;
        this.filterType = filterType;
    }

    public void setItems(List<FiltrateBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (items != null) {
            if (filterType == 0) {
                return items.size();
            } else if (1 == filterType) {
                // For example, 12 items show beans 0-7 at positions 0-7 plus the extra cell at
                // position 8, for a count of 9; exactly 8 items show all 8 with no extra cell.
                if (items.size() > 8) {
                    hasMore = true;
                    return 9;
                } else {
                    return items.size();
                }
            }
        }
        return 0;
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
                    R.layout.item_filtrate_dialog, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The extra cell's label is also copied into holder.text, so the holder matches what the
        // cell shows.
        if (position == 8 && hasMore) {
            holder.mIvMore.setVisibility(View.GONE);
            holder.mTvItemName.setText("更多");
            holder.text = holder.mTvItemName.getText().toString();
            holder.mLlSelected.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Intent intent=new Intent(context,SelectCarTypeActivity.class);
                    intent.putExtra("type",4);
                    context.startActivity(intent);

                }
            });
        } else {
            FiltrateBean bean = items.get(position);
            // A recycled view may have been the extra cell, so its listener is removed and
            // clickability cleared to stop it opening the type screen.
            holder.mLlSelected.setOnClickListener(null);
            holder.mLlSelected.setClickable(false);
            holder.mIvMore.setVisibility(View.GONE);
            // The level takes priority; the brand name and brand id are used only when the level
            // is null or empty.
            if (!TextUtils.isEmpty(bean.getLevel())) {
                holder.mTvItemName.setText(bean.getLevel());
                holder.text = bean.getLevel();
                holder.id = bean.getLevelId();
            } else if (!TextUtils.isEmpty(bean.getBrandName())) {
                holder.mTvItemName.setText(bean.getBrandName());
                holder.text = bean.getBrandName();
                holder.id = bean.getBrandId();
            }
        }
        // For this literal label the cell still shows the text, but holder.text becomes empty.
        if ("不限".equals(holder.text)){
            holder.text="";
        }
        if (selectedIndex == position&&position!=items.size()) {
            holder.mLlSelected.setSelected(true);
        } else {
            holder.mLlSelected.setSelected(false);
        }

        return convertView;
    }

    public static class ViewHolder {

        public int id;
        public String text;
        @InjectView(R.id.tv_item_name) TextView mTvItemName;
        @InjectView(R.id.iv_more) ImageView mIvMore;
        @InjectView(R.id.ll_selected) LinearLayout mLlSelected;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
