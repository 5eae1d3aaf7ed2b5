/*
 * CountDownTimer that drives a verification-code button. onTick disables the button and shows the
 * whole seconds left in the secondary text color. onFinish re-enables it with main_color text. The
 * caller starts it with start().
 */
package com.elrirel.luxury.market.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.Button;

import com.elrirel.luxury.market.R;

/**
 * 获取短信验证码按钮的倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复为“重新获取验证码”
 */
public class TimeCountUtil extends CountDownTimer {

    private Context context;
    private Button button;
    /**
     * true 保留按钮原有背景；false 去掉背景，按钮只以文字显示
     */
    private boolean keepBackground;

    /**
     * @param millisInFuture    倒计时总时长（毫秒）
     * @param countDownInterval 刷新间隔（毫秒）
     * @param button            获取验证码按钮
     */
    public TimeCountUtil(Context context, long millisInFuture, long countDownInterval, Button button) {
        // The four-argument form keeps the button's background.
        this(context, millisInFuture, countDownInterval, button, true);
    }

    public TimeCountUtil(Context context, long millisInFuture, long countDownInterval, Button button,
                         boolean keepBackground) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.button = button;
        this.keepBackground = keepBackground;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Disabled again on every tick; only onFinish enables it. cancel() does not call onFinish,
        // so a cancelled timer leaves the button disabled.
        button.setEnabled(false);
        // Integer division floors the remainder, so 59,800 ms left shows 59.
        button.setText(millisUntilFinished / 1000 + "秒后可重发");
        button.setTextColor(ContextCompat.getColor(context, R.color.tx_second_content_color));
        if (!keepBackground) {
            button.setBackground(null);
        }
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("重新获取验证码");
        button.setTextColor(ContextCompat.getColor(context, R.color.main_color));
        if (!keepBackground) {
            button.setBackground(null);
        }
    }
}
