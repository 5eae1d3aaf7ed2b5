/*
 * Binds the eleven views ChangePasswordActivity uses by writing straight into its package-visible
 * fields, and clears the same fields in reset. inject needs the layout already set on source,
 * because findRequiredView looks each id up there. If an id is missing, the quoted field name is
 * what ButterKnife reports in its error.
 */
package com.elrirel.luxury.market.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class ChangePasswordActivity$$ViewInjector {
    /**
     * Each lookup is cast to the field's declared type. A layout that gives one of these ids to a
     * different widget class therefore fails here with a ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.ChangePasswordActivity target, Object source) {
        target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
        target.mEtOriginalPassword = (EditText) finder.findRequiredView(source, R.id.et_original_password, "field 'mEtOriginalPassword'");
        target.mLlForgetPassword = (LinearLayout) finder.findRequiredView(source, R.id.ll_forget_password, "field 'mLlForgetPassword'");
        target.mEtNewPassword = (EditText) finder.findRequiredView(source, R.id.et_new_password, "field 'mEtNewPassword'");
        target.mEtNewPasswordAgain = (EditText) finder.findRequiredView(source, R.id.et_new_password_again, "field 'mEtNewPasswordAgain'");
        target.mBtnConfirm = (Button) finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm'");
        target.mTvReminder = (TextView) finder.findRequiredView(source, R.id.tv_reminder, "field 'mTvReminder'");
        target.mTvStatement = (TextView) finder.findRequiredView(source, R.id.tv_statement, "field 'mTvStatement'");
        target.mIvSelect = (ImageView) finder.findRequiredView(source, R.id.iv_select, "field 'mIvSelect'");
    }

    /**
     * Nulls exactly the fields inject set, so the activity stops holding its views after teardown.
     * Calling inject again restores them.
     */
    public static void reset(com.elrirel.luxury.market.activity.ChangePasswordActivity target) {
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mLlTopTitle = null;
        target.mEtOriginalPassword = null;
        target.mLlForgetPassword = null;
        target.mEtNewPassword = null;
        target.mEtNewPasswordAgain = null;
        target.mBtnConfirm = null;
        target.mTvReminder = null;
        target.mTvStatement = null;
        target.mIvSelect = null;
    }
}
