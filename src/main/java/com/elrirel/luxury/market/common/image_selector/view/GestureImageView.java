/*
 * Displays a drawable that is centred whenever the view's size changes and can be pinch-scaled
 * about the view's centre. Every constructor calls initGestures, which switches to matrix scaling
 * and builds two detectors over the shared imageMatrix. onSizeChanged resets that matrix and sets
 * the pivot, and onTouchEvent feeds each event to both detectors.
 */
package com.elrirel.luxury.market.common.image_selector.view;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class GestureImageView extends AppCompatImageView {

    private float scale = 1.0f;
    private Matrix imageMatrix;
    private ScaleGestureDetector scaleDetector;
    private GestureDetectorCompat gestureDetector;
    private int pivotX;
    private int pivotY;

    public GestureImageView(Context context) {
        super(context);
        initGestures(context);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestures(context);
    }

    public GestureImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGestures(context);
    }

    private void initGestures(Context context) {
        // Only under MATRIX does the view draw with the matrix given to setImageMatrix; under
        // other scale types it computes its own.
        setScaleType(ScaleType.MATRIX);
        imageMatrix = new Matrix();

        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the previous scale event, so postScale compounds it:
                // 1.1 twice gives 1.21. The pivot stays at 0,0 until the first size change.
                float scale = detector.getScaleFactor();
                imageMatrix.postScale(scale, scale, pivotX, pivotY);
                setImageMatrix(imageMatrix);
                return true;
            }
        });

        gestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes onTouchEvent return true for it, so the view keeps
                // receiving the gesture's later events.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                imageMatrix.postScale(1, 1, pivotX, pivotY);
                setImageMatrix(imageMatrix);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return true;
            }
        });
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        if (width != oldw || height != oldh) {
            if (getDrawable() != null) {
                // Integer-division centring: a 1080-wide view and a 540-wide drawable give dx =
                // 270. setTranslate replaces the whole matrix, so any zoom is dropped.
                int dx = (width - getDrawable().getIntrinsicWidth()) / 2;
                int dy = (height - getDrawable().getIntrinsicHeight()) / 2;
                imageMatrix.setTranslate(dx, dy);
                setImageMatrix(imageMatrix);
            }
            pivotX = width / 2;
            pivotY = height / 2;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = scaleDetector.onTouchEvent(event);
        // The detector call sits left of || so it still runs when the scale detector has already
        // returned true.
        result = gestureDetector.onTouchEvent(event) || result;
        return result || super.onTouchEvent(event);
    }
}
