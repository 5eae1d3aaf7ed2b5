/*
 * Lets the user pick a square part of a bitmap. The picture is drawn through imageMatrix with
 * ScaleType.MATRIX, and frameRect is recomputed whenever the bitmap or view size changes.
 * resetMatrix sets the picture to minScale and centres it. Touch drives zoom through the
 * ScaleGestureDetector and move through finger deltas, and both call keepFrameCovered before
 * applying the matrix. getCropBitmap inverts the matrix to map the frame back to bitmap pixels,
 * then crops, scales and optionally clips to an oval.
 */
package com.common.sdk.widgets.cropimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import java.io.File;

/**
 * Image view for cropping: a square crop frame in the middle with the rest dimmed. The picture is
 * moved with one finger and zoomed with two, and always covers the frame;
 * {@link #getCropBitmap(int, int, boolean)} returns the part inside the frame.
 */
public class CropImageView extends AppCompatImageView {

    /**
     * Zoom is allowed up to this many times the scale at which the picture just covers the frame.
     */
    private static final float MAX_ZOOM = 4f;

    /**
     * Told where a cropped bitmap was written, or that writing it failed.
     */
    public interface OnBitmapSaveCompleteListener {
        void onBitmapSaveComplete(File file);

        void onBitmapSaveFailed(File bitmapFile);
    }

    private OnBitmapSaveCompleteListener onBitmapSaveCompleteListener;

    /**
     * The only transform on the picture. It holds just a uniform scale and a translation, never
     * rotation, so its X scale is the current zoom.
     */
    private final Matrix imageMatrix = new Matrix();
    /**
     * The crop square in view coordinates. It stays empty until resetMatrix has run with a bitmap
     * and a non-zero view size; onDraw skips the mask and getCropBitmap returns null while it is
     * empty.
     */
    private final RectF frameRect = new RectF();
    /**
     * Scratch rectangle reused by keepFrameCovered for the picture's bounds in view coordinates.
     */
    private final RectF imageRect = new RectF();
    /**
     * Reused on each onDraw so drawing allocates no new Path.
     */
    private final Path maskPath = new Path();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ScaleGestureDetector scaleDetector;

