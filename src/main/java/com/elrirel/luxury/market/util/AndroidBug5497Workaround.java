/*
 * Resizes the activity's root content view by hand whenever the visible window area changes, so a
 * screen drawn under a transparent status bar still ends above the soft keyboard. assistActivity
 * attaches a global-layout listener to the first child of the content frame. On each layout pass
 * the listener reads the bottom of the visible area. Only when that value has changed does it set
 * the child's height and request a new layout. The helper object stays alive through the listener
 * it registers, and nothing here removes that listener.
 */
package com.elrirel.luxury.market.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏/透明状态栏的界面弹出软键盘时 adjustResize 不生效（Android issue 5497）：
 * 监听布局变化，按可见区域高度调整内容视图的高度，让输入框不被键盘挡住
 */
public class AndroidBug5497Workaround {

    private final View childOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    /**
     * Starts at 0, so the first layout pass always applies a height.
     */
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        // 需在 setContentView 之后调用
        if (content instanceof FrameLayout && ((FrameLayout) content).getChildCount() > 0) {
            // The new object is not stored anywhere; the listener registered in the constructor
            // keeps it reachable.
            new AndroidBug5497Workaround(((FrameLayout) content).getChildAt(0));
        }
    }

    private AndroidBug5497Workaround(View childOfContent) {
        this.childOfContent = childOfContent;
        // The cast holds because the view's parent is the content FrameLayout; this same params
        // object is changed in place on every resize.
        frameLayoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            // The root view's height is taken as the full height when no keyboard is shown.
            int usableHeightSansKeyboard = childOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A quarter of the root height separates a keyboard from smaller changes. With a root
            // of 1920 and a visible bottom of 1100, the difference 820 is more than 480, so the
            // height becomes 1920 - 820 = 1100. With a visible bottom of 1800, the difference of
            // 120 is below 480, so the view goes back to MATCH_PARENT.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // 键盘弹出：内容高度缩到键盘上方
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // 键盘收起：恢复铺满
                frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            childOfContent.requestLayout();
            // Stored after the change so a later pass with the same bottom does nothing, and the
            // requestLayout above does not trigger an endless loop.
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * 窗口可见区域的底部位置（透明状态栏时内容从屏幕顶部开始，所以取 bottom 而不是高度）
     */
    private int computeUsableHeight() {
        Rect rect = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(rect);
        return rect.bottom;
    }
}
