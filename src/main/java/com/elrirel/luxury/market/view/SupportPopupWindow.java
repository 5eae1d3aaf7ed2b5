package com.elrirel.luxury.market.view;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow whose full-height drop-down stays below its anchor. From Android 7.0 a MATCH_PARENT
 * popup shown with showAsDropDown covers the whole screen, anchor included; here its height is
 * cut to the space between the anchor and the bottom of the screen.
 */
public class SupportPopupWindow extends PopupWindow {

    /**
     * True when the height asked for is MATCH_PARENT.
     */
    private boolean fillHeight;

    @Override
    public void setHeight(int height) {
        fillHeight = height == ViewGroup.LayoutParams.MATCH_PARENT;
        super.setHeight(height);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (fillHeight && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            int height = screenHeight - visibleFrame.bottom - yoff;
            if (height > 0) {
                // super.setHeight keeps fillHeight, so the next show measures again.
                super.setHeight(height);
            }
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
