/*
 * Gives static access to the application Context that GlobalApplication holds, for helpers that
 * have no Context of their own.
 */
package com.common.sdk.utils;

import android.content.Context;

import com.common.sdk.global.GlobalApplication;

/**
 * 应用相关工具
 */
public class AppUtils {

    private AppUtils() {
    }

    /**
     * 应用的 Context（GlobalApplication 启动时保存）
     */
    public static Context getContext() {
        return GlobalApplication.getContext();
    }

}
