/*
 * Binds the eighteen widget fields of InvestProjectDetailView to views looked up by id in a source
 * object, and sets the same eighteen fields back to null. inject runs when ButterKnife.inject is
 * called on the view, and reset undoes it. The fields it writes are the package-private ones
 * marked with InjectView in InvestProjectDetailView, so a widget added there needs a matching line
 * here in both methods.
 */
package com.elrirel.luxury.market.view;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class InvestProjectDetailView$$ViewInjector {
  /**
   * Each lookup goes through ButterKnife's Finder.findRequiredView, which fails with an error
   * naming the field in its last argument when the id is absent from source. The cast after it
   * throws ClassCastException if the view with that id is a different widget type. Fields are
   * written in sequence, so a failure partway leaves earlier fields set and later ones untouched.
   */
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.view.InvestProjectDetailView target, Object source) {
    target.mIvCalculator = (ImageView) finder.findRequiredView(source, R.id.iv_calculator, "field 'mIvCalculator'");
    target.mBtnBid = (Button) finder.findRequiredView(source, R.id.btn_bid, "field 'mBtnBid'");
    target.mRlProjectDetail = (RelativeLayout) finder.findRequiredView(source, R.id.rl_project_detail, "field 'mRlProjectDetail'");
    target.mRlCredit = (RelativeLayout) finder.findRequiredView(source, R.id.rl_credit, "field 'mRlCredit'");
    target.mRlRepaymentType = (RelativeLayout) finder.findRequiredView(source, R.id.rl_repayment_type, "field 'mRlRepaymentType'");
    target.mTvLastPrice = (TextView) finder.findRequiredView(source, R.id.tv_lastPrice, "field 'mTvLastPrice'");
    target.mTvRepaymentType = (TextView) finder.findRequiredView(source, R.id.tv_repayment_type, "field 'mTvRepaymentType'");
    target.mTvBeginPrice = (TextView) finder.findRequiredView(source, R.id.tv_begin_price, "field 'mTvBeginPrice'");
    target.mTvLoanValue = (TextView) finder.findRequiredView(source, R.id.tv_loan_value, "field 'mTvLoanValue'");
    target.mTvScale = (TextView) finder.findRequiredView(source, R.id.tv_scale, "field 'mTvScale'");
    target.mTvPrice = (TextView) finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mIvInvestType = (ImageView) finder.findRequiredView(source, R.id.iv_invest_type, "field 'mIvInvestType'");
    target.mTvInvestTitle = (TextView) finder.findRequiredView(source, R.id.tv_invest_title, "field 'mTvInvestTitle'");
    target.mTvProgress = (TextView) finder.findRequiredView(source, R.id.tv_progress, "field 'mTvProgress'");
    target.mPbProgress = (ProgressBar) finder.findRequiredView(source, R.id.pb_progress, "field 'mPbProgress'");
    target.mIvCreditLevel = (ImageView) finder.findRequiredView(source, R.id.iv_credit_level, "field 'mIvCreditLevel'");
    target.mTvTenderNum = (TextView) finder.findRequiredView(source, R.id.tv_tender_num, "field 'mTvTenderNum'");
    target.mRlTenderRecord = (RelativeLayout) finder.findRequiredView(source, R.id.rl_tender_record, "field 'mRlTenderRecord'");
  }

  /**
   * Clears every field that inject sets, so the target no longer holds the widgets. Any later use
   * of those fields before another inject sees null.
   */
  public static void reset(com.elrirel.luxury.market.view.InvestProjectDetailView target) {
    target.mIvCalculator = null;
    target.mBtnBid = null;
    target.mRlProjectDetail = null;
    target.mRlCredit = null;
    target.mRlRepaymentType = null;
    target.mTvLastPrice = null;
    target.mTvRepaymentType = null;
    target.mTvBeginPrice = null;
    target.mTvLoanValue = null;
    target.mTvScale = null;
    target.mTvPrice = null;
    target.mIvInvestType = null;
    target.mTvInvestTitle = null;
    target.mTvProgress = null;
    target.mPbProgress = null;
    target.mIvCreditLevel = null;
    target.mTvTenderNum = null;
    target.mRlTenderRecord = null;
  }
}
