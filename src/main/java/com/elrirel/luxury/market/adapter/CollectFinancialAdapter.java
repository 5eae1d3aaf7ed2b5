/*
 * Lists collected financing cars, one row per FinancialCarBean, reusing the item_my_collect row
 * layout that the commodity list also uses. setItems and setSelectMode store the list or mode and
 * redraw. getView then reuses or inflates a row and shows or hides the select image by mode, with
 * its selected state taken from the bean. It also loads the photo, forces the price views visible,
 * and fills the name, points price and member price. Only the bean itself is left on the holder.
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
import com.elrirel.luxury.market.bean.FinancialCarBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;

import java.util.List;

public class CollectFinancialAdapter extends BaseAdapter {

    private Context context;
    private List<FinancialCarBean> items;
    /**
     * One flag for the whole list; when true, every row shows its select image.
     */
    private boolean selectMode;

    public CollectFinancialAdapter(Context context) {
        this.context = context;
    }

    //设置数据列表
    public void setItems(List<FinancialCarBean> items) {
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
        // A null list, as before setItems is first called, counts as empty.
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
        // Only a fresh row is inflated and tagged with a new holder; a recycled row reuses the
        // holder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_collect, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FinancialCarBean bean = items.get(position);
        //设置是否使用选择模式
        if (selectMode) {
            // Both branches set visibility, since a recycled row may have been bound under the
            // other mode.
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
        //设置商品图片
        String photoUrl = BaseValue.baseUrl + bean.getPhotoUrl();
        CommonUtil.loadImage(context, photoUrl, holder.mIvGoodsPhoto);
        //设置可见性
        holder.mTvCarPrice.setVisibility(View.VISIBLE);
        holder.mTvMemberPrice.setVisibility(View.VISIBLE);
        holder.mTvMember.setVisibility(View.VISIBLE);
        holder.mTvIntegral.setVisibility(View.VISIBLE);
        //设置商品名称
        holder.mTvGoodsName.setText(bean.getCommodityName());
        //设置车型积分
        if (StringUtil.isNotBlank(bean.getIonePrice()) && StringUtil.isNotBlank(bean.getIthreePrice())) {
            holder.mTvCarPrice.setText(StringUtils.formatVipOrAmount(context, bean.getIonePrice(),bean.getIthreePrice()));
        }else{
            holder.mTvCarPrice.setText(context.getString(R.string.tv_integral_price,String.valueOf(0)));
        }
        //设置会员价
        holder.mTvMemberPrice.setText(StringUtils.formatVipOrAmount(context, bean.getOnePrice(),bean.getFivePrice()));
        //设置车
        holder.car = bean;
        return convertView;
    }

    public static class ViewHolder {
        @InjectView(R.id.iv_goods_photo)
        ImageView mIvGoodsPhoto;
        @InjectView(R.id.tv_goods_name)
        TextView mTvGoodsName;
        @InjectView(R.id.tv_car_price)
        TextView mTvCarPrice;
        @InjectView(R.id.iv_select)
        ImageView mIvSelect;
        @InjectView(R.id.tv_member_price)
        TextView mTvMemberPrice;
        @InjectView(R.id.tv_member)
        TextView mTvMember;
        @InjectView(R.id.tv_integral)
        TextView mTvIntegral;
        public FinancialCarBean car;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
