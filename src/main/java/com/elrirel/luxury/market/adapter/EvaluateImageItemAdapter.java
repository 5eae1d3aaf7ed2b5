/*
 * Shows thumbnails for a list of image URL strings and opens a full-screen pager when one is
 * tapped. setImageUrls replaces the list and refreshes, and getCount caps the rows at six unless
 * showAll was set in the constructor. Each bound ImageView stores its row position under the
 * glide_tag_1 key, and the click listener reads it back so ImagePagerActivity knows which image to
 * open first. The whole URL list is passed to the pager, so paging can reach images beyond the six
 * shown.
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

public class EvaluateImageItemAdapter extends BaseAdapter {
    private Context context;

    private ArrayList<String> imageUrls;
    /**
     * Fixed at construction; false limits display to the first six URLs.
     */
    private boolean showAll;

    public EvaluateImageItemAdapter(Context context, boolean showAll) {
        this.showAll = showAll;
        this.context = context;
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (imageUrls != null) {
            int count;
            if (showAll) {
                count = imageUrls.size();
            } else {
                // For example, 10 URLs give 6 rows and 4 URLs give 4.
                count = imageUrls.size() > 6 ? 6 : imageUrls.size();
            }
            return count;
        }
        return 0;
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_evaluate_image, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String imageUrl = imageUrls.get(position);
        CommonUtil.loadImage(context, imageUrl, holder.mIvItemIcon);
        // The listener reads this tag at click time, so the index always matches the row this view
        // was most recently bound to.
        holder.mIvItemIcon.setTag(R.id.glide_tag_1, position);
        holder.mIvItemIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (Integer) v.getTag(R.id.glide_tag_1);
                startImagePager(index, imageUrls, 1, 2);
            }
        });

        return convertView;
    }

    /**
     * Packs the URL list, start index, both type codes and showMenuIcon=true into intent extras.
     * The context must be an Activity or the cast throws ClassCastException, and the result comes
     * back to that Activity under BaseValue.requestCodeCrop.
     */
    protected void startImagePager(int position, ArrayList<String> imageUrls, int imageType, int browseType) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_index", position);
        intent.putExtra("image_type", imageType);
        intent.putExtra("browse_type", browseType);
        intent.putExtra("showMenuIcon", true);
        ((Activity) context).startActivityForResult(intent, BaseValue.requestCodeCrop);
    }

    static class ViewHolder {
        @InjectView(R.id.iv_item_icon) ImageView mIvItemIcon;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
