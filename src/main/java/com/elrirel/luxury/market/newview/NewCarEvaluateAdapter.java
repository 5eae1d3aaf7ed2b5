/*
 * Binds the flattened comment cells of a car's reviews to their layouts and opens an image viewer
 * from any picture cell. convert picks the branch by item type and casts getData to the bean that
 * type carries, so whatever builds the list and this switch must agree on types. Image cells look
 * up their position only when tapped, and openImagePager then walks the shared data list to gather
 * the neighbouring pictures of the same type.
 */
package com.elrirel.luxury.market.newview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.ImagePagerActivity;
import com.elrirel.luxury.market.bean.AddCommentBean;
import com.elrirel.luxury.market.bean.CarEvaluateBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 车评论网格 adapter（4 列）。条目类型见 NewCarEvaluateBean：1 评论头（头像、昵称、评分、内容），
 * 2 评论图片，5 追加评论，3 追加评论图片，4 评论尾（日期、颜色、款式）。点图片打开图册，
 * 图册里是与它相邻的同一组图片。
 */
public class NewCarEvaluateAdapter extends BaseMultiItemQuickAdapter<NewCarEvaluateBean, BaseViewHolder> {

    /**
     * Used for Glide loads and to start the image pager activity.
     */
    private Context context;

    public NewCarEvaluateAdapter(Context context, List<NewCarEvaluateBean> data) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.item_evaluate_head);
        // Types 2 and 3 share one image layout; they differ only in which run of pictures the
        // pager groups them with.
        addItemType(2, R.layout.item_evaluate_image);
        addItemType(3, R.layout.item_evaluate_image);
        addItemType(4, R.layout.item_evaluate_foot);
        addItemType(5, R.layout.item_evaluate_add);
    }

    @Override
    protected void convert(final BaseViewHolder helper, NewCarEvaluateBean item) {
        View itemView = helper.itemView;
        switch (item.getItemType()) {
            case 1: {
                // Header and footer cells (types 1 and 4) both carry the whole CarEvaluateBean.
                CarEvaluateBean evaluate = (CarEvaluateBean) item.getData();
                ImageView ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
                TextView tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
                RatingBar rbStar = (RatingBar) itemView.findViewById(R.id.rb_add_comment);
                TextView tvContent = (TextView) itemView.findViewById(R.id.tv_evaluate_content);
                //判断是否是匿名用户
                if (evaluate.getIsAnonymous() == 1) {
                    tvUserName.setText("匿名用户");
                } else {
                    tvUserName.setText(evaluate.getNickName());
                }
                // The avatar value is passed as given, whereas picture paths below are prefixed
                // with BaseValue.baseUrl.
                GlideUtil.loadAvatar(ivAvatar, evaluate.getAvatar(), context);
                rbStar.setRating(evaluate.getStar());
                tvContent.setText(evaluate.getComment());
                break;
            }
            case 2:
            case 3: {
                CarEvaluateBean.CommentImg img = (CarEvaluateBean.CommentImg) item.getData();
                ImageView ivImage = (ImageView) itemView.findViewById(R.id.iv_item_icon);
                GlideUtil.loadImage(context, ivImage, BaseValue.baseUrl + img.getPhotoUrl());
                // Recycled views get a fresh listener on every bind, replacing the one for the
                // item shown before.
                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击时才取位置，列表追加或清空后仍对应当前数据
                        openImagePager(helper.getAdapterPosition());
                    }
                });
                break;
            }
            case 4: {
                CarEvaluateBean evaluate = (CarEvaluateBean) item.getData();
                TextView tvDate = (TextView) itemView.findViewById(R.id.tv_evaluate_date);
                TextView tvColor = (TextView) itemView.findViewById(R.id.tv_car_color);
                TextView tvStyle = (TextView) itemView.findViewById(R.id.tv_car_style);
                tvDate.setText(evaluate.getCommentDate());
                tvColor.setText(evaluate.getColor());
                tvStyle.setText(evaluate.getStyle());
                break;
            }
            case 5: {
                AddCommentBean addComment = (AddCommentBean) item.getData();
                TextView tvContent = (TextView) itemView.findViewById(R.id.tv_content);
                tvContent.setText("追加评论：" + addComment.getComment());
                break;
            }
            default:
                break;
        }
    }

    /**
     * 把 position 前后连续的同类型图片条目收成一组，打开图册并定位到点击的那张。
     */
    private void openImagePager(int position) {
        List<NewCarEvaluateBean> items = getData();
        // getAdapterPosition is -1 when the holder is no longer bound, so the guard ignores such
        // taps.
        if (position < 0 || position >= items.size()) {
            return;
        }
        // Every cell in the run is cast to CommentImg below, which holds because only type 2 and 3
        // cells have a listener that reaches this method.
        int type = items.get(position).getItemType();
        int start = position;
        // Walks back to the first cell of the unbroken run of this type. Example: types
        // [1,2,2,2,5,3,3,4], tap at 2, start ends at 1.
        while (start > 0 && items.get(start - 1).getItemType() == type) {
            start--;
        }
        ArrayList<String> imageUrls = new ArrayList<>();
        // Collects forward to the end of the run; continuing the example, cells 1 to 3 give three
        // URLs and index 2 - 1 = 1, so the pager opens on the second picture. Follow-up pictures
        // (type 3) form their own run.
        for (int i = start; i < items.size() && items.get(i).getItemType() == type; i++) {
            CarEvaluateBean.CommentImg img = (CarEvaluateBean.CommentImg) items.get(i).getData();
            imageUrls.add(BaseValue.baseUrl + img.getPhotoUrl());
        }
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_index", position - start);
        intent.putExtra("image_type", 1);
        intent.putExtra("browse_type", 2);
        intent.putExtra("showMenuIcon", true);
        context.startActivity(intent);
    }
}
