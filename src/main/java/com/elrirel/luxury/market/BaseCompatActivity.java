/*
 * Common base for activities. onCreate registers the activity with AppManager, sets the layout
 * from getLayoutId, injects views with ButterKnife and then calls initView. The order matters
 * because initView relies on the injected views; onDestroy removes the activity from AppManager
 * again.
 */
package com.elrirel.luxury.market;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.common.sdk.AppManager;

import butterknife.ButterKnife;

/**
 * Activity基类：加入Activity栈，设置布局、注入控件，再调用 initView
 */
public abstract class BaseCompatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(getLayoutId());
        // Injection must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.inject(this);
        initView(savedInstanceState);
    }

    /**
     * 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onDestroy() {
        // The injected views stay set: subclasses still use them after super.onDestroy().
        super.onDestroy();
        //从Activity栈移除，结束时和重建（如旋转屏幕，新实例已入栈）时都是
        AppManager.getInstance().removeActivity(this);
    }
}
