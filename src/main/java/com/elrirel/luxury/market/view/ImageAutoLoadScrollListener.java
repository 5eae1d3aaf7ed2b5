/*
 * Scroll listener for a RecyclerView that pauses Glide image requests while the list moves and
 * resumes them once it stops, so loading work waits until scrolling settles.
 */
package com.elrirel.luxury.market.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class ImageAutoLoadScrollListener extends RecyclerView.OnScrollListener {

    private Context mContext;

    public ImageAutoLoadScrollListener(Context context) {
        mContext = context;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Switch Glide's image loading depending on whether the list is idle or scrolling
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {

            Glide.with(mContext).resumeRequests();
        } else {
            // Any state other than idle, such as dragging or settling after a fling, pauses the
            // requests tied to this context.
            Glide.with(mContext).pauseRequests();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Scroll offsets are ignored; only state changes drive pausing and resuming.
        super.onScrolled(recyclerView, dx, dy);
    }
}
