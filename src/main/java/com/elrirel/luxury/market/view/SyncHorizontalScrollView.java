/*
 * Horizontal scroll view that mirrors its scroll position onto another view. After the normal
 * scroll handling, each change is copied to the view set through setmSyncView, if one is set.
 */
package com.elrirel.luxury.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

public class SyncHorizontalScrollView extends HorizontalScrollView {

	private View mSyncView;

	public SyncHorizontalScrollView(Context context) {
        super(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        /*
        如果本HorizontalScrollView的滚动位置改变时，另一个mSyncView也会跟着滚动
         */
        super.onScrollChanged(l, t, oldl, oldt);

		if (mSyncView != null) {
			// scrollTo takes absolute offsets, so both views end at the same position, e.g. l=120
			// moves the other view to x 120 whatever its previous offset was.
			mSyncView.scrollTo(l, t);
		}

    }

	public View getmSyncView() {
		return mSyncView;
	}

	public void setmSyncView(View mSyncView) {
		this.mSyncView = mSyncView;
	}

}
