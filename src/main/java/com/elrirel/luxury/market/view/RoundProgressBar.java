package com.elrirel.luxury.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress ring for invest rows: a grey ring, an arc for the progress (0 to 100) and the
 * percentage in the middle, or a text set in its place.
 */
public class RoundProgressBar extends View {

    private static final int MAX = 100;
    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#e5510d");

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final float density;

    private int progress;
    /**
     * Shown instead of the percentage when not null.
     */
    private String progressText;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.parseColor("#e6e6e6"));
        ringPaint.setStrokeWidth(3 * density);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(Color.parseColor("#e5510d"));
        progressPaint.setStrokeWidth(3 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(DEFAULT_TEXT_COLOR);
    }

    /**
     * Sets the progress in percent and shows it as "n%" in the normal text colour.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        this.progressText = null;
        textPaint.setColor(DEFAULT_TEXT_COLOR);
        invalidate();
    }

    /**
     * Shows this text in the middle instead of the percentage, until the next setProgress.
     */
    public void setProgressText(String text) {
        this.progressText = text;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = (int) (50 * density);
        int width = resolveSize(defaultSize, widthMeasureSpec);
        int height = resolveSize(defaultSize, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float diameter = Math.min(width, height);
        if (diameter <= 0) {
            return;
        }
        float stroke = ringPaint.getStrokeWidth();
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        float radius = diameter / 2 - stroke / 2;
        canvas.drawCircle(cx, cy, radius, ringPaint);
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        if (progress > 0) {
            // Starts at twelve o'clock and runs clockwise.
            canvas.drawArc(arcRect, -90, 360f * progress / MAX, false, progressPaint);
        }
        String text = progressText != null ? progressText : progress + "%";
        // The text fits inside the ring: a quarter of the diameter, or smaller for long texts.
        float textSize = diameter / 4;
        textPaint.setTextSize(textSize);
        float maxWidth = (radius - stroke) * 1.6f;
        float measured = textPaint.measureText(text);
        if (measured > maxWidth && measured > 0) {
            textPaint.setTextSize(textSize * maxWidth / measured);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
