/*
 * Shows collected BoutiqueDetailBean points items in item_my_collect rows, the same layout the
 * gift list uses. Callers supply the list and the select-mode flag, and each setter triggers a
 * refresh. getView reuses rows through a tagged ViewHolder and fills in the selection marker,
 * photo, name and one combined price text. It then records the item's id, HTML and bean on the
 * holder.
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
import com.elrirel.luxury.market.bean.BoutiqueDetailBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;

import java.util.List;

/**
 * 收藏积分商品
 */
public class CollectIntegralAdapter extends BaseAdapter {

  private Context context;
  /**
   * Held by reference and null until setDetails runs. A null list gives a count of 0.
   */
  private List<BoutiqueDetailBean> details;
  private boolean selectMode;

  public CollectIntegralAdapter(Context context){
    this.context = context;
  }

  /**
   * The adapter reads this list object directly. Changes made to it later appear only after
   * another notifyDataSetChanged.
   */
  public void setDetails(List<BoutiqueDetailBean> details){
    this.details = details;
    notifyDataSetChanged();
  }

  public void setSelectMode(boolean selectMode) {
    this.selectMode = selectMode;
    notifyDataSetChanged();
  }

  @Override public int getCount() {
    return details != null ? details.size() : 0;
  }

  /**
   * No item object is returned. The row's BoutiqueDetailBean lives on its ViewHolder.
   */
  @Override public Object getItem(int position) {
    return null;
  }

  @Override public long getItemId(int position) {
    return 0;
  }

  @Override public View getView(final int position, View convertView, ViewGroup parent) {

    ViewHolder holder;

    // Inflate and tag only when nothing can be reused. A reused row keeps its holder, and each
    // view field is reassigned below.
    if(convertView == null){
      convertView = LayoutInflater.from(context).inflate(R.layout.item_my_collect, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    }else{
      holder = (ViewHolder) convertView.getTag();
    }

    BoutiqueDetailBean bean = details.get(position);
    // Both branches are needed because a reused row keeps the marker state of its previous item.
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
    String imageUrl= BaseValue.baseUrl+bean.getPhotoUrl();
    CommonUtil.loadImage(context,imageUrl,holder.mIvGoodsPhoto);
    //设置积分商品的换购价格
    holder.mTvMemberPrice.setVisibility(View.VISIBLE);
    holder.mTvGoodsName.setText(bean.getIntegraName());
    // The price text starts as "0.00" and is replaced by the formatted ithree price when one
    // exists, and the integra remark is appended after it. For example, an empty price with
    // integra "200" gives "0.00" followed by tv_integral_price_remark filled with "200".
    String s="0.00";
    if(StringUtil.isNotEmpty(bean.getIthreePrice())){
      s=StringUtils.formatIntegralPrice(context,bean.getIthreePrice());
    }
    if(StringUtil.isNotEmpty(bean.getIntegra())){
      s+=context.getString(R.string.tv_integral_price_remark,bean.getIntegra());
    }
    holder.mTvMemberPrice.setText(s);
    // The bean, id and HTML are kept on the holder so the item can be reached from the row view's
    // tag.
    holder.bean=bean;
    holder.detailId=bean.getDetailId();
    holder.teletextHtml=bean.getTeletextHtml();
    return convertView;
  }

  public static class ViewHolder {
    public int detailId;
    public String teletextHtml;
    @InjectView(R.id.iv_goods_photo) ImageView mIvGoodsPhoto;
    @InjectView(R.id.tv_goods_name) TextView mTvGoodsName;
    @InjectView(R.id.tv_car_price) TextView mTvCarPrice;
    @InjectView(R.id.iv_select) ImageView mIvSelect;
    @InjectView(R.id.tv_member_price) TextView mTvMemberPrice;
    @InjectView(R.id.tv_member) TextView mTvMember;
    @InjectView(R.id.tv_integral) TextView mTvIntegral;
    public BoutiqueDetailBean bean;
    ViewHolder(View view) {
      ButterKnife.inject(this, view);
    }
  }
}
