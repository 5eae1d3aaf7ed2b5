/*
 * Draws a horizontal progress bar as a grey rounded track, a coloured rounded fill and an optional
 * centred label, all inside the view's padding. Each setter stores its value and calls invalidate,
 * and onDraw reads them all again, clamping the ratio, so values may be set in any order.
 */
package com.elrirel.luxury.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * 会员经验进度条：a rounded horizontal bar filled from the left by curProgress / maxProgress in
 * the progress colour, with an optional description text in its middle.
 */
public class CustomProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    private final float density;

    private int maxProgress = 100;
    private int curProgress;
    private String progressDesc;

    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.parseColor("#e6e6e6"));
        progressPaint.setColor(Color.parseColor("#e5510d"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * density);
    }

    /**
     * Text shown in the middle of the bar; empty shows none.
     */
    public void setProgressDesc(String desc) {
        this.progressDesc = desc;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    /**
     * The value of a full bar. Zero or less draws an empty bar.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setCurProgress(int curProgress) {
        this.curProgress = curProgress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 200 dp by 8 dp plus vertical padding; resolveSize keeps an exact parent size,
        // caps the request at an AT_MOST limit and takes it unchanged when unspecified.
        int width = resolveSize((int) (200 * density), widthMeasureSpec);
        int height = resolveSize((int) (8 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (right <= left || bottom <= top) {
            return;
        }
        // Half the bar height makes both ends fully round, e.g. an 8 px bar gets a 4 px radius.
        float radius = (bottom - top) / 2;
        barRect.set(left, top, right, bottom);
        canvas.drawRoundRect(barRect, radius, radius, trackPaint);

        // Float division keeps fractions: 30 of 120 gives 0.25, while 150 of 120 is clamped to 1
        // below and a negative value to 0.
        float ratio = maxProgress > 0 ? (float) curProgress / maxProgress : 0;
        ratio = Math.max(0, Math.min(1, ratio));
        if (ratio > 0) {
            // At least a full round cap, so a small value still shows as a dot.
            float fillRight = Math.max(left + (right - left) * ratio, left + 2 * radius);
            // Width 200 px, radius 4 and ratio 0.01 give 2 px, raised to 8 px; the min keeps the
            // fill inside the track when the bar is narrower than its own height.
            barRect.set(left, top, Math.min(fillRight, right), bottom);
            canvas.drawRoundRect(barRect, radius, radius, progressPaint);
        }

        if (!TextUtils.isEmpty(progressDesc)) {
            // The label fits the bar: at density 2 with a 16 px bar, 12.8 px is chosen over 20 px.
            textPaint.setTextSize(Math.min(10 * density, (bottom - top) * 0.8f));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // ascent is negative, so subtracting half the sum of ascent and descent moves the
            // baseline down and centres the glyphs on the bar's middle.
            canvas.drawText(progressDesc, (left + right) / 2, (top + bottom) / 2 - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }
}
