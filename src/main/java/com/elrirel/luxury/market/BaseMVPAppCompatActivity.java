package com.elrirel.luxury.market;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.base.IBaseModel;

/**
 * 基于 AppCompatActivity 的 MVP Activity基类，与 BaseMVPCompatActivity 相同
 */
public abstract class BaseMVPAppCompatActivity<P extends BasePresenter, M extends IBaseModel>
        extends BaseMVPCompatActivity<P, M> {
}
