/*
 * Binds the ten view fields of FindLoginPwdActivity to views found in a layout source, and clears
 * them again. inject looks up each id through the ButterKnife finder and casts the view to the
 * field's declared type. reset sets every one of those fields back to null so the views can be
 * released.
 */
package com.elrirel.luxury.market.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class FindLoginPwdActivity$$ViewInjector {
    /**
     * findRequiredView fails when an id is absent from source, so every listed id must exist in
     * the inflated layout, and the description string only labels that failure. A view of another
     * class than the cast expects throws ClassCastException; for example, tv_get_code must be a
     * Button.
     */
    public static void inject(ButterKnife.Finder finder, final FindLoginPwdActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_old_phone, "field 'mEtOldPhone'");
        target.mEtOldPhone = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_login_pwd, "field 'mEtLoginPwd'");
        target.mEtLoginPwd = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_new_phone, "field 'mEtNewPhone'");
        target.mEtNewPhone = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_message_code, "field 'mEtMessageCode'");
        target.mEtMessageCode = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode'");
        target.mTvGetCode = (Button) view;
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit'");
        target.mBtnSubmit = (Button) view;
        view = finder.findRequiredView(source, R.id.tv_pwd, "field 'mTvPwd'");
        target.mTvPwd = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
        target.mLlTopTitle = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mLlBack = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) view;
    }

    /**
     * Nulls the same ten fields that inject filled, so nothing may read them until inject runs
     * again.
     */
    public static void reset(FindLoginPwdActivity target) {
        target.mEtOldPhone = null;
        target.mEtLoginPwd = null;
        target.mEtNewPhone = null;
        target.mEtMessageCode = null;
        target.mTvGetCode = null;
        target.mBtnSubmit = null;
        target.mTvPwd = null;
        target.mLlTopTitle = null;
        target.mLlBack = null;
        target.mTvTitle = null;
    }
}
