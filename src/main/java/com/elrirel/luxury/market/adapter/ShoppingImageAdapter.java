/*
 * Shows image groups as item_shopping_images rows. Each row gets the group's title and an
 * image-count text, and its look-more label shows a short toast when tapped. getCount reports zero
 * while the list is null. getView reuses a recycled row's holder from the view tag instead of
 * looking the widgets up again.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.ShoppingImagesBean;
import com.elrirel.luxury.market.view.MyGridView;

import java.util.List;

/**
 * ShoppingImageAdapter
 */
public class ShoppingImageAdapter extends BaseAdapter {

    /**
     * When null, getCount returns 0, so getView is never asked for a row.
     */
    private List<ShoppingImagesBean> images;
    private Context context;

    @Override
    public int getCount() {
        return images != null ? images.size() : 0;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopping_images, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // position is always below getCount, so the list is non-null here.
        ShoppingImagesBean bean = images.get(position);
        viewHolder.mTvImageTitle.setText(bean.getTitle());
        // The image count fills the tx_shopping_images_num format string.
        viewHolder.mTvImageNum.setText(context.getResources().getString(R.string.tx_shopping_images_num, bean.getImageNum()));
        // Setting a new listener on every bind replaces the one a recycled row carried.
        viewHolder.mTvLookMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "查看更多", Toast.LENGTH_SHORT).show();
            }
        });

        return convertView;
    }

    /**
     * ButterKnife fills these fields through the injector class in the same package.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_image_title)
        TextView mTvImageTitle;
        @InjectView(R.id.tv_image_num)
        TextView mTvImageNum;
        @InjectView(R.id.tv_look_more)
        TextView mTvLookMore;
        @InjectView(R.id.gv_images)
        MyGridView mGvImages;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
