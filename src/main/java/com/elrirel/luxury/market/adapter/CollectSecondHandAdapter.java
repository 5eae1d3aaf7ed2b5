/*
 * Displays collected SecondHandDetailBean cars in the shared item_my_collect row. The list and the
 * select-mode flag are set from outside, and each setter triggers a refresh. getView reuses rows
 * via a tagged ViewHolder and fills in the selection marker, photo and name. It also sets the
 * formatted sales price, an optional price remark, the registration date and the mileage, then
 * stores the second-hand id and bean on the holder.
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
import com.elrirel.luxury.market.bean.SecondHandDetailBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;

import java.util.List;

/**
 * 品牌二手车
 */
public class CollectSecondHandAdapter extends BaseAdapter {

  private Context context;
  /**
   * The caller's list object is used directly. It is null until setSecondHands runs, and a null
   * list gives 0 rows.
   */
  private List<SecondHandDetailBean> secondHands;
  /**
   * When true, the selection marker shows on every row. Each bean's isSelected decides whether
   * that marker is drawn selected.
   */
  private boolean selectMode;

  public CollectSecondHandAdapter(Context context){
    this.context = context;
  }

  /**
   * The adapter reads the same list object, so later edits need another notifyDataSetChanged to
   * appear.
   */
  public void setSecondHands(List<SecondHandDetailBean> secondHands) {
    this.secondHands = secondHands;
    notifyDataSetChanged();
  }

  public void setSelectMode(boolean selectMode) {
    this.selectMode = selectMode;
    notifyDataSetChanged();
  }

  @Override public int getCount() {
    return secondHands != null ? secondHands.size() : 0;
  }

  /**
   * The item is not returned here. The row's SecondHandDetailBean is held on its ViewHolder.
   */
  @Override public Object getItem(int position) {
    return null;
  }

  @Override public long getItemId(int position) {
    return 0;
  }

  @Override public View getView(final int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // Inflating and tagging happen only when no view can be reused. Otherwise the stored holder is
    // reused and all fields are rewritten.
    if (convertView == null) {
      convertView=LayoutInflater.from(context).inflate(R.layout.item_my_collect, null);
      holder=new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder=(ViewHolder)convertView.getTag();
    }
    SecondHandDetailBean bean =secondHands.get(position);
    // Both branches run on every call because a reused row keeps the previous item's marker state.
    if(selectMode){
      holder.mIvSelect.setVisibility(View.VISIBLE);
    }else {
      holder.mIvSelect.setVisibility(View.GONE);
    }
    if(bean.isSelected()){
      holder.mIvSelect.setSelected(true);
    }else {
      holder.mIvSelect.setSelected(false);
    }
    // The photo URL is BaseValue.baseUrl with the bean's photo path appended as-is.
    String imageUrl= BaseValue.baseUrl+bean.getPhotoUrl();
    CommonUtil.loadImage(context,imageUrl,holder.mIvGoodsPhoto);
    //设置二手车的报价
    holder.mTvMemberPrice.setVisibility(View.VISIBLE);
    //上牌日期和里程
    holder.mTvBrandDate.setVisibility(View.VISIBLE);
    // The price, brand-date and mileage views are forced visible on every second-hand row,
    // whatever the shared layout starts with.
    holder.mTvMileage.setVisibility(View.VISIBLE);
    holder.mTvGoodsName.setText(bean.getCommodityName());
    // The sales price goes through StringUtils.formatPrice first and is then placed into the
    // tv_integral_price template.
    holder.mTvMemberPrice.setText(context.getString(R.string.tv_integral_price,
        StringUtils.formatPrice(bean.getSalesPrice())));
    // The remark line appears only for a non-empty remark, wrapped in tv_market, and is hidden
    // otherwise. Without the hide, a reused row would keep a remark from its earlier item.
    if(StringUtil.isNotEmpty(bean.getRemark())){
      holder.mTvPriceRemark.setVisibility(View.VISIBLE);
      holder.mTvPriceRemark.setText(
          context.getResources().getString(R.string.tv_market, bean.getRemark()));
    }else {
      holder.mTvPriceRemark.setVisibility(View.GONE);
    }
    // The brand date and mileage are inserted unchanged into their string templates.
    holder.mTvBrandDate.setText(context.getString(R.string.tv_registration_date,
        bean.getBrandDate()));
    holder.mTvMileage.setText(context.getString(R.string.tv_second_hand_cart_run_mileage,
        bean.getMileage()));
    // The id and bean are stored on the holder so code holding the row view can find its car
    // through getTag().
    holder.secondHandId=bean.getSecondHandId();
    holder.bean=bean;
    return convertView;
  }

  public static class ViewHolder {
    public int secondHandId;
    @InjectView(R.id.iv_goods_photo) ImageView mIvGoodsPhoto;
    @InjectView(R.id.tv_goods_name) TextView mTvGoodsName;
    @InjectView(R.id.tv_car_price) TextView mTvCarPrice;
    @InjectView(R.id.iv_select) ImageView mIvSelect;
    @InjectView(R.id.tv_member_price) TextView mTvMemberPrice;
    @InjectView(R.id.tv_price_remark) TextView mTvPriceRemark;
    @InjectView(R.id.tv_brand_date) TextView mTvBrandDate;
    @InjectView(R.id.tv_mileage) TextView mTvMileage;
    @InjectView(R.id.tv_member) TextView mTvMember;
    @InjectView(R.id.tv_integral) TextView mTvIntegral;
    public SecondHandDetailBean bean;
    ViewHolder(View view) {
      ButterKnife.inject(this, view);
    }
  }
}
