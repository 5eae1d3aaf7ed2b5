/*
 * Feeds a grid of image thumbnails that ends in an add cell until 30 images are held. setImageUrls
 * stores the URL list and caches its size in count, which getCount and getView read to place the
 * add cell. Tapping the add cell passes the list to ImageManager.startImageSelector, and tapping a
 * thumbnail opens ImagePagerActivity for a result.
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

public class ImageItemAdapter extends BaseAdapter {

    private Context context;
    /**
     * Cached size of imageUrls, 0 for a null list; positions below it are images and the position
     * equal to it is the add cell.
     */
    private int count = 0;
    private int browseType;
    ArrayList<String> imageUrls;

    public ImageItemAdapter(Context context, int browseType) {
        this.context = context;
        this.browseType = browseType;
    }

    public void setImageUrls(ArrayList<String> list) {
        this.imageUrls = list;
        if (imageUrls != null) {
            count = imageUrls.size();
        } else {
            count = 0;
        }
        notifyDataSetChanged();
    }

    /**
     * With 5 URLs this yields 6 cells with the add cell at position 5; with 30 it yields exactly
     * 30 image cells.
     */
    @Override
    public int getCount() {
        // no add button once the limit of 30 images is reached
        return count == 30 ? count : count + 1;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.image_item, null);
            holderView = new HolderView(convertView);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // 计算GridView 格的大小。space*3 + left*2 为所有间隙的总宽度
        int space = context.getResources().getDimensionPixelOffset(R.dimen.album_gv_space_size);
        int left = context.getResources().getDimensionPixelOffset(R.dimen.left_gap);
        // Integer division drops the remainder: a 1080-pixel screen with space 10 and left 20
        // gives (1080 - 70) / 4 = 252 pixels per square cell.
        int width = (DensityUtil.getScreenWidth(context) - (space * 3 + left * 2)) / 4;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        holderView.imageView.setLayoutParams(params);
        // A null list gives count 0, so the only cell is the add cell and imageUrls is never read;
        // the else branch runs only for positions below count.
        if (position == count && count != 30) {
            holderView.imageView.setImageResource(R.drawable.btn_gridview_item_selector);
            holderView.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageManager.startImageSelector(context, browseType,
                                                    imageUrls);
                }
            });
        } else {
            String url = imageUrls.get(position).toString().trim();
            CommonUtil.loadImageSized(context, url, holderView.imageView, width);
            // The position is kept on the view and read at click time, since a recycled view is
            // rebound to new positions.
            holderView.imageView.setTag(R.id.glide_tag_2, position);
            holderView.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag(R.id.glide_tag_2);
                    // The pager gets image type 2 and browse type 1, not this adapter's browseType
                    // field.
                    openImagePager(index, imageUrls, 2, 1);
                }
            });
        }
        return convertView;
    }

    static class HolderView {
        @InjectView(R.id.iv_item_icon)
        ImageView imageView;

        public HolderView(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /** 打开大图 **/
    protected void openImagePager(int position, ArrayList<String> photos, int imageType, int browseType) {
        // The cast below throws if context is not an Activity; the result comes back under request
        // code BaseValue.requestCodeCrop.
        Intent mIntentImagePager = new Intent(context, ImagePagerActivity.class);
        mIntentImagePager.putExtra("image_urls", photos);
        mIntentImagePager.putExtra("image_index", position);
        mIntentImagePager.putExtra("image_type", imageType);
        mIntentImagePager.putExtra("browse_type", browseType);
        ((Activity) context).startActivityForResult(mIntentImagePager, BaseValue.requestCodeCrop);
    }

}
