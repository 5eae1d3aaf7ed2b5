// Stand-in for com.github.chrisbanes.photoview.PhotoView of PhotoView (chrisbanes, 2.x), which no
// registry reachable here serves. Only the members the app calls: an ImageView that reports taps on
// its photo (no pinch zoom).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * ImageView that tells its OnPhotoTapListener where a tap landed on the drawn photo. A tap outside
 * the photo is not reported. A click without a touch (performClick) counts as a tap on the photo's
 * centre.
 */
public class PhotoView extends ImageView {

    private OnPhotoTapListener photoTapListener;
    private float downX;
    private float downY;
    private boolean tapping;
    private float[] tapPoint;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.FIT_CENTER);
        setClickable(true);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                tapping = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                    tapping = false;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (tapping) {
                    tapPoint = new float[]{event.getX(), event.getY()};
                    performClick();
                }
                tapping = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                tapping = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        float[] point = tapPoint;
        tapPoint = null;
        RectF photo = displayRect();
        if (photoTapListener == null || photo == null || photo.width() <= 0 || photo.height() <= 0) {
            return handled;
        }
        float x = point != null ? point[0] : photo.centerX();
        float y = point != null ? point[1] : photo.centerY();
        if (photo.contains(x, y)) {
            photoTapListener.onPhotoTap(this, (x - photo.left) / photo.width(), (y - photo.top) / photo.height());
            return true;
        }
        return handled;
    }

    /** Where the drawable is drawn in this view, or null without a drawable. */
    private RectF displayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        RectF rect;
        if (width <= 0 || height <= 0) {
            rect = new RectF(0, 0, getWidth() - getPaddingLeft() - getPaddingRight(),
                    getHeight() - getPaddingTop() - getPaddingBottom());
        } else {
            rect = new RectF(0, 0, width, height);
            Matrix matrix = getImageMatrix();
            if (matrix != null) {
                matrix.mapRect(rect);
            }
        }
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }
}
