/*
 * Converts between dp and pixels using the display density, reads the screen size in pixels
 * through the window manager, and builds a preset TextView for a LinearLayout parent.
 */
package com.elrirel.luxury.market.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrirel.luxury.market.R;

public class DensityUtil {

    /**
     * Adds 0.5 before the int cast so positive results round to nearest: 10 dp at density 2.75 is
     * 27.5, giving 28 px.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Same rounding in the other direction: 28 px at density 2.75 is about 10.18, giving 10 dp.
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * Returns a centred, white, at most two-line TextView that is 130 dp wide with 12 sp text. It
     * is not added to parent, which only has its gravity set to centre, so the caller must add it.
     * The margins of 2 are raw pixels, not dp.
     */
    public static TextView createTextView(Context context, LinearLayout parent) {

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        parent.setGravity(Gravity.CENTER);
        parent.setHorizontalGravity(Gravity.CENTER);

        TextView richTextView = new TextView(context);
        richTextView.setLayoutParams(layoutParams);
        richTextView.setGravity(Gravity.CENTER);
        richTextView.setMaxLines(2);
        richTextView.setEllipsize(TextUtils.TruncateAt.END);
        layoutParams.setMargins(2, 0, 2, 0);
        richTextView.setLayoutParams(layoutParams);
        richTextView.setBackgroundColor(Color.WHITE);
        richTextView.setTextColor(context.getResources().getColor(R.color.dark_black));
        richTextView.setWidth(DensityUtil.dp2px(context,130));
        richTextView.setTextSize(12);
        return richTextView;
    }

    /**
     * Pixel width taken from the default display's metrics.
     */
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

}
