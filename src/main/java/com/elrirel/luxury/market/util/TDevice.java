/*
 * Device helpers. getDeviceId returns ANDROID_ID. When that is empty or unreadable, it returns a
 * random ID kept in the "device" preferences, so later calls get the same value. installApk hands
 * an existing APK file to the system installer through an ACTION_VIEW intent.
 */
package com.elrirel.luxury.market.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.elrirel.luxury.market.MyApplication;

import java.io.File;
import java.util.UUID;

/**
 * 设备相关：设备标识、安装 APK
 */
public class TDevice {

    /**
     * Renaming this file or KEY_DEVICE_ID loses the stored fallback ID, and a new one is
     * generated.
     */
    private static final String PREFS_NAME = "device";
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * 设备标识，登录和账号保护时作为 phoneId 上送。
     * 取系统的 ANDROID_ID；取不到时生成一个并保存，之后一直用它，保证同一台设备每次一样。
     */
    public static String getDeviceId() {
        // The application context lets this run without an activity.
        Context context = MyApplication.getInstance();
        String deviceId = null;
        try {
            // A failure here is only logged, and the preference fallback below takes over.
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        deviceId = preferences.getString(KEY_DEVICE_ID, null);
        if (TextUtils.isEmpty(deviceId)) {
            // A 36-character UUID minus its four hyphens leaves 32 hex characters.
            deviceId = UUID.randomUUID().toString().replace("-", "");
            // apply writes to disk in the background, but the value is visible in memory to the
            // next call straight away.
            preferences.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }

    /**
     * 打开系统安装界面安装 APK；7.0 起经 FileProvider（authority 为包名）授权读取
     */
    public static void installApk(Context context, File file) {
        // A null or missing file returns silently; no installer is opened.
        if (file == null || !file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the context may be the application rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The manifest must declare a provider with the package name as authority and a
                // path covering this file; otherwise getUriForFile throws, and the catch below
                // swallows it.
                uri = FileProvider.getUriForFile(context, context.getPackageName(), file);
                // Without this grant, the installer cannot open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            // 未配置 FileProvider 路径或没有能安装的界面
            e.printStackTrace();
        }
    }
}
