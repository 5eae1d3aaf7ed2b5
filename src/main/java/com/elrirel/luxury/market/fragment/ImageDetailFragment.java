/*
 * Displays one image in a zoomable PhotoView, loaded either from a string model or from a local
 * file depending on the type argument. newInstance stores url and type in the arguments and keeps
 * the supplied list in a static field, and onCreate reads the arguments back. initView binds the
 * views and a tap handler. onActivityCreated starts the Glide load, which relies on initView
 * having already bound mPhotoView and mLoading.
 */
package com.elrirel.luxury.market.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.elrirel.luxury.market.BaseCompatFragment;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.constant.BaseValue;

import java.io.File;
import java.util.ArrayList;

public class ImageDetailFragment extends BaseCompatFragment {

	private String url;
	private int type;
	private PhotoView mPhotoView;
	private ProgressBar mLoading;
	/**
	 * Static, so shared by every instance; the last non-null list given to newInstance wins, and a
	 * null list keeps the previous one.
	 */
	static ArrayList<String> imageUrls=new ArrayList<>();

	public static ImageDetailFragment newInstance(ArrayList<String> list, String imageUrl, int type) {
		final ImageDetailFragment f = new ImageDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putString("url", imageUrl);
		bundle.putInt("type", type);
		f.setArguments(bundle);
		if (list != null) {
			imageUrls = list;
		}
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		url = getArguments() != null ? getArguments().getString("url") : null;
		// Without arguments url is null and type is 0, so onActivityCreated loads nothing.
		type = getArguments() != null ? getArguments().getInt("type") : 0;
	}

	@Override
	public int getLayoutId() {
		return R.layout.image_detail_fragment;
	}

	@Override
	public void initView(View rootView, @Nullable Bundle savedInstanceState) {
		mPhotoView = (PhotoView) rootView.findViewById(R.id.image);
		mPhotoView.setOnPhotoTapListener(new OnPhotoTapListener() {
			@Override
			public void onPhotoTap(ImageView view, float x, float y) {
				Intent intent =new Intent();
				// Hands the whole shared URL list back to the calling activity, not only this
				// fragment's image.
				intent.putExtra("image_urls",imageUrls);
				if (activity!=null){
					// The gallery request code is passed here as the result code.
					activity.setResult(BaseValue.requestCodeGallery,intent);
					activity.finish();
				}
			}
		});
		mLoading = (ProgressBar) rootView.findViewById(R.id.loading);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (1 == type) {
			// Both listener callbacks hide the spinner; returning false lets Glide still set the
			// image or the error on the view itself.
			mLoading.setVisibility(ProgressBar.VISIBLE);
			if (activity == null) return;
			Glide.with(activity).load(url)
					.apply(new RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE))
					.listener(new RequestListener<Drawable>() {
						@Override
						public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
						{
							mLoading.setVisibility(ProgressBar.GONE);
							return false;
						}

						@Override
						public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
						{
							mLoading.setVisibility(ProgressBar.GONE);
							return false;
						}
					})
					.into(mPhotoView);
		} else if (2 == type) {
			// a local file path
			File file = new File(url);
			if (activity == null) return;
			// No spinner on this path; the placeholder drawable covers both loading and failure,
			// and dontAnimate skips the fade.
			Glide.with(activity).load(file)
					.apply(new RequestOptions().centerCrop()
									.placeholder(R.drawable.bg_placeholer)
									.error(R.drawable.bg_placeholer)
									.dontAnimate()
									.diskCacheStrategy(DiskCacheStrategy.NONE)
					)
					.into(mPhotoView);
		}
	}
}
