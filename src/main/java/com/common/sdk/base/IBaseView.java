/*
 * Contract a screen implements to show toasts, show and hide a loading indicator, and return its
 * presenter, which must not be null.
 */
package com.common.sdk.base;

import android.support.annotation.NonNull;

/**
 * View接口
 */
public interface IBaseView {

    /**
     * 显示 Toast
     */
    void showToast(String msg);

    /**
     * 显示正在加载
     */
    void showLoading();


    /**
     * 隐藏正在加载
     */
    void hideLoading();

    public @NonNull
    BasePresenter getPresenter();


}
