/*
 * Collects RxJava subscriptions in one CompositeDisposable so that their owner can cancel them all
 * at once with dispose.
 */
package com.common.sdk;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Rx订阅管理
 */
public class RxManager {

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public RxManager() {

    }

    /**
     * 添加一个Disposable
     */
    public void add(Disposable disposable) {
        this.compositeDisposable.add(disposable);
    }

    /**
     * 关闭接口
     */
    public void dispose() {
        // Once disposed, the composite stays disposed, and any Disposable added later is disposed
        // at once instead of being kept.
        this.compositeDisposable.dispose();
    }

}
