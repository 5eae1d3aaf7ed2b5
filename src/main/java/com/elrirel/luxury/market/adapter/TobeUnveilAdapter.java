/*
 * Adapts a list of TobeUnveilBean entries to rows built from item_tobe_unveiled, reusing each
 * row's TobeViewHolder through the view tag. Only the style text is filled, from the bean's name.
 * The image and the number views are looked up but never set here.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.TobeUnveilBean;

import java.util.List;

public class TobeUnveilAdapter extends BaseAdapter {

    private List<TobeUnveilBean> beans;

    private Context context;

    @Override
    public int getCount() {
        return null!=beans?beans.size():0;
    }

    @Override
    public Object getItem(int i) {
        // Expects an index below getCount(), because the list is read without a null check.
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TobeViewHolder viewHolder;

        if (null==convertView){

            // A null parent means the layout parameters of the row's root from the XML are
            // dropped.
            convertView= LayoutInflater.from(context).inflate(R.layout.item_tobe_unveiled,null);
            viewHolder=new TobeViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(TobeViewHolder)convertView.getTag();
        }

        TobeUnveilBean bean=beans.get(position);
        viewHolder.mTobeStyle.setText(bean.getName());

        return convertView;
    }

    static class TobeViewHolder{
        @InjectView(R.id.iv_tobe_unveil)
        ImageView mTobeImg;
        @InjectView(R.id.tv_tobe_unveil_style)
        TextView mTobeStyle;
        @InjectView(R.id.tv_tobe_unveil_no)
        TextView mTobeNo;

        public TobeViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
