/*
 * Feeds an adapter-backed view with icon-and-label rows built from two parallel inputs indexed by
 * position: a TypedArray of drawable resources and an array of names. getView reuses recycled row
 * views through a tagged holder whose fields ButterKnife binds.
 */
package com.elrirel.luxury.market.ui.home.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;

public class ItemAdapter extends BaseAdapter{
    private TypedArray typedArray;
    private Context context;
    private String [] names;
    public ItemAdapter(TypedArray typedArray, String[] names, Context context){
        this.typedArray =typedArray;
        this.names =names;
        this.context =context;

    }

    @Override
    public int getCount() {
        // The row count comes from the TypedArray alone, so names must hold at least that many
        // entries or getView throws on the last rows.
        return typedArray.length();
    }

    @Override
    public Object getItem(int position) {
        // No item object or stable id is offered, so callers have to work from the position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        if(convertView ==null){
            // The row is inflated without a parent, so the item layout's root layout parameters
            // are not applied. The holder is stored in the tag so that a recycled view skips the
            // view lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home,null);
            holderView =new HolderView(convertView);
            convertView.setTag(holderView);
        }else{
            holderView =(HolderView)convertView.getTag();

        }
        // getResourceId falls back to 0 when the entry at this position is not a resource
        // reference.
        holderView.mIvItemIcon.setImageResource(typedArray.getResourceId(position,0));
        holderView.mTvIconName.setText(names[position]);

        return convertView;
    }

    static class HolderView {
        @InjectView(R.id.iv_item_icon)
        ImageView mIvItemIcon;

        @InjectView(R.id.tv_item_name)
        TextView mTvIconName;


        public HolderView(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
