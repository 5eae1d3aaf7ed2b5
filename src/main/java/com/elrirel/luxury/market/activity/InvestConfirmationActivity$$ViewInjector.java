/*
 * Binds the views of InvestConfirmationActivity to its annotated fields and clears them again.
 * inject looks up each of the 13 views by its resource id through ButterKnife's Finder and casts
 * it to the field's widget type. reset sets the same 13 fields back to null. inject must run
 * before the activity touches any of these fields, and any access to them after reset will find
 * null.
 */
package com.elrirel.luxury.market.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class InvestConfirmationActivity$$ViewInjector
{
    public InvestConfirmationActivity$$ViewInjector()
    {
    }

    /**
     * obj is the root that finder searches, such as the activity or a view. Each call is
     * findRequiredView, so a layout without one of these ids makes injection fail, and no field
     * after it is assigned.
     */
    public static void inject(ButterKnife.Finder finder, InvestConfirmationActivity investconfirmationactivity, Object obj)
    {
        // The quoted text names the field, so a failure message points to the binding that broke.
        investconfirmationactivity.mLlBack = (LinearLayout)finder.findRequiredView(obj, R.id.ll_back, "field 'mLlBack'");
        investconfirmationactivity.mTvTitle = (TextView)finder.findRequiredView(obj, R.id.tv_title, "field 'mTvTitle'");
        investconfirmationactivity.mLlTopTitle = (LinearLayout)finder.findRequiredView(obj, R.id.ll_top_title, "field 'mLlTopTitle'");
        investconfirmationactivity.mBtnConfirm = (Button)finder.findRequiredView(obj, R.id.btn_confirm, "field 'mBtnConfirm'");
        investconfirmationactivity.mEtInvestAmount = (EditText)finder.findRequiredView(obj, R.id.et_invest_amount, "field 'mEtInvestAmount'");
        investconfirmationactivity.mIvSelect = (ImageView)finder.findRequiredView(obj, R.id.iv_select, "field 'mIvSelect'");
        investconfirmationactivity.mLlAgreement = (LinearLayout)finder.findRequiredView(obj, R.id.ll_agreement, "field 'mLlAgreement'");
        investconfirmationactivity.mTvInvestTitle = (TextView)finder.findRequiredView(obj, R.id.tv_invest_title, "field 'mTvInvestTitle'");
        investconfirmationactivity.mTvLastPrice = (TextView)finder.findRequiredView(obj, R.id.tv_last_price, "field 'mTvLastPrice'");
        investconfirmationactivity.mTvPlanValue = (TextView)finder.findRequiredView(obj, R.id.tv_plan_value, "field 'mTvPlanValue'");
        investconfirmationactivity.mTvScale = (TextView)finder.findRequiredView(obj, R.id.tv_scale, "field 'mTvScale'");
        investconfirmationactivity.mTvBalance = (TextView)finder.findRequiredView(obj, R.id.tv_balance, "field 'mTvBalance'");
        investconfirmationactivity.mTvEarnings = (TextView)finder.findRequiredView(obj, R.id.tv_earnings, "field 'mTvEarnings'");
    }

    /**
     * Nulls exactly the fields that inject set, so the activity no longer holds the views.
     */
    public static void reset(InvestConfirmationActivity investconfirmationactivity)
    {
        investconfirmationactivity.mLlBack = null;
        investconfirmationactivity.mTvTitle = null;
        investconfirmationactivity.mLlTopTitle = null;
        investconfirmationactivity.mBtnConfirm = null;
        investconfirmationactivity.mEtInvestAmount = null;
        investconfirmationactivity.mIvSelect = null;
        investconfirmationactivity.mLlAgreement = null;
        investconfirmationactivity.mTvInvestTitle = null;
        investconfirmationactivity.mTvLastPrice = null;
        investconfirmationactivity.mTvPlanValue = null;
        investconfirmationactivity.mTvScale = null;
        investconfirmationactivity.mTvBalance = null;
        investconfirmationactivity.mTvEarnings = null;
    }
}
