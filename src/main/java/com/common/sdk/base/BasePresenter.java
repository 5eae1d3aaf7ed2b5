/*
 * Presenter base that holds a model and a view. attach stores both and then calls the subclass's
 * init. detach disposes every Rx subscription added to rxManager and clears both references.
 */
package com.common.sdk.base;

import android.support.annotation.NonNull;

import com.common.sdk.RxManager;

/**
 * Presenter 基类
 */
public abstract class BasePresenter<M, V> {

    public M model;

    public V view;

    /**
     * rxjava
     */
    protected RxManager rxManager;

    public BasePresenter() {
        this.rxManager = new RxManager();
    }

    public abstract M getModel();

    public void attach(@NonNull M m, @NonNull V v) {
        model = m;
        view = v;
        init();//初始化
    }

    /**
     * 做一下初始化操作，如监听，读取数据
     */
    public abstract void init();

    public void detach() {
        // Disposing before nulling the view means cancelled streams no longer deliver results to a
        // view that is being cleared.
        rxManager.dispose();
        view = null;
        model = null;
    }


}
