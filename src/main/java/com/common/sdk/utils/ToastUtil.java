/*
 * Shows short Toasts with the application Context from AppUtils from any thread. On the main
 * thread the Toast is shown at once; otherwise it is posted to a Handler bound to the main Looper.
 */
package com.common.sdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast 工具，任意线程可调用（切到主线程显示）
 */
public class ToastUtil {

    /**
     * Bound to the main Looper when the class loads, so it works whatever thread first uses the
     * class.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    /**
     * 显示短时间 Toast，内容为空时不显示
     */
    public static void show(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Calls off the main thread post the Toast instead, so the Toast is always made on the
        // main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AppUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 显示字符串资源
     */
    public static void showStringRes(int resId) {
        // An empty string resource shows nothing, because show returns early on empty text.
        show(AppUtils.getContext().getString(resId));
    }

}
