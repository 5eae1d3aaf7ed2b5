/*
 * Connects the verification-login screen's widgets to the activity's fields and disconnects them
 * again. inject looks up each view by resource id in the given source through the finder, casts it
 * to the field's widget type and stores it. The quoted field name goes to the finder for its
 * report when a view is missing. reset sets the same seven fields back to null.
 */
package com.elrirel.luxury.market.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class VerifyLoginActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, VerifyLoginActivity activity, Object source)
    {
        activity.mLlBack = ((LinearLayout)finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'"));
        activity.mTvTitle = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"));
        activity.mLlTopTitle = ((LinearLayout)finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'"));
        activity.mEtAuthCode = ((EditText)finder.findRequiredView(source, R.id.et_auth_code, "field 'mEtAuthCode'"));
        activity.mBtnAuthCode = ((Button)finder.findRequiredView(source, R.id.btn_auth_code, "field 'mBtnAuthCode'"));
        activity.mBtnVerifyLogin = ((Button)finder.findRequiredView(source, R.id.btn_verify_login, "field 'mBtnVerifyLogin'"));
        activity.mTvPhoneNum = ((TextView)finder.findRequiredView(source, R.id.tv_phone_num, "field 'mTvPhoneNum'"));
    }

    /**
     * Clears every field inject fills, so the activity no longer holds these views; any later use
     * of them in the activity meets null.
     */
    public static void reset(VerifyLoginActivity activity)
    {
        activity.mLlBack = null;
        activity.mTvTitle = null;
        activity.mLlTopTitle = null;
        activity.mEtAuthCode = null;
        activity.mBtnAuthCode = null;
        activity.mBtnVerifyLogin = null;
        activity.mTvPhoneNum = null;
    }
}
