/*
 * Shows boutique gift items as rows with a photo, name, prices, payment count and collect count.
 * The list lives in the package-visible boutiques field, which getCount treats as empty when null.
 * getView inflates a row or reuses one and fills its views. It also stores the gift's ids, HTML
 * text and position on the ViewHolder so they can be read back from the row's tag.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.graphics.Paint;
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

import java.util.ArrayList;

/**
* 精品 适配器
*/
public class BoutiqueAdapter extends BaseAdapter {

	ArrayList<BoutiqueBean> boutiques;

	private Context context;

	@Override
	public int getCount() {
		return boutiques != null ? boutiques.size() : 0;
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
	public View getView(final int position, View v, ViewGroup parent) {

		ViewHolder viewHolder;
		// The context is taken from the parent on every call because no constructor supplies one,
		// and it must be set before the row is inflated.
		context = parent.getContext();
		if (v == null) {
			v = LayoutInflater.from(context).inflate(
					R.layout.item_select_car, null);
			viewHolder = new ViewHolder(v);
			v.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) v.getTag();
		}
		BoutiqueBean boutique = boutiques.get(position);
		// These holder fields are rewritten on every bind, so the tag of a reused row matches the
		// item now shown at that position.
		viewHolder.detailId = boutique.getDetailId();
		viewHolder.teletextHtml = boutique.getTeletextHtml();
		viewHolder.giftsId = boutique.getGiftsId();
		viewHolder.position = position;
		String image = BaseValue.baseUrl + boutique.getPhotoUrl();
		CommonUtil.loadImage(context, image, viewHolder.mIvPhoto);
		viewHolder.mTvTitle.setText(boutique.getGiftsName());

		// A null or blank price shows the literal "¥0" instead of going through the formatter.
		if (StringUtil.isNotBlank(boutique.getIthreePrice())) {
			String  ithreePrice = boutique.getIthreePrice();
			viewHolder.mTvIntegralPrice.setText(StringUtils.formatIntegralPrice(context, ithreePrice));
		} else {
			viewHolder.mTvIntegralPrice.setText("¥0");
		}
		viewHolder.mTvPaymentCount.setText(context.getString (R.string.tv_payment_count, boutique.getPaymentCount()));

		// The comment-count view receives the collect count, formatted into the tv_collect_num
		// string resource.
		viewHolder.mTvCommentCount.setText(context.getString (R.string.tv_collect_num,boutique.getCollectCount()));

		// Strike-through is added to the paint's other flags.
		viewHolder.mTvOriginalPrice.getPaint().setFlags(viewHolder.mTvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		viewHolder.mTvOriginalPrice.setText(boutique.getOriginalPrice());

		return v;
	}

	 public static class ViewHolder {
		@InjectView(R.id.iv_photo)
		ImageView mIvPhoto;
		@InjectView(R.id.tv_title)
		TextView mTvTitle;
		@InjectView(R.id.tv_payment_count)
		TextView mTvPaymentCount;
		@InjectView(R.id.tv_comment_count)
		TextView mTvCommentCount;
		@InjectView(R.id.tv_integral_price)
		TextView mTvIntegralPrice;
		@InjectView(R.id.tv_original_price)
		TextView mTvOriginalPrice;
		@InjectView(R.id.tv_price_type)
		TextView mTvPriceType;
		 public int detailId;
		 public String teletextHtml;
		 public int giftsId;
		 public int position;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
