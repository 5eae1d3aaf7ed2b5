/*
 * Centered loading dialog with a message, shown without a title, dimming or background. Pressing a
 * key while it is showing also hands the owning activity to AppManager's finishActivity, unless
 * that activity is a MainActivity.
 */
package com.elrirel.luxury.market.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import com.common.sdk.AppManager;
import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;

/**
 * Function: 加载数据时的圆形进度条
 */
public class WaitsDialog extends Dialog {

	private int mType = 1;
	private boolean mCancelable = true;
	private Activity mActivity;

	public WaitsDialog(Activity activity, int style, String message) {
		super(activity, style);
		mActivity = activity;

		getWindow().getAttributes().dimAmount = 0f;
		// requestWindowFeature must run before setContentView, which follows here, or the platform
		// rejects the request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(false);
		getWindow().setBackgroundDrawableResource(R.color.transparent);

		setContentView(R.layout.view_progress_dialog);
		this.getWindow().getAttributes().gravity = Gravity.CENTER;
		// The message is set only if the layout contains tv_loading_msg.
		TextView mTvLoadingMsg = (TextView) findViewById(R.id.tv_loading_msg);
		if (null != mTvLoadingMsg) {
			mTvLoadingMsg.setText(message);
		}
	}

    public WaitsDialog(Activity activity, String message) {
        this(activity, R.style.CustomProgressDialog, message);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key code qualifies, not only Back. The key is still passed on to Dialog's own
		// handling afterwards.
		if (isShowing()
				&& !(mActivity instanceof MainActivity)) {
			AppManager.getInstance().finishActivity(mActivity);
		}
		return super.onKeyDown(keyCode, event);
	}
}