    /**
     * Scale at which the picture just covers the frame.
     */
    private float minScale = 1f;
    /**
     * lastX, lastY and lastPointerCount hold the previous touch centre and how many fingers it
     * averaged; they make move receive deltas between events.
     */
    private float lastX;
    private float lastY;
    private int lastPointerCount;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.MATRIX);
        maskPaint.setColor(Color.parseColor("#99000000"));
        maskPaint.setStyle(Paint.Style.FILL);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        // A 1 dp stroke, converted to pixels.
        framePaint.setStrokeWidth(1 * density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                // Returning true marks each factor as used, so the next factor is relative to this
                // event and not to the start of the gesture.
                return true;
            }
        });
    }

    public void setOnBitmapSaveCompleteListener(OnBitmapSaveCompleteListener listener) {
        this.onBitmapSaveCompleteListener = listener;
    }

    /**
     * A copy of the bitmap turned clockwise by these degrees; the bitmap itself when there is
     * nothing to turn.
     */
    public Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        // Any multiple of 360, including 0 and -360, returns the input object itself, so the
        // result may be the same bitmap as the argument.
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // With 90 or 270 degrees the new bitmap's width and height are swapped; filter true
        // smooths the turned pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // A new bitmap starts again at minScale, centred, dropping the previous zoom and pan.
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new view size moves and resizes the frame, so the scale is recomputed. When a bitmap
        // is set before layout, this is where its matrix is first set.
        resetMatrix();
    }

    /**
     * Returns null without a drawable or for a non-bitmap drawable; touch then falls back to the
     * default handling, and reset and crop do nothing.
     */
    private Bitmap getBitmap() {
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return null;
    }

    /**
     * The frame: a square in the middle, a little inside the view's shorter side.
     */
    private void updateFrame() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The inset is 20 dp on each side. With density 2, a 1080 x 1600 view with no padding
        // gives side 1080 - 80 = 1000. If the view is too small for the inset, the full shorter
        // side is used.
        float side = Math.min(width, height) - 2 * 20 * density;
        if (side <= 0) {
            side = Math.min(width, height);
        }
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        frameRect.set(cx - side / 2, cy - side / 2, cx + side / 2, cy + side / 2);
    }

    /**
     * Scales the picture to just cover the frame and centres it on the frame.
     */
    private void resetMatrix() {
        Bitmap bitmap = getBitmap();
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        updateFrame();
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        // Taking the larger ratio makes the picture at least as large as the frame in both
        // directions. A 2000 x 1000 bitmap in a 1000 px frame gives max(0.5, 1.0) = 1.0, so it
        // overhangs left and right by 500 px each.
        minScale = Math.max(frameRect.width() / bw, frameRect.height() / bh);
        imageMatrix.reset();
        imageMatrix.postScale(minScale, minScale);
        imageMatrix.postTranslate(frameRect.centerX() - bw * minScale / 2, frameRect.centerY() - bh * minScale / 2);
        setImageMatrix(imageMatrix);
        // invalidate also repaints the mask and frame, which move when the frame is recomputed.
        invalidate();
    }

    private float currentScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        // MSCALE_X is the zoom only because the matrix never holds rotation or skew.
        return values[Matrix.MSCALE_X];
    }

    private void zoom(float factor, float focusX, float focusY) {
        float scale = currentScale();
        // The target scale is clamped before it is applied. At scale 1.0 with minScale 1.0, a
        // pinch factor of 5 gives a target of 4.0, an applied factor of 4.0, and further spreading
        // applies 1.0. Pinching in stops at minScale.
        float target = Math.max(minScale, Math.min(minScale * MAX_ZOOM, scale * factor));
        float applied = target / scale;
        // Scaling about the focus point keeps the spot between the fingers still; keepFrameCovered
        // then corrects any exposed edge.
        imageMatrix.postScale(applied, applied, focusX, focusY);
        keepFrameCovered();
        setImageMatrix(imageMatrix);
    }

    private void move(float dx, float dy) {
        imageMatrix.postTranslate(dx, dy);
        keepFrameCovered();
        setImageMatrix(imageMatrix);
    }

    /**
     * Moves the picture back where an edge of it has come inside the frame.
     */
    private void keepFrameCovered() {
        Bitmap bitmap = getBitmap();
        if (bitmap == null) {
            return;
        }
        imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(imageRect);
        float dx = 0;
        float dy = 0;
        // This only works because zoom never lets the scale drop below minScale: the picture is
        // then at least as wide and tall as the frame, so fixing one edge cannot expose the
        // opposite one. For example, a picture left edge at 120 against a frame left edge at 100
        // gives dx = -20.
        if (imageRect.left > frameRect.left) {
            dx = frameRect.left - imageRect.left;
        } else if (imageRect.right < frameRect.right) {
            dx = frameRect.right - imageRect.right;
        }
        if (imageRect.top > frameRect.top) {
            dy = frameRect.top - imageRect.top;
        } else if (imageRect.bottom < frameRect.bottom) {
            dy = frameRect.bottom - imageRect.bottom;
        }
        // Only the matrix is corrected here; callers apply it with setImageMatrix afterwards.
        imageMatrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getBitmap() == null) {
            return super.onTouchEvent(event);
        }
        // Fed every event first so isInProgress is up to date when ACTION_MOVE checks it.
        scaleDetector.onTouchEvent(event);
        // One finger moves the picture; with two, it follows their middle point.
        int count = event.getPointerCount();
        float x = 0;
        float y = 0;
        for (int i = 0; i < count; i++) {
            // On ACTION_POINTER_UP the lifting finger is still in the event, so it is left out of
            // the sum and of used; the centre then already matches the fingers that stay.
            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && i == event.getActionIndex()) {
                continue;
            }
            x += event.getX(i);
            y += event.getY(i);
        }
        int used = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? count - 1 : count;
        x /= used;
        y /= used;
        // When the finger count changes, the reference point jumps to the new centre, so the next
        // move starts with a zero delta instead of the gap between the old and new centres.
        if (used != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = used;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                // Stops a scrolling parent from taking the gesture away while the picture is
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // With one finger, moves are ignored while a scale gesture is in progress; with
                // two or more, the picture pans with the centre as well as zooming.
                if (!scaleDetector.isInProgress() || count > 1) {
                    move(x - lastX, y - lastY);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With the count at 0, the first event of the next gesture resets the reference
                // point.
                lastPointerCount = 0;
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frameRect.isEmpty()) {
            return;
        }
        // Dims everything outside the frame.
        maskPath.reset();
        // With EVEN_ODD, the area inside both rectangles (the frame) is left unfilled, so only the
        // surround is dimmed.
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        maskPath.addRect(frameRect, Path.Direction.CW);
        canvas.drawPath(maskPath, maskPaint);
        // The outline is drawn after the mask so it sits on top of it.
        canvas.drawRect(frameRect, framePaint);
    }

    /**
     * The part of the picture inside the frame, scaled to expectWidth x expectHeight. With
     * saveRectangle false the corners are cut away, leaving a round picture on transparent.
     */
    public Bitmap getCropBitmap(int expectWidth, int expectHeight, boolean saveRectangle) {
        Bitmap bitmap = getBitmap();
        if (bitmap == null || frameRect.isEmpty() || expectWidth <= 0 || expectHeight <= 0) {
            return null;
        }
        Matrix inverse = new Matrix();
        if (!imageMatrix.invert(inverse)) {
            return null;
        }
        RectF source = new RectF(frameRect);
        // Maps the frame back to bitmap pixels. With scale 2 and translation -300, a frame from x
        // 100 to 1100 maps to bitmap x 200 to 700.
        inverse.mapRect(source);
        // Rounding can reach just past the bitmap's edges, so the bounds are clamped to the
        // bitmap.
        int left = Math.max(0, Math.round(source.left));
        int top = Math.max(0, Math.round(source.top));
        int right = Math.min(bitmap.getWidth(), Math.round(source.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(source.bottom));
        if (right <= left || bottom <= top) {
            return null;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
        Bitmap scaled = Bitmap.createScaledBitmap(cropped, expectWidth, expectHeight, true);
        // createBitmap and createScaledBitmap can both return their input, so cropped is recycled
        // only when it is neither the result nor the view's own bitmap.
        if (scaled != cropped && cropped != bitmap) {
            cropped.recycle();
        }
        if (saveRectangle) {
            return scaled;
        }
        // ARGB_8888 keeps an alpha channel, so the corners outside the oval stay transparent.
        Bitmap round = Bitmap.createBitmap(expectWidth, expectHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(round);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The shader paints only the ellipse that fits the output; with equal width and height
        // this is a circle.
        canvas.drawOval(new RectF(0, 0, expectWidth, expectHeight), paint);
        // scaled is recycled only after drawing, because the shader reads from it; the view's own
        // bitmap is never recycled.
        if (scaled != bitmap) {
            scaled.recycle();
        }
        return round;
    }
}
