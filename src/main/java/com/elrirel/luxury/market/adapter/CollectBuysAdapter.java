/*
 * Shows collected group purchases as list rows, one per GroupPurchaseBean. setItems and
 * setSelectMode each store their state and trigger a redraw. getView then rebinds a recycled or
 * newly inflated row: it toggles the select image by mode, loads the photo, and shows the title,
 * either the cutoff time or an ended label, and a participant count with its numbers highlighted.
 * The bean and its group id are left on the row's ViewHolder.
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
import com.elrirel.luxury.market.bean.GroupPurchaseBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.DateUtil;
import com.elrirel.luxury.market.util.StringUtils;

import java.util.List;

public class CollectBuysAdapter extends BaseAdapter {

    private Context context;
    private List<GroupPurchaseBean> items;
    /**
     * One flag for the whole list: when true, every row shows its select image, and changing it
     * redraws all rows.
     */
    private boolean selectMode;

    public CollectBuysAdapter(Context context) {
        this.context = context;
    }

    //设置数据列表
    public void setItems(List<GroupPurchaseBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    //设置是否为选择模式
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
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
        ViewHolder holder;
        // A new row is inflated and tagged with its holder only when no recycled view is offered;
        // otherwise the cached holder is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_collect_buys, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GroupPurchaseBean bean = items.get(position);
        //设置是否使用选择模式
        if (selectMode) {
            // Visibility is set in both branches because a recycled row may have been bound before
            // the mode changed.
            holder.mIvSelect.setVisibility(View.VISIBLE);
        } else {
            holder.mIvSelect.setVisibility(View.GONE);
        }
        //设置是否选中多选按钮
        if (bean.isSelected()) {
            holder.mIvSelect.setSelected(true);
        } else {
            holder.mIvSelect.setSelected(false);
        }
        //设置团购图片
        String photo = BaseValue.baseUrl + bean.getPhotoUrl();
        CommonUtil.loadImage(context, photo, holder.mIvImage);
        //设置标题
        holder.mTvTitle.setText(bean.getTitle());
        //设置结束时间
        String format = DateUtil.formatDateString(bean.getCutoffDate(), "yyyy-MM-dd HH:mm:ss");
        if (DateUtil.isPast(format)) {
            holder.mTvApplyDate.setText("已结束");
        } else {
            holder.mTvApplyDate.setText(context.getString(R.string.tv_apply_date, format));
        }
        //设置参与人数
        int color = context.getResources().getColor(R.color.main_color);
        String applyNum = context.getString(R.string.tv_apply_num, bean.getParticipatePeople(), bean.getNumberPeople());
        // The highlighted span runs from just after the first ':' to the first '/'. For a
        // formatted text Joined:3/10 that gives start 7 and end 8, covering the 3. So the string
        // resource must place a ':' before a '/'.
        holder.mTvApplyNum.setText(StringUtils.highlight(applyNum, color, applyNum.indexOf(":") + 1, applyNum.indexOf("/")));
        // The holder keeps the group id and the whole bean, so the row view alone identifies its
        // purchase.
        holder.groupId = bean.getGroupId();
        holder.purchase = bean;
        return convertView;
    }

    public static class ViewHolder {
        @InjectView(R.id.iv_select)
        ImageView mIvSelect;
        @InjectView(R.id.iv_image)
        ImageView mIvImage;
        @InjectView(R.id.tv_title)
        TextView mTvTitle;
        @InjectView(R.id.tv_apply_date)
        TextView mTvApplyDate;
        @InjectView(R.id.tv_apply_num)
        TextView mTvApplyNum;
        public int groupId;
        public GroupPurchaseBean purchase;


        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
