package com.elrirel.luxury.market.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

/**
 * 抢购倒计时：shows the time left as "HH:mm:ss" and counts it down each second. When it reaches
 * zero it hides itself and shows the finish text in the view given to setFinishView.
 */
public class RushBuyCountDownTimerView extends TextView {

    private static final long SECOND = 1000;

    /**
     * Moment the countdown reaches zero, on the uptime clock.
     */
    private long endTime;
    private boolean counting;
    private TextView finishView;
    private String finishText;

    private final Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public RushBuyCountDownTimerView(Context context) {
        super(context);
    }

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Starts counting down from this many hours, minutes and seconds. A recycled row restarts
     * with its own time.
     */
    public void setTime(int hours, int minutes, int seconds) {
        long total = ((long) hours * 3600 + minutes * 60L + seconds) * SECOND;
        endTime = SystemClock.uptimeMillis() + Math.max(0, total);
        counting = true;
        setVisibility(View.VISIBLE);
        if (finishView != null) {
            finishView.setVisibility(View.GONE);
        }
        removeCallbacks(tickTask);
        tick();
    }

    /**
     * The view that shows text once the time is up. It stays hidden while the countdown runs.
     */
    public void setFinishView(TextView view, String text) {
        this.finishView = view;
        this.finishText = text;
        if (counting) {
            view.setVisibility(View.GONE);
        } else if (endTime > 0) {
            showFinished();
        }
    }

    private void tick() {
        long left = endTime - SystemClock.uptimeMillis();
        if (left <= 0) {
            counting = false;
            setText(format(0));
            showFinished();
            return;
        }
        // Whole seconds left, rounded up, so "00:00:01" shows during the last second.
        long secondsLeft = (left + SECOND - 1) / SECOND;
        setText(format(secondsLeft));
        if (getWindowToken() != null) {
            // Next tick when the shown second changes.
            postDelayed(tickTask, left - (secondsLeft - 1) * SECOND);
        }
    }

    private static String format(long totalSeconds) {
        long h = totalSeconds / 3600;
        long m = totalSeconds % 3600 / 60;
        long s = totalSeconds % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
    }

    private void showFinished() {
        removeCallbacks(tickTask);
        if (finishView != null) {
            setVisibility(View.GONE);
            finishView.setVisibility(View.VISIBLE);
            finishView.setText(finishText);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rows scrolled back in catch up with the clock.
        if (counting) {
            removeCallbacks(tickTask);
            tick();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tickTask);
    }
}
