/*
 * Binds the eight ViewHolder fields of FinanceInvestAdapter to their views in one inflated item
 * row, and clears them again. inject looks up each id in source through the finder and casts the
 * result to the field's type. findRequiredView fails with the quoted field name when an id is
 * missing from the layout. reset nulls the same fields so the holder stops referencing the row's
 * views.
 */
package com.elrirel.luxury.market.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.view.RoundProgressBar;

public class FinanceInvestAdapter$ViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, FinanceInvestAdapter.ViewHolder target, Object source) {
        target.mIvInvestType = (ImageView)finder.findRequiredView(source, R.id.iv_invest_type, "field 'mIvInvestType'");
        target.mTvTitle = (TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvRate = (TextView)finder.findRequiredView(source, R.id.tv_rate, "field 'mTvRate'");
        target.mTvDeadline = (TextView)finder.findRequiredView(source, R.id.tv_deadline, "field 'mTvDeadline'");
        target.mTvSum = (TextView)finder.findRequiredView(source, R.id.tv_sum, "field 'mTvSum'");
        target.mIvCreditRate = (ImageView)finder.findRequiredView(source, R.id.iv_credit_rate, "field 'mIvCreditRate'");
        target.mTvState = (TextView)finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
        // The view at pb_invest must be a RoundProgressBar, or the cast throws ClassCastException.
        target.mPbInvest = (RoundProgressBar)finder.findRequiredView(source, R.id.pb_invest, "field 'mPbInvest'");
    }

    public static void reset(FinanceInvestAdapter.ViewHolder target) {
        target.mIvInvestType = null;
        target.mTvTitle = null;
        target.mTvRate = null;
        target.mTvDeadline = null;
        target.mTvSum = null;
        target.mIvCreditRate = null;
        target.mTvState = null;
        target.mPbInvest = null;
    }
}
