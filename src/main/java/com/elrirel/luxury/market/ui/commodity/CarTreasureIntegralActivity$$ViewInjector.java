/*
 * Binds the views of CarTreasureIntegralActivity and releases them again. inject uses
 * ButterKnife's Finder to look up each view by id in source and casts it into the matching field
 * of target. reset sets the same fields to null, so the activity no longer holds those views. The
 * two methods cover the same set of fields.
 */
package com.elrirel.luxury.market.ui.commodity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class CarTreasureIntegralActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CarTreasureIntegralActivity target, Object source) {
    // findRequiredView fails, quoting the field description, when the id is missing from source,
    // so every id listed here must exist in the inflated layout.
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLlCarTreasureIntegral = (LinearLayout) finder.findRequiredView(source, R.id.ll_car_treasure_integral, "field 'mLlCarTreasureIntegral'");
    target.mLlCarTreasureIntegralInterest = (LinearLayout) finder.findRequiredView(source, R.id.ll_car_treasure_integral_interest, "field 'mLlCarTreasureIntegralInterest'");
    // The field mLlCurrentIntegral is bound to ll_third_party_trading_paltform, the row whose
    // click opens an external web page.
    target.mLlCurrentIntegral = (LinearLayout) finder.findRequiredView(source, R.id.ll_third_party_trading_paltform, "field 'mLlCurrentIntegral'");
    View view;
    // tv_current_score is looked up once and stored in both mTtvCurrentScore and tvCurrentScore,
    // so the two fields refer to the same TextView.
    view = finder.findRequiredView(source, R.id.tv_current_score, "field 'mTtvCurrentScore' and field 'tvCurrentScore'");
    target.mTtvCurrentScore = (TextView) view;
    target.tvCurrentScore = (TextView) view;
    target.llMore = (LinearLayout) finder.findRequiredView(source, R.id.ll_more, "field 'llMore'");
    target.mTvMore = (TextView) finder.findRequiredView(source, R.id.tv_more, "field 'mTvMore'");
    target.mTvObtainScoreHelp = (TextView) finder.findRequiredView(source, R.id.tv_obtain_score_help, "field 'mTvObtainScoreHelp'");
    target.llObtainScoreHelp = (LinearLayout) finder.findRequiredView(source, R.id.ll_obtain_score_help, "field 'llObtainScoreHelp'");
    target.mTvCurrentScorePrice = (TextView) finder.findRequiredView(source, R.id.tv_current_price, "field 'mTvCurrentScorePrice'");
    target.mLlIntegralBalance = (LinearLayout) finder.findRequiredView(source, R.id.ll_integral_balance, "field 'mLlIntegralBalance'");
    target.mTreasureRecycler = (RecyclerView) finder.findRequiredView(source, R.id.car_treasure_recycler, "field 'mTreasureRecycler'");
  }

  public static void reset(CarTreasureIntegralActivity target) {
    target.mLlTopTitle = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlCarTreasureIntegral = null;
    target.mLlCarTreasureIntegralInterest = null;
    target.mLlCurrentIntegral = null;
    target.mTtvCurrentScore = null;
    target.tvCurrentScore = null;
    target.llMore = null;
    target.mTvMore = null;
    target.mTvObtainScoreHelp = null;
    target.llObtainScoreHelp = null;
    target.mTvCurrentScorePrice = null;
    target.mLlIntegralBalance = null;
    target.mTreasureRecycler = null;
  }
}
