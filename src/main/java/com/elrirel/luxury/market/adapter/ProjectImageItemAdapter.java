/*
 * Shows a list of image URLs as thumbnails and opens a full-screen pager at the tapped image.
 * setImageUrls replaces the list and refreshes the view. getView recycles rows through a
 * HolderView kept in the row's tag, loads the image and attaches a click handler. The click reads
 * the position from the image view's tag and passes the adapter's current list to
 * ImagePagerActivity, which is started for a result.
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
 * 录入项目图片
 */
public class ProjectImageItemAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> imageUrls;

    public ProjectImageItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is stored by reference, not copied. A null list gives zero rows.
     */
    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imageUrls != null ? imageUrls.size() : 0;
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
        HolderView holderView = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.image_item, null);
            holderView = new HolderView(convertView);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        CommonUtil.loadImage(context, imageUrls.get(position), holderView.imageView);
        // The position is stored on the view and read back in onClick. A recycled row's image view
        // is rebound to other positions, and the tag always holds the latest one.
        holderView.imageView.setTag(position);
        holderView.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                startImagePager(position, imageUrls, 1, 2);
            }
        });
        return convertView;
    }

    /**
     * The context must be an Activity, because it is cast to start the pager for a result under
     * BaseValue.requestCodeCrop. id becomes the starting image index.
     */
    protected void startImagePager(int id, ArrayList<String> imageUrls, int type, int browseType) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_index", id);
        intent.putExtra("image_type", type);
        intent.putExtra("browse_type", browseType);
        ((Activity) context).startActivityForResult(intent, BaseValue.requestCodeCrop);
    }

    static class HolderView {
        @InjectView(R.id.iv_item_icon)
        ImageView imageView;

        public HolderView(View holderView) {
            ButterKnife.inject(this, holderView);
        }
    }
}
