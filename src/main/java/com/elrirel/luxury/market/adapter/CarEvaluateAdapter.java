/*
 * Renders user evaluations as rows, each showing the reviewer's name or an anonymous label, the
 * comment, date, car color and style, a star rating, an avatar, an optional image grid and an
 * optional list of follow-up comments. The list comes only through the two-argument constructor;
 * the no-argument one leaves the list null, which gives zero rows. Each new row gets its own image
 * and follow-up comment adapters, which stay on the holder and are refilled whenever the row is
 * reused for another evaluation.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.CarEvaluateBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.GlideUtil;
import com.elrirel.luxury.market.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class CarEvaluateAdapter extends BaseAdapter {
    private Context context;
    private List<CarEvaluateBean> evaluates;

    public CarEvaluateAdapter() {
    }

    public CarEvaluateAdapter(Context context, List<CarEvaluateBean> evaluates) {
        this.context = context;
        this.evaluates = evaluates;
    }

    @Override
    public int getCount() {
        return evaluates != null ? evaluates.size() : 0;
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
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_car_evaluate, null);
            holder = new ViewHolder(view);
            // Created once per inflated row rather than on every bind, so scrolling reuses these
            // nested adapters instead of allocating new ones.
            holder.imageAdapter = new EvaluateImageItemAdapter(context,true);
            holder.commentAdapter = new AddCommentAdapter(context);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        CarEvaluateBean bean = evaluates.get(i);
        Log.i("CarEvaluateAdapter", "getView:" + i);

        //判断是否是匿名用户
        if (bean.getIsAnonymous() == 1) {
            // Only flag values 1 and 0 set the name; for any other value the TextView keeps
            // whatever text it already had.
            holder.mTvUserName.setText("匿名用户");
        } else if (bean.getIsAnonymous() == 0) {
            holder.mTvUserName.setText(bean.getNickName());
        }

        holder.mTvEvaluateContent.setText(bean.getComment());
        holder.mTvEvaluateDate.setText(bean.getCommentDate());
        holder.mTvCarColor.setText(bean.getColor());
        holder.mTvCarStyle.setText(bean.getStyle());
        holder.mRbAddComment.setRating(bean.getStar());
        GlideUtil.loadAvatar(holder.mIvAvatar, bean.getAvatar(), context);

        if (bean.getCommentImgs() != null && bean.getCommentImgs().size() > 0) {
            ArrayList<String> urls = new ArrayList<>();
            for (CarEvaluateBean.CommentImg commentImg : bean.getCommentImgs()) {
                // Photo paths are joined to BaseValue.baseUrl by plain string concatenation, so
                // any separator must already be in one of the two parts.
                urls.add(BaseValue.baseUrl + commentImg.getPhotoUrl());
            }
            holder.imageAdapter.setImageUrls(urls);
            // Setting the adapter again on every bind makes the grid rebuild its cells for this
            // evaluation's URLs.
            holder.mGvImages.setAdapter(holder.imageAdapter);
            holder.mGvImages.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so rows without images take no space; the holder's image
            // adapter keeps its old URLs while hidden.
            holder.mGvImages.setVisibility(View.GONE);
        }


        if (bean.getAddComments() != null && bean.getAddComments().size() > 0) {
            holder.commentAdapter.setComments(bean.getAddComments());
            // Same pattern as the image grid: the shared comment adapter is refilled and
            // reattached for each evaluation that has follow-up comments.
            holder.mLvAddComment.setAdapter(holder.commentAdapter);
            holder.mLvAddComment.setVisibility(View.VISIBLE);
        } else {
            holder.mLvAddComment.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Besides the bound views, the holder owns the row's two nested adapters, so they live as long
     * as the row view.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @InjectView(R.id.tv_user_name)
        TextView mTvUserName;
        @InjectView(R.id.tv_evaluate_content)
        TextView mTvEvaluateContent;
        @InjectView(R.id.gv_images)
        MyGridView mGvImages;
        @InjectView(R.id.tv_evaluate_date)
        TextView mTvEvaluateDate;
        @InjectView(R.id.tv_car_color)
        TextView mTvCarColor;
        @InjectView(R.id.tv_car_style)
        TextView mTvCarStyle;
        @InjectView(R.id.rb_add_comment)
        RatingBar mRbAddComment;
        @InjectView(R.id.lv_add_comment)
        ListView mLvAddComment;

        EvaluateImageItemAdapter imageAdapter;
        AddCommentAdapter commentAdapter;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
