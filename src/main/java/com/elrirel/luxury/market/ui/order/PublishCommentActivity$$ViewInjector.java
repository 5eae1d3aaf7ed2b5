/*
 * Attaches the views of the publish-comment layout to a PublishCommentActivity's fields, and later
 * detaches them. inject finds each view id in source through the ButterKnife finder, casts it to
 * the field's widget type and stores it on the target. reset sets the same sixteen fields back to
 * null. inject has to run before the activity touches any of these fields. After reset, the fields
 * stay null until inject runs again.
 */
package com.elrirel.luxury.market.ui.order;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.view.MyGridView;

public class PublishCommentActivity$$ViewInjector {
    public PublishCommentActivity$$ViewInjector() {
    }

    /**
     * Each lookup goes through findRequiredView, so a view absent from source is reported as an
     * error naming the field in the description string instead of being stored as null. The cast
     * then assumes the view with that id has the field's widget class.
     */
    public static void inject(ButterKnife.Finder finder, PublishCommentActivity target, Object source) {
        target.mLlBack = (LinearLayout)finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mTvTitle = (TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mLlTopTitle = (LinearLayout)finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
        target.mRatingBar = (RatingBar)finder.findRequiredView(source, R.id.rating_bar, "field 'mRatingBar'");
        // The view at gv_photo has to be the app's MyGridView in the layout, because this cast
        // does not accept any other class there.
        target.mGvPhoto = (MyGridView)finder.findRequiredView(source, R.id.gv_photo, "field 'mGvPhoto'");
        target.mIvSelect = (ImageView)finder.findRequiredView(source, R.id.iv_select, "field 'mIvSelect'");
        target.mLlAnonymity = (LinearLayout)finder.findRequiredView(source, R.id.ll_anonymity, "field 'mLlAnonymity'");
        target.mBtnConfirm = (Button)finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm'");
        target.mEtContent = (EditText)finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
        target.mIvPhoto = (ImageView)finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto'");
        target.mLlAddComment = (LinearLayout)finder.findRequiredView(source, R.id.ll_add_comment, "field 'mLlAddComment'");
        target.mLlComment = (LinearLayout)finder.findRequiredView(source, R.id.ll_comment, "field 'mLlComment'");
        target.mRbAddComment = (RatingBar)finder.findRequiredView(source, R.id.rb_add_comment, "field 'mRbAddComment'");
        target.mTvCommentDate = (TextView)finder.findRequiredView(source, R.id.tv_comment_date, "field 'mTvCommentDate'");
        target.mTvComment = (TextView)finder.findRequiredView(source, R.id.tv_comment, "field 'mTvComment'");
        target.mTvCommodityName = (TextView)finder.findRequiredView(source, R.id.tv_commodity_name, "field 'mTvCommodityName'");
    }

    /**
     * Clears the same sixteen fields in the same order as inject, which drops the activity's
     * references to its views; the views themselves are left untouched.
     */
    public static void reset(PublishCommentActivity target) {
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mLlTopTitle = null;
        target.mRatingBar = null;
        target.mGvPhoto = null;
        target.mIvSelect = null;
        target.mLlAnonymity = null;
        target.mBtnConfirm = null;
        target.mEtContent = null;
        target.mIvPhoto = null;
        target.mLlAddComment = null;
        target.mLlComment = null;
        target.mRbAddComment = null;
        target.mTvCommentDate = null;
        target.mTvComment = null;
        target.mTvCommodityName = null;
    }
}
