/*
 * Binds the activity's eleven view fields to their layout views by resource id, and clears them
 * again. inject looks up each id through the finder in the given source and casts the view to the
 * field's widget type. reset sets the same eleven fields back to null. The field lists in both
 * methods must match the annotated fields in MyCarIntegralActivity.
 */
package com.elrirel.luxury.market.activity;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class MyCarIntegralActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, MyCarIntegralActivity target, Object source) {
        // Every field uses findRequiredView, so a missing id fails here during inject rather than
        // leaving a null field. The quoted field name is what the finder reports in that failure.
        target.mLlTopTitle = (LinearLayout)finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
        target.mLlBack = (LinearLayout)finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mTvTitle = (TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.rlExpenseCalendar = (RelativeLayout)finder.findRequiredView(source, R.id.rl_expense_calendar, "field 'rlExpenseCalendar'");
        target.rlPointsMall = (RelativeLayout)finder.findRequiredView(source, R.id.rl_points_mall, "field 'rlPointsMall'");
        target.rlThirdTradingPlatform = (RelativeLayout)finder.findRequiredView(source, R.id.rl_third_trading_platform, "field 'rlThirdTradingPlatform'");
        target.mTvscoreCurrentBalance = (TextView)finder.findRequiredView(source, R.id.score_current_balance, "field 'mTvscoreCurrentBalance'");
        target.mTvScoreBalance = (TextView)finder.findRequiredView(source, R.id.tv_score_balance, "field 'mTvScoreBalance'");
        target.mTvRollIn = (TextView)finder.findRequiredView(source, R.id.tv_roll_in, "field 'mTvRollIn'");
        target.mTvRollOut = (TextView)finder.findRequiredView(source, R.id.tv_roll_out, "field 'mTvRollOut'");
        target.mRlBinding = (RelativeLayout)finder.findRequiredView(source, R.id.rl_binding, "field 'mRlBinding'");
    }

    /**
     * Nulls the fields in the same order inject filled them, which drops the activity's references
     * to its views.
     */
    public static void reset(MyCarIntegralActivity target) {
        target.mLlTopTitle = null;
        target.mLlBack = null;
        target.mTvTitle = null;
        target.rlExpenseCalendar = null;
        target.rlPointsMall = null;
        target.rlThirdTradingPlatform = null;
        target.mTvscoreCurrentBalance = null;
        target.mTvScoreBalance = null;
        target.mTvRollIn = null;
        target.mTvRollOut = null;
        target.mRlBinding = null;
    }
}
