/*
 * Binds the twelve view fields of LoginActivity: the title bar, the phone and code inputs, the
 * login and get-code buttons, the register and find-account links, and three third-party sign-in
 * rows. inject resolves each id from source with the ButterKnife finder and casts it to the
 * field's type, and reset nulls all twelve fields.
 */
package com.elrirel.luxury.market.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class LoginActivity$$ViewInjector {
    /**
     * Every id is required, so a layout missing any of them makes findRequiredView fail and leaves
     * the later fields unset. tv_getcode and btn_login must be Buttons, or the cast throws.
     */
    public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
        target.mLlTopTitle = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mLlBack = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_getcode, "field 'mTvGetCode'");
        target.mTvGetCode = (Button) view;
        view = finder.findRequiredView(source, R.id.et_user_name, "field 'mEtUsername'");
        target.mEtUsername = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_auth_code, "field 'mEtAuthCode'");
        target.mEtAuthCode = (EditText) view;
        view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin'");
        target.mBtnLogin = (Button) view;
        view = finder.findRequiredView(source, R.id.tv_register, "field 'mTvRegister'");
        target.mTvRegister = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_find_account, "field 'mTvFindAccount'");
        target.mTvFindAccount = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_we_chat, "field 'mLlWeChat'");
        target.mLlWeChat = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_qq, "field 'mLlQQ'");
        target.mLlQQ = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_sina, "field 'mLlSina'");
        target.mLlSina = (LinearLayout) view;
    }

    /**
     * Sets each injected field to null in the same order inject filled them, so nothing may use
     * these fields until inject runs again.
     */
    public static void reset(LoginActivity target) {
        target.mLlTopTitle = null;
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mTvGetCode = null;
        target.mEtUsername = null;
        target.mEtAuthCode = null;
        target.mBtnLogin = null;
        target.mTvRegister = null;
        target.mTvFindAccount = null;
        target.mLlWeChat = null;
        target.mLlQQ = null;
        target.mLlSina = null;
    }
}
