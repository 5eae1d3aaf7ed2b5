/*
 * Lists the photo types a user is asked to upload. Each row shows the type name, a required
 * marker, a thumbnail once an image URL is set, and an example link. A tap on the thumbnail or on
 * the example link first reports the row position through ClickInterface. The thumbnail then
 * starts the image selector, and the example link shows a picture in a dialog. Rows are recycled
 * through a ViewHolder held in the view tag.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.UploadPhotoTypeBean;
import com.elrirel.luxury.market.dialog.CommonDialog;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.ImageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 上传照片adapter
 */
public class UploadPhotoAdapter extends BaseAdapter {

	/**
	 * Called with the tapped row's index before either click action runs.
	 */
	public interface ClickInterface {
		void onPhotoClick(int position);
	}

	ArrayList<String> selectedImages;
	private Context context;
	private ClickInterface listener;
	private List<UploadPhotoTypeBean> types;


	@Override
	public int getCount() {
		return null!=types?types.size():0;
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_upload_photo, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		UploadPhotoTypeBean bean=types.get(position);
		String imageUrl=bean.getImageUrl();
		// A null or empty URL skips loading. Otherwise the image is loaded through CommonUtil with
		// 80 passed as the size.
		if (!TextUtils.isEmpty(imageUrl)){

			CommonUtil.loadImageSized(context, imageUrl, viewHolder.mIvAddPhoto, 80);
		}
		viewHolder.mTvPhotoType.setText(bean.getPhotoType());
		// Only 0 hides the marker and only 1 shows it. Any other value leaves the visibility as
		// the layout or a recycled row set it.
		if (bean.getMust()==0){
			viewHolder.mTvMust.setVisibility(View.GONE);
		}else if (1==bean.getMust()){
			viewHolder.mTvMust.setVisibility(View.VISIBLE);
		}

		viewHolder.mTvExample.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onPhotoClick(position);
				// The example picture is one fixed drawable, set as the background of a new
				// ImageView, so it is the same for every row.
				ImageView imageView=new ImageView(context);
				imageView.setBackgroundResource(R.drawable.image_id_card);
				CommonDialog dialog=new CommonDialog(context);
				dialog.setCanceledOnTouchOutside(true);
				dialog.setView(imageView);
				dialog.show();
			}
		});

		viewHolder.mIvAddPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onPhotoClick(position);
				ImageManager.startImageSelector(context, 1, selectedImages);
			}
		});

		return convertView;
	}

	static class ViewHolder {

		@InjectView(R.id.tv_photo_type) TextView mTvPhotoType;
		@InjectView(R.id.tv_must) TextView mTvMust;
		@InjectView(R.id.iv_add_photo) ImageView mIvAddPhoto;
		@InjectView(R.id.tv_example) TextView mTvExample;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
