/*
 * Shows the given view as a dialog's content in the given style, then sizes the dialog's window
 * and centres it on screen.
 */
package com.elrirel.luxury.market.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 以传入的View为内容、按传入样式（圆角背景等）显示的对话框
 */
public class RoundDialog extends Dialog {

    /**
     * @param width  窗口宽度（px），0 表示与屏幕同宽
     * @param height 窗口高度（px），0 表示随内容高度
     * @param layout 内容View
     * @param style  对话框样式
     */
    public RoundDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        // Must come before setContentView, because Android throws when a window feature is
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // A width of 0 or less becomes MATCH_PARENT, while 300 stays 300 px.
            params.width = width > 0 ? width : WindowManager.LayoutParams.MATCH_PARENT;
            params.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }
}
