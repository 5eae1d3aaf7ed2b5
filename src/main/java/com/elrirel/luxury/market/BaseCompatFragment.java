/*
 * Common base for support fragments. onAttach keeps the host, onCreate passes the arguments to
 * readArguments, and onCreateView inflates getLayoutId and injects views. onViewCreated then calls
 * initView, initListener and initData in that order. onVisible is called from onResume,
 * onHiddenChanged and setUserVisibleHint, each of which checks the other conditions, so it runs
 * whenever the page is resumed, not hidden and marked visible to the user.
 */
package com.elrirel.luxury.market;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment基类：读取参数，加载布局并注入控件，再依次调用 initView、initListener 和 initData；
 * 对用户可见时调用 onVisible
 */
public abstract class BaseCompatFragment extends Fragment {

    /**
     * 所在的Activity，onAttach 时赋值
     */
    protected Activity activity;

    /**
     * 上下文，同 activity
     */
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // context is always set, but activity stays null if the Context is not an Activity.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Bound here, so the fields are set before onViewCreated calls the init methods.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
        initListener();
        initData(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A ViewPager adapter can call this before the fragment is resumed; isResumed skips that
        // case, and onResume then reports the visibility.
        if (isVisibleToUser && isResumed() && !isHidden()) {
            onVisible();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Bindings are cleared on detach, not in onDestroyView, so between onDestroyView and
        // onDetach the fields still point to the old views.
        ButterKnife.reset(this);
    }

    /**
     * 读取 setArguments 传入的参数，在 onCreate 中调用，arguments 可为 null
     */
    public void readArguments(Bundle arguments) {
    }

    /**
     * 布局id
     */
    public abstract int getLayoutId();

    /**
     * 初始化控件
     */
    public void initView(View view, @Nullable Bundle savedInstanceState) {
    }

    /**
     * 设置监听，在 initView 之后调用
     */
    public void initListener() {
    }

    /**
     * 初始化数据，在 initView、initListener 之后调用
     */
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    /**
     * 页面对用户可见时调用（onResume、显示、ViewPager 切换到本页）
     */
    public void onVisible() {
    }
}
