/*
 * Shows a list of comments where each row holds the comment text and, when the comment has photos,
 * a grid of them. setComments stores the list and refreshes the view. getView inflates a row or
 * reuses one, keeps a per-row EvaluateImageItemAdapter in the ViewHolder, and rebuilds that
 * adapter's URL list from the bean's photo paths on every bind.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.AddCommentBean;
import com.elrirel.luxury.market.bean.CarEvaluateBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加评论 adapter
 */
public class AddCommentAdapter extends BaseAdapter {
    private List<AddCommentBean> comments;
    private Context context;

    public AddCommentAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference, and getCount reads its size live; a null list shows no rows.
     */
    public void setComments(List<AddCommentBean> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return comments != null ? comments.size() : 0;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_add_comment, null);
            viewHolder = new ViewHolder(convertView);
            // Each row gets its own image adapter once, when the row is inflated, and reuses it on
            // every later bind of that row.
            viewHolder.imageAdapter = new EvaluateImageItemAdapter(context, true);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AddCommentBean commentBean = comments.get(position);
        viewHolder.mTvContent.setText(commentBean.getComment());
        // A null or empty photo list hides the grid with GONE, so a reused row does not keep
        // showing the previous comment's images.
        if (commentBean.getCommentImgs() != null && commentBean.getCommentImgs().size() > 0) {
            ArrayList<String> imageUrlList = new ArrayList<>();
            for (CarEvaluateBean.CommentImg commentImg : commentBean.getCommentImgs()) {
                // Each relative photo path is prefixed with BaseValue.baseUrl, so two CommentImg
                // entries give a two-item URL list.
                imageUrlList.add(BaseValue.baseUrl + commentImg.getPhotoUrl());
            }
            viewHolder.imageAdapter.setImageUrls(imageUrlList);
            viewHolder.mGvImages.setAdapter(viewHolder.imageAdapter);
            viewHolder.mGvImages.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mGvImages.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {

        @InjectView(R.id.tv_content)
        TextView mTvContent;
        @InjectView(R.id.gv_images)
        MyGridView mGvImages;
        EvaluateImageItemAdapter imageAdapter;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
