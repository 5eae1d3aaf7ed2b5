package com.elrirel.luxury.market.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * 下拉刷新、上拉加载更多的布局。
 * <p>
 * Holds one PullableScrollView. Pulling it down past its top and letting go calls
 * {@link OnRefreshListener#onRefresh}; pulling it up past its bottom calls
 * {@link OnRefreshListener#onLoadMore}. The header and footer (state text, arrow, spinner) are
 * drawn here with Canvas. A refresh or load ends by {@link #refreshFinish(int)} or
 * {@link #loadMoreFinish(int)}, or by itself as
 * soon as the screen lays out new content after the callback; with no new content after a while it
 * ends as failed.
 */
public class PullToRefreshLayout extends FrameLayout {

    /**
     * Result codes of {@link #refreshFinish(int)} and {@link #loadMoreFinish(int)}.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;
    public static final int NO_MORE = 2;

    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;

    /**
     * The spinner shows at least this long, so a quick reply does not just flicker.
     */
    private static final long MIN_BUSY_TIME = 500;
    /**
     * With no new content by then, the refresh or load ends as failed.
     */
    private static final long BUSY_TIMEOUT = 5000;
    /**
     * How long the result text stays before the header or footer slides away.
     */
    private static final long RESULT_TIME = 600;
    private static final long ANIM_DURATION = 250;

    private OnRefreshListener onRefreshListener;

    private int state = INIT;
    /**
     * Result of the last finished refresh or load, shown while the state is DONE.
     */
    private int result = SUCCEED;
    /**
     * True when DONE ends a load, false when it ends a refresh.
     */
    private boolean doneLoading;

    /**
     * Distance the content is moved: above 0 the header shows, below 0 the footer.
     */
    private float pullOffset;
    private float lastY;
    private float downY;
    private boolean dragging;
    private final int touchSlop;
    private final float refreshDistance;
    private final float loadDistance;

    private boolean inCallback;
    private boolean awaitingContent;
    private long busySince;
    private ValueAnimator offsetAnimator;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrowPath = new Path();
    private final RectF arcRect = new RectF();
    private final float density;

    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            finishBusy(FAIL);
        }
    };

    private final Runnable contentReadyTask = new Runnable() {
        @Override
        public void run() {
            finishBusy(SUCCEED);
        }
    };

    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            animateOffsetTo(0);
        }
    };

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = getResources().getDisplayMetrics().density;
        refreshDistance = 60 * density;
        loadDistance = 60 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        iconPaint.setColor(Color.parseColor("#999999"));
        iconPaint.setStyle(Paint.Style.STROKE);
        iconPaint.setStrokeWidth(2 * density);
        iconPaint.setStrokeCap(Paint.Cap.ROUND);
        setWillNotDraw(false);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    /**
     * Ends a refresh. result: 0 loaded, 1 failed.
     */
    public void refreshFinish(int result) {
        if (state == REFRESHING) {
            finishBusy(result);
        }
    }

    /**
     * Ends a load-more. result: 0 loaded, 1 failed, 2 nothing more to load.
     */
    public void loadMoreFinish(int result) {
        if (state == LOADING) {
            finishBusy(result);
        }
    }

    /**
     * 刷新、加载更多的回调
     */
    public interface OnRefreshListener {
        /**
         * 下拉刷新
         */
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        /**
         * 上拉加载更多
         */
        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private View getPullableView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof PullableScrollView) {
                return getChildAt(i);
            }
        }
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canPullDown(View content) {
        if (content instanceof PullableScrollView) {
            return ((PullableScrollView) content).canPullDown();
        }
        return !content.canScrollVertically(-1);
    }

    private boolean canPullUp(View content) {
        if (content instanceof PullableScrollView) {
            return ((PullableScrollView) content).canPullUp();
        }
        return !content.canScrollVertically(1);
    }

    private boolean isBusy() {
        return state == REFRESHING || state == LOADING || state == DONE;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getPullableView();
        if (content == null || onRefreshListener == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                downY = lastY;
                dragging = false;
                super.dispatchTouchEvent(ev);
                // Always taken, so the rest of the gesture comes here even if no child wants it.
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastY = ev.getY(0);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                lastY = ev.getY(ev.getActionIndex() == 0 ? 1 : 0);
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                float dy = y - lastY;
                lastY = y;
                if (isBusy()) {
                    break;
                }
                if (!dragging) {
                    // A tap that trembles a little stays a tap.
                    if (Math.abs(y - downY) < touchSlop) {
                        break;
                    }
                    boolean startDown = dy > 0 && pullOffset >= 0 && canPullDown(content);
                    boolean startUp = dy < 0 && pullOffset <= 0 && canPullUp(content);
                    if (!startDown && !startUp) {
                        break;
                    }
                    dragging = true;
                    if (offsetAnimator != null) {
                        offsetAnimator.cancel();
                    }
                    // The children stop their own gesture (scrolling, pressed rows) while the
                    // content is pulled.
                    dispatchToChildren(ev, MotionEvent.ACTION_CANCEL);
                }
                // Resistance grows with the distance already pulled.
                float resistance = 2f + 2f * Math.abs(pullOffset) / Math.max(1, getHeight());
                float newOffset = pullOffset + dy / resistance;
                if ((pullOffset > 0 && newOffset < 0) || (pullOffset < 0 && newOffset > 0)) {
                    newOffset = 0;
                }
                setPullOffset(newOffset);
                if (newOffset == 0) {
                    // Back at rest: the children get the rest of the gesture again.
                    dragging = false;
                    downY = y;
                    dispatchToChildren(ev, MotionEvent.ACTION_DOWN);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void dispatchToChildren(MotionEvent ev, int action) {
        MotionEvent copy = MotionEvent.obtain(ev);
        copy.setAction(action);
        super.dispatchTouchEvent(copy);
        copy.recycle();
    }

    /**
     * Moves the content and sets the pull state that goes with the new distance.
     */
    private void setPullOffset(float offset) {
        pullOffset = offset;
        View content = getPullableView();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (!isBusy()) {
            if (offset >= refreshDistance) {
                state = RELEASE_TO_REFRESH;
            } else if (offset <= -loadDistance) {
                state = RELEASE_TO_LOAD;
            } else {
                state = INIT;
            }
        }
        invalidate();
    }

    /**
     * The finger lifted: start a refresh or load when pulled far enough, else slide back.
     */
    private void release() {
        if (state == RELEASE_TO_REFRESH) {
            state = REFRESHING;
            animateOffsetTo(refreshDistance);
            startBusy(true);
        } else if (state == RELEASE_TO_LOAD) {
            state = LOADING;
            animateOffsetTo(-loadDistance);
            startBusy(false);
        } else {
            animateOffsetTo(0);
        }
    }

    private void startBusy(boolean refresh) {
        busySince = SystemClock.uptimeMillis();
        awaitingContent = true;
        removeCallbacks(timeoutTask);
        removeCallbacks(contentReadyTask);
        postDelayed(timeoutTask, BUSY_TIMEOUT);
        inCallback = true;
        try {
            if (refresh) {
                onRefreshListener.onRefresh(this);
            } else {
                onRefreshListener.onLoadMore(this);
            }
        } finally {
            inCallback = false;
        }
        postInvalidateOnAnimation();
    }

    /**
     * Shows the result for a moment, then slides the header or footer away.
     */
    private void finishBusy(int result) {
        if (state != REFRESHING && state != LOADING) {
            return;
        }
        removeCallbacks(timeoutTask);
        removeCallbacks(contentReadyTask);
        awaitingContent = false;
        doneLoading = state != REFRESHING;
        this.result = result;
        state = DONE;
        invalidate();
        removeCallbacks(hideTask);
        postDelayed(hideTask, RESULT_TIME);
    }

    /**
     * A layout request from the content after the callback means new data has arrived. Requests
     * made during the callback itself do not count.
     */
    private void onContentChanged() {
        if (!awaitingContent || inCallback || (state != REFRESHING && state != LOADING)) {
            return;
        }
        awaitingContent = false;
        long shown = SystemClock.uptimeMillis() - busySince;
        removeCallbacks(contentReadyTask);
        postDelayed(contentReadyTask, Math.max(0, MIN_BUSY_TIME - shown));
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // Also called from the super constructor, before the fields are set; awaitingContent is
        // still false then.
        onContentChanged();
    }

    private void animateOffsetTo(float target) {
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
        }
        offsetAnimator = ValueAnimator.ofFloat(pullOffset, target);
        offsetAnimator.setDuration(ANIM_DURATION);
        offsetAnimator.setInterpolator(new DecelerateInterpolator());
        offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setPullOffset((Float) animation.getAnimatedValue());
            }
        });
        if (target == 0) {
            offsetAnimator.addListener(new AnimatorListenerAdapter() {
                private boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cancelled) {
                        setPullOffset(0);
                        if (state == DONE) {
                            state = INIT;
                        }
                    }
                }
            });
        }
        offsetAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(timeoutTask);
        removeCallbacks(contentReadyTask);
        removeCallbacks(hideTask);
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
        }
        awaitingContent = false;
        state = INIT;
        setPullOffset(0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pullOffset > 0) {
            // The header sits in the gap above the content, its box of refreshDistance at the
            // gap's bottom.
            float centerY = pullOffset - refreshDistance / 2;
            drawIndicator(canvas, centerY, true);
        } else if (pullOffset < 0) {
            float centerY = getHeight() + pullOffset + loadDistance / 2;
            drawIndicator(canvas, centerY, false);
        }
    }

    private void drawIndicator(Canvas canvas, float centerY, boolean header) {
        String text;
        int icon; // 0 none, 1 arrow pointing down, 2 arrow pointing up, 3 spinner
        if (header) {
            switch (state) {
                case RELEASE_TO_REFRESH:
                    text = "释放立即刷新";
                    icon = 2;
                    break;
                case REFRESHING:
                    text = "正在刷新...";
                    icon = 3;
                    break;
                case DONE:
                    text = result == SUCCEED ? "刷新成功" : "刷新失败";
                    icon = 0;
                    break;
                default:
                    text = "下拉刷新";
                    icon = 1;
                    break;
            }
        } else {
            switch (state) {
                case RELEASE_TO_LOAD:
                    text = "释放立即加载";
                    icon = 1;
                    break;
                case LOADING:
                    text = "正在加载...";
                    icon = 3;
                    break;
                case DONE:
                    text = result == SUCCEED ? "加载成功" : result == NO_MORE ? "没有更多了" : "加载失败";
                    icon = 0;
                    break;
                default:
                    text = "上拉加载更多";
                    icon = 2;
                    break;
            }
        }
        if (state == DONE && doneLoading == header) {
            // A result that belongs to the other end is not shown here.
            text = header ? "下拉刷新" : "上拉加载更多";
        }
        float textWidth = textPaint.measureText(text);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = centerY - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);

        float size = 9 * density;
        float iconX = getWidth() / 2f - textWidth / 2 - 12 * density - size;
        if (icon == 1 || icon == 2) {
            float dir = icon == 1 ? 1 : -1;
            arrowPath.reset();
            arrowPath.moveTo(iconX, centerY - dir * size);
            arrowPath.lineTo(iconX, centerY + dir * size);
            arrowPath.moveTo(iconX - size / 2, centerY + dir * size / 2);
            arrowPath.lineTo(iconX, centerY + dir * size);
            arrowPath.lineTo(iconX + size / 2, centerY + dir * size / 2);
            canvas.drawPath(arrowPath, iconPaint);
        } else if (icon == 3) {
            float sweepStart = (SystemClock.uptimeMillis() % 1000) * 360f / 1000;
            arcRect.set(iconX - size, centerY - size, iconX + size, centerY + size);
            canvas.drawArc(arcRect, sweepStart, 270, false, iconPaint);
            // Keeps the spinner turning while busy.
            postInvalidateOnAnimation();
        }
    }
}
