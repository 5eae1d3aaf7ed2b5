package com.common.sdk.base;

/**
 * Fragment接口
 */
public interface IBaseFragment extends IBaseView {

}
