package com.common.sdk.base;

/**
 * BaseActivity接口
 */
public interface IBaseActivity extends IBaseView {




}
