/*
 * Adds presenter wiring to BaseCompatActivity. Before the base onCreate builds the layout, it gets
 * the presenter from getPresenter, asks it for its model, and attaches the model and this
 * activity. After the base onCreate has called initView, initData runs. onDestroy detaches the
 * presenter after the base class removes the activity from AppManager.
 */
package com.elrirel.luxury.market;

import android.os.Bundle;
import android.widget.Toast;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.base.IBaseActivity;
import com.common.sdk.base.IBaseModel;

/**
 * MVP Activity基类：创建Presenter，取得其Model并关联到本页面，页面销毁时解除；initView 之后调用 initData
 */
public abstract class BaseMVPCompatActivity<P extends BasePresenter, M extends IBaseModel>
        extends BaseCompatActivity implements IBaseActivity {

    public P presenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Done before super.onCreate so the presenter is attached by the time initView runs.
        presenter = (P) getPresenter();
        // A null presenter skips attaching, and onDestroy checks for null as well.
        if (presenter != null) {
            M model = (M) presenter.getModel();
            presenter.attach(model, this);
        }
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the layout, injected views and initView are all ready.
        initData();
    }

    /**
     * 初始化数据，在 initView 之后调用，此时 presenter 已关联
     */
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 各 Presenter 在请求失败（非解析错误，即网络异常）时调用，默认提示网络异常
     */
    @Override
    public void showLoading() {
        showToast("网络连接失败，请稍后重试");
    }

    /**
     * 各 Presenter 在数据返回或解析失败时调用；基类不显示加载框，默认无需处理，需要时由子类重写
     */
    @Override
    public void hideLoading() {
    }
}
