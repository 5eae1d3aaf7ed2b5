/*
 * Drives a grid of up to thirty picked image paths plus a trailing add cell for editing a post.
 * setImages stores the list and its size. getView sizes each cell to a quarter of the screen width
 * after gaps, shows the add cell at index count, and loads images into the other cells. Tapping
 * the add cell opens the image selector with the mode and the current list. Tapping an image opens
 * ImagePagerActivity for a result, which requires the context to be an Activity.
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
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.ImagePagerActivity;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.DensityUtil;
import com.elrirel.luxury.market.util.ImageManager;

import java.util.ArrayList;

/**
 *  发帖编解图片
 */
public class ImageEditAdapter extends BaseAdapter {

    private Context context;
    /**
     * A snapshot of the list size, taken only in setImages, so later changes to the same list are
     * not counted until setImages runs again.
     */
    private int count = 0;
    private int mode;

    public ImageEditAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    ArrayList<String> images;

    public void setImages(ArrayList<String> images) {
        this.images = images;
        if (this.images != null)
            count = this.images.size();
        else
            count = 0;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One cell more than there are images, for the add button, so an empty list still shows
        // one cell. At thirty images there is no add button.
        return count == 30 ? count : count + 1;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        HolderView holderView;

        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.image_item, null);
            holderView = new HolderView(view);
            view.setTag(holderView);
        }else
            holderView = (HolderView) view.getTag();
        //设置GirdView尺寸
        int imageSize = context.getResources().getDimensionPixelOffset(R.dimen.album_gv_space_size);
        int leftGap = context.getResources().getDimensionPixelOffset(R.dimen.left_gap);
        // With a screen width of 1080, imageSize 10 and leftGap 15: 1080 − (30 + 30) = 1020,
        // divided by 4 gives a 255 px square.
        int width = DensityUtil.getScreenWidth(context) - (imageSize * 3 + leftGap * 2);
        width = width / 4;
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(width, width);
        holderView.imageView.setLayoutParams(mParams);
        // Index count is the add cell. At 30 images no add cell exists, so every index loads an
        // image.
        if(i == count && count != 30){
            holderView.imageView.setImageResource(R.drawable.ic_photo_edit);
            holderView.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageManager.startImageSelector(context, mode, images);
                }
            });
        } else {
            // Reached only for i below count, so images is non-null here.
            String fileUrl = images.get(i).toString().trim();
            CommonUtil.loadImageSized(context, fileUrl, holderView.imageView, width);

            // The click handler reads the index back from this tag.
            holderView.imageView.setTag(i);
            holderView.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (Integer) view.getTag();
                    openImagePager(position, images, 2, 1);
                }
            });
        }

        return view;
    }

    /**
     * Sends the list, the index and both type values as extras, expecting a result on
     * requestCodeCrop. The cast requires context to be an Activity, and any other Context throws
     * ClassCastException.
     */
    protected void openImagePager(int mPosition, ArrayList<String> images, int imageType, int browseType) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", images);
        intent.putExtra("image_index", mPosition);
        intent.putExtra("image_type", imageType);
        intent.putExtra("browse_type", browseType);
        ((Activity)context).startActivityForResult(intent, BaseValue.requestCodeCrop);
    }

    static class HolderView {
        @InjectView(R.id.iv_item_icon)
        ImageView imageView;

        public HolderView(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
