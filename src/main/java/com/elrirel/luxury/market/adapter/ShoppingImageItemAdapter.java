/*
 * Feeds a list of image URLs to a list or grid as rows of icons, and opens ImagePagerActivity at
 * the tapped image. getView recycles rows through a ViewHolder kept as the row's tag, loads each
 * URL with CommonUtil, and keeps the row position as a tag on the icon so the click handler can
 * read it back. Unless showAll is set, at most six images are listed.
 */
package com.elrirel.luxury.market.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.ImagePagerActivity;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;

import java.util.ArrayList;

/**
 * @description 图片列表的adapter，点击图片打开大图浏览
 */
public class ShoppingImageItemAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<String> imageUrls;
	private boolean showAll;

	public ShoppingImageItemAdapter(Context context, ArrayList<String> imageUrls, boolean showAll) {
		this.context = context;
		this.imageUrls = imageUrls;
		this.showAll = showAll;
	}

	@Override
	public int getCount() {
		int count = 0;
		if (imageUrls != null) {
			if (showAll) {
				count = imageUrls.size();
			} else {
				// With showAll false the count is capped at six: 9 URLs give 6 rows, 4 URLs give 4
				// rows, and a null list gives 0.
				count = imageUrls.size() > 6 ? 6 : imageUrls.size();
			}
		}
		return count;
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.image_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		String url = imageUrls.get(position);
		CommonUtil.loadImage(context, url, viewHolder.mIvItemIcon);
		// The bound position is stored on the icon, so the click handler reads the index from the
		// view it receives.
		viewHolder.mIvItemIcon.setTag(R.id.glide_tag_3, position);
		viewHolder.mIvItemIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				int position = (int) v.getTag(R.id.glide_tag_3);
				openImagePager(position, imageUrls, 1, 2);
			}
		});
		return convertView;
	}

	/**
	 * Sends the whole URL list to the pager, not only the six shown, along with the start index.
	 * The context must be an Activity, because the pager is started for a result with the crop
	 * request code.
	 */
	protected void openImagePager(int position, ArrayList<String> imageUris, int imageType, int type) {
		Intent intent = new Intent(context, ImagePagerActivity.class);
		intent.putExtra("image_urls", imageUris);
		intent.putExtra("image_index", position);
		intent.putExtra("image_type", imageType);
		intent.putExtra("browse_type", type);
		intent.putExtra("showMenuIcon", true);
		((Activity) context).startActivityForResult(intent, BaseValue.requestCodeCrop);
	}

	static class ViewHolder {

		@InjectView(R.id.iv_item_icon)
		ImageView mIvItemIcon;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
