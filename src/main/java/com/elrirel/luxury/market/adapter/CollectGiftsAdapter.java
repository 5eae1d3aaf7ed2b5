/*
 * Feeds a list of BoutiqueBean gift items into an AdapterView as item_my_collect rows. The list
 * and a select-mode flag are set from outside, and each setter calls notifyDataSetChanged so the
 * view asks for its rows again. getView reuses rows through a ViewHolder kept as the view's tag.
 * It fills in the selection marker, photo, name, redeem price and member price, then stores the
 * item's id, HTML and bean on the holder.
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
import com.elrirel.luxury.market.bean.BoutiqueBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;

import java.util.List;

/**
 * 收藏礼品
 */
public class CollectGiftsAdapter extends BaseAdapter {

  private Context context;
  /**
   * The adapter keeps the caller's list object rather than a copy. It is null until setGifts runs,
   * and in that case getCount reports 0 rows, so getView is never asked for one.
   */
  private List<BoutiqueBean> gifts;
  /**
   * When true, every row shows its selection marker. Each item's own isSelected flag decides
   * whether that marker is drawn selected.
   */
  private boolean selectMode;

  public CollectGiftsAdapter(Context context){
    this.context = context;
  }

  /**
   * Later edits to the passed list reach the screen only after the next notifyDataSetChanged,
   * because the adapter reads the same list object.
   */
  public void setGifts(List<BoutiqueBean> gifts) {
    this.gifts = gifts;
    notifyDataSetChanged();
  }

  public void setSelectMode(boolean selectMode) {
    this.selectMode = selectMode;
    notifyDataSetChanged();
  }

  @Override public int getCount() {
    return gifts != null ? gifts.size() : 0;
  }

  /**
   * Items are not exposed here. The bound BoutiqueBean is kept on the row's ViewHolder instead.
   */
  @Override public Object getItem(int position) {
    return null;
  }

  @Override public long getItemId(int position) {
    return 0;
  }

  @Override public View getView(final int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // A new row is inflated and given its holder only when there is no view to reuse. Otherwise
    // the existing holder is taken from the tag, and every field below is overwritten.
    if (convertView == null) {
      convertView=LayoutInflater.from(context).inflate(R.layout.item_my_collect, null);
      holder=new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder=(ViewHolder)convertView.getTag();
    }
    BoutiqueBean bean =gifts.get(position);
    // Visibility and selected state are set on every call. A reused row still carries the values
    // of the item it showed before.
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
    // The image URL is BaseValue.baseUrl with the bean's photo path appended unchanged, e.g.
    // baseUrl + "/img/a.jpg".
    String imageUrl= BaseValue.baseUrl+bean.getPhotoUrl();
    CommonUtil.loadImage(context,imageUrl,holder.mIvGoodsPhoto);
    //立即换购价
    holder.mTvCarPrice.setVisibility(View.VISIBLE);
    //会员价
    holder.mTvMemberPrice.setVisibility(View.VISIBLE);
    //会员
    holder.mTvMember.setVisibility(View.VISIBLE);
    //礼品换购价
    holder.mTvIntegral.setVisibility(View.VISIBLE);
    //设置商品名称
    holder.mTvGoodsName.setText(bean.getGiftsName());
    //设置立即换购价格
    if(StringUtil.isNotEmpty(bean.getIonePrice())&&StringUtil.isNotEmpty(bean.getIthreePrice())){
      // The price pair is formatted only when both the ione and ithree prices are non-empty. If
      // either is empty, the text falls back to tv_integral_price filled with "0".
      holder.mTvCarPrice.setText(StringUtils.formatVipPrice(context,bean.getIonePrice(),bean.getIthreePrice()));
    }else {
      holder.mTvCarPrice.setText(context.getString(R.string.tv_integral_price,
          String.valueOf(0)));
    }
    //设置会员价
    holder.mTvMemberPrice.setText(StringUtils.formatVipPrice(context,bean.getOnePrice(),bean.getFivePrice()));
    // Storing the id, HTML and bean on the holder lets code that has only the row view reach its
    // item through getTag().
    holder.detailId=bean.getDetailId();
    holder.teletextHtml=bean.getTeletextHtml();
    holder.bean=bean;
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
    public BoutiqueBean bean;
    ViewHolder(View view) {
      ButterKnife.inject(this, view);
    }
  }
}
