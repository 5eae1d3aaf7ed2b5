/*
 * Binds the seven ViewHolder fields of GroupPurchaseAdapter to their views in one item row through
 * the finder, and reset nulls them again. findRequiredView fails with the quoted field name when
 * an id is missing.
 */
package com.elrirel.luxury.market.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.view.RushBuyCountDownTimerView;

public class GroupPurchaseAdapter$ViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, GroupPurchaseAdapter.ViewHolder target, Object source) {
        target.mIvPhoto = (ImageView)finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto'");
        target.mTvTitle = (TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvContent1 = (TextView)finder.findRequiredView(source, R.id.tv_content1, "field 'mTvContent1'");
        target.mTvContent2 = (TextView)finder.findRequiredView(source, R.id.tv_content2, "field 'mTvContent2'");
        target.mTvDeadlineTitle = (TextView)finder.findRequiredView(source, R.id.tv_deadline_title, "field 'mTvDeadlineTitle'");
        target.mTvDeadline = (TextView)finder.findRequiredView(source, R.id.tv_deadline, "field 'mTvDeadline'");
        // The countdown field takes the view at tv_count_down. The layout must put a
        // RushBuyCountDownTimerView there, or the cast fails.
        target.timerView = (RushBuyCountDownTimerView)finder.findRequiredView(source, R.id.tv_count_down, "field 'timerView'");
    }

    public static void reset(GroupPurchaseAdapter.ViewHolder target) {
        target.mIvPhoto = null;
        target.mTvTitle = null;
        target.mTvContent1 = null;
        target.mTvContent2 = null;
        target.mTvDeadlineTitle = null;
        target.mTvDeadline = null;
        target.timerView = null;
    }
}
