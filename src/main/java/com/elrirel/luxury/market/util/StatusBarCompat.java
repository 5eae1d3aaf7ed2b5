/*
 * Colors an activity's status bar according to SDK level. On Lollipop and later it sets the
 * window's own status bar color. On KitKat it makes the bar translucent and adds a tagged View of
 * status-bar height to the decor view; later calls only recolor that view. Below KitKat nothing
 * changes.
 */
package com.elrirel.luxury.market.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色
 */
public class StatusBarCompat {

    /**
     * The tag lets later calls find and reuse the same overlay view instead of stacking new ones.
     */
    private static final String TAG_STATUS_BAR_VIEW = "status_bar_compat_view";

    /**
     * 把状态栏设为指定颜色。5.0 起直接设置窗口的状态栏颜色；4.4 上让状态栏透明，
     * 再在其下方铺一块同高的色块
     */
    public static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor has no effect while FLAG_TRANSLUCENT_STATUS is set or
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is missing, so both flags are adjusted first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            View statusBarView = decorView.findViewWithTag(TAG_STATUS_BAR_VIEW);
            // Only the first call creates and inserts the view; repeat calls fall through to the
            // color change.
            if (statusBarView == null) {
                statusBarView = new View(activity);
                statusBarView.setTag(TAG_STATUS_BAR_VIEW);
                // With plain layout params the view sits at the top of the decor view, over the
                // area the translucent bar exposes.
                decorView.addView(statusBarView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
                // 内容让出状态栏的位置
                ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
                // Only the first content child is told to fit system windows, so it gets padding
                // below the bar; empty content is left alone.
                if (content.getChildCount() > 0) {
                    content.getChildAt(0).setFitsSystemWindows(true);
                }
            }
            statusBarView.setBackgroundColor(statusColor);
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the platform dimension by name; when it is missing, the overlay gets zero
        // height.
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
