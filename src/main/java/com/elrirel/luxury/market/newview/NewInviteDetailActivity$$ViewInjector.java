/*
 * Binds the views of NewInviteDetailActivity's layout to its fields and clears those fields again.
 * inject looks up each view by resource id through the ButterKnife finder, casts it to the field's
 * type and assigns it. reset sets the same twelve fields back to null, so it belongs after the
 * views are no longer used.
 */
package com.elrirel.luxury.market.newview;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewInviteDetailActivity$$ViewInjector {
    /**
     * The last argument names the field in the error raised when an id is missing from the source.
     * Each cast must match the view class in the layout, or a ClassCastException is thrown.
     */
    public static void inject(ButterKnife.Finder finder, NewInviteDetailActivity target, Object source) {
        target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
        target.mIvAvatar = (ImageView) finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
        target.mTvInviteNum = (TextView) finder.findRequiredView(source, R.id.tv_invite_num, "field 'mTvInviteNum'");
        target.mTvTotalIntegral = (TextView) finder.findRequiredView(source, R.id.tv_total_integral, "field 'mTvTotalIntegral'");
        target.mRlReferrer = (RelativeLayout) finder.findRequiredView(source, R.id.rl_referrer, "field 'mRlReferrer'");
        target.mEvInviteList = (RecyclerView) finder.findRequiredView(source, R.id.ev_invite_list, "field 'mEvInviteList'");
        target.llInviteeCode = (LinearLayout) finder.findRequiredView(source, R.id.ll_invitee_code, "field 'llInviteeCode'");
        target.invitee = (TextView) finder.findRequiredView(source, R.id.tv_invitee, "field 'invitee'");
        target.ivArrow = (ImageView) finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
        target.mRefreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    }

    /**
     * Nulls every field that inject set, so the target drops its view references; any later read
     * of these fields sees null.
     */
    public static void reset(NewInviteDetailActivity target) {
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mLlTopTitle = null;
        target.mIvAvatar = null;
        target.mTvInviteNum = null;
        target.mTvTotalIntegral = null;
        target.mRlReferrer = null;
        target.mEvInviteList = null;
        target.llInviteeCode = null;
        target.invitee = null;
        target.ivArrow = null;
        target.mRefreshLayout = null;
    }
}
