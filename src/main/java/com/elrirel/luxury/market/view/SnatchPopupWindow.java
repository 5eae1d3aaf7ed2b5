/*
 * Popup for choosing how many units to commit in a snatch round. A stepper and five preset buttons
 * all write one counter, mCount, and echo it into mTvShoppingNum. onClick dispatches on the
 * clicked view's id, so each of those views needs this popup registered as its click listener
 * before the counter can change. When the popup is dismissed, the host activity's window alpha is
 * restored to fully opaque through setWindowAlpha.
 */
package com.elrirel.luxury.market.view;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;

import com.elrirel.luxury.market.R;

/**
 * 积分夺宝数量选择弹窗
 */
public class SnatchPopupWindow extends PopupWindow implements View.OnClickListener,
        PopupWindow.OnDismissListener {

    @InjectView(R.id.tv_shopping_num_subtract)
    TextView mTvShoppingNumSubtract;
    @InjectView(R.id.tv_shopping_num)
    TextView mTvShoppingNum;
    @InjectView(R.id.tv_shopping_num_add)
    TextView mTvShoppingNumAdd;

    @InjectView(R.id.tv_number10)
    TextView mNumber10;
    @InjectView(R.id.tv_number20)
    TextView mNumber20;
    @InjectView(R.id.tv_number30)
    TextView mNumber30;
    @InjectView(R.id.tv_number50)
    TextView mNumber50;
    @InjectView(R.id.tv_number100)
    TextView mNumber100;

    @InjectView(R.id.tv_integral_total)
    TextView mTotalIntegral;
    @InjectView(R.id.btn_snatch_commit)
    Button mSnatchCommit;

    private Activity mActivity;
    /**
     * Current quantity. The subtract button never takes it below 1, while add and the presets set
     * it without a bound.
     */
    private int mCount;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_shopping_num_subtract:
                // Keeps the count at a minimum of one: at 1, a subtract click changes nothing and
                // leaves the text as it is.
                if (mCount > 1) {
                    mCount--;
                    mTvShoppingNum.setText(Integer.toString(mCount));
                }
                break;
            case R.id.tv_shopping_num_add:
                mCount++;
                mTvShoppingNum.setText(Integer.toString(mCount));
                break;
            // Presets replace the count outright, e.g. a count of 7 followed by a tap on 20 gives
            // 20, not 27.
            case R.id.tv_number10:
                mCount = 10;
                mTvShoppingNum.setText(Integer.toString(mCount));
                break;
            case R.id.tv_number20:
                mCount = 20;
                mTvShoppingNum.setText(Integer.toString(mCount));
                break;
            case R.id.tv_number30:
                mCount = 30;
                mTvShoppingNum.setText(Integer.toString(mCount));
                break;
            case R.id.tv_number50:
                mCount = 50;
                mTvShoppingNum.setText(Integer.toString(mCount));
                break;
            case R.id.tv_number100:
                mCount = 100;
                mTvShoppingNum.setText(Integer.toString(mCount));
                break;
        }
    }


    /**
     * 设置窗口透明度
     *
     * @param alpha
     */
    private void setWindowAlpha(Activity context, float alpha) {
        // Alpha is read, changed and written back on the activity window's attributes. It is the
        // setAttributes call that applies the change to the window.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        setWindowAlpha(mActivity, 1.0f);
    }
}
