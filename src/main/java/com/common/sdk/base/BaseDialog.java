/*
 * Dialog base whose constructor removes the title bar and the window background, then sizes the
 * window to fill the screen with centered gravity. It keeps the context and the window attributes
 * in protected fields for subclasses.
 */
package com.common.sdk.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog弹出框基类
 */
public class BaseDialog extends Dialog {

    /**
     * 弹出框总布局
     */
    protected WindowManager.LayoutParams layoutParams;

    /**
     * 上下文
     */
    protected Context context;

    public BaseDialog(Context context) {
        super(context);
        // requestWindowFeature must run before any content is set, so doing it in the constructor
        // lets subclasses call setContentView afterwards.
        setupWindow(context);
    }

    /**
     * 显示Dialog的布局
     */
    private void setupWindow(Context context) {
        //设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去掉Window的背景
        getWindow().setBackgroundDrawable(null);

        this.context = context;
        //获取布局
        Window window = this.getWindow();
        layoutParams = window.getAttributes();
        layoutParams.alpha = 1.0f;
        if (layoutParams != null) {
            //全屏显示
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            //居中显示
            layoutParams.gravity = Gravity.CENTER;
        }
        // The attributes are written back so that the width, height and gravity changes take
        // effect on the window.
        window.setAttributes(layoutParams);
    }

}
