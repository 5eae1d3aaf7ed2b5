/*
 * Runs the update check as a process-wide singleton. checkUpdate keeps the caller weakly,
 * optionally shows a progress dialog, and sends a request through VolleyUtil. The reply comes back
 * on a main-looper handler as HANDLE_WHAT1. onVersionReply compares the server versionId with the
 * local versionCode and then either offers a download or reports the status. Accepting the offer
 * binds DownloadService from the application context. contextRef, isShowMsg and checkingDialog are
 * shared fields, so a second check overwrites them, and any reply still pending uses the newest
 * caller.
 */
package com.elrirel.luxury.market.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.elrirel.luxury.market.MyApplication;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.service.DownloadService;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * 版本更新：取本机版本、向服务端查询最新版本，有新版本时提示并交给 DownloadService 下载安装
 */
public class UpdateManager {

    /**
     * Created lazily in getInstance; synchronized keeps concurrent first calls from building two
     * instances.
     */
    private static UpdateManager instance;

    /**
     * 发起检查的界面；弱引用，界面关闭后不再弹框
     */
    private WeakReference<Context> contextRef;
    /**
     * 是否把“检查中 / 已是最新 / 检查失败”告诉用户（手动检查时为 true）
     */
    private boolean isShowMsg;
    /**
     * Non-null only while a visible check is pending; dismissCheckingDialog closes it and clears
     * it.
     */
    private ProgressDialog checkingDialog;
    /**
     * Kept so the next download can unbind the previous binding first.
     */
    private ServiceConnection downloadConnection;

    /**
     * The main looper lets onVersionReply show dialogs and toasts whatever thread posts the reply;
     * other what codes are ignored.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                onVersionReply((JSONObject) msg.obj);
            }
        }
    };

    private UpdateManager() {
    }

    public static synchronized UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    /**
     * 本机版本名，如 "1.2.0"；取不到时为 ""
     */
    public String getVersionName() {
        PackageInfo info = getPackageInfo();
        // A missing package info or a null versionName both give "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private int getVersionCode() {
        PackageInfo info = getPackageInfo();
        // A 0 fallback means any positive server versionId counts as newer.
        return info == null ? 0 : info.versionCode;
    }

    private PackageInfo getPackageInfo() {
        try {
            Context context = MyApplication.getInstance();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 检查新版本：服务端最新版本的 versionId 大于本机 versionCode 时弹框询问是否下载
     *
     * @param isShowMsg true 时显示检查进度，并在已是最新或检查失败时提示
     */
    public void checkUpdate(Context context, boolean isShowMsg) {
        this.contextRef = new WeakReference<>(context);
        this.isShowMsg = isShowMsg;
        // Closes any dialog left from an earlier check, so only one is shown.
        dismissCheckingDialog();
        if (isShowMsg) {
            // Indeterminate and cancelable; backing out hides the dialog, but the reply is still
            // handled.
            checkingDialog = ProgressDialog.show(context, null, "正在检查新版本...", true, true);
        }
        JSONObject params = new JSONObject();
        try {
            // "1" 取最新版本
            params.put("isNew", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The handler and HANDLE_WHAT1 route the reply to onVersionReply.
        VolleyUtil.getInstance().request(params, BaseValue.apiUrl + "version/get_version_new", handler,
                HandlerBean.HANDLE_WHAT1);
    }

    private void onVersionReply(JSONObject reply) {
        // Dismissed before any early return, so the progress dialog never outlives the reply.
        dismissCheckingDialog();
        Context context = contextRef == null ? null : contextRef.get();
        // Skipped when the caller was collected or its activity is finishing, so no dialog is
        // shown on a dead window.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        try {
            // A missing success key or a null reply throws, which lands in the catch and gives the
            // generic failure toast.
            if (!reply.getBoolean("success")) {
                if (isShowMsg) {
                    Toast.makeText(context, reply.optString("msg", "检查更新失败"), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            JSONObject json = reply.optJSONObject("json");
            JSONObject version = json == null ? null : json.optJSONObject("version");
            // For example, server versionId 12 against local 11 shows the dialog, while 11 against
            // 11 only reports up to date. optInt gives 0 when the field is absent.
            if (version != null && version.optInt("versionId") > getVersionCode()) {
                showUpdateDialog(context, version.optString("no"), version.optString("size"),
                        version.optString("url"));
            } else if (isShowMsg) {
                Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (isShowMsg) {
                Toast.makeText(context, "检查更新失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showUpdateDialog(final Context context, String versionNo, String size, final String url) {
        StringBuilder message = new StringBuilder();
        // The size line is shown only when the server sent a size.
        if (!TextUtils.isEmpty(size)) {
            message.append("新版本大小：").append(size).append("\n");
        }
        message.append("是否立即下载更新？");
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + versionNo)
                .setMessage(message.toString())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The reply's context and URL are captured by the dialog's listener.
                        startDownload(context, url);
                    }
                })
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 绑定 DownloadService 下载 APK，下载完成后由它调起安装
     *
     * @param url 下载地址；相对地址按 baseUrl 补全
     */
    private void startDownload(Context context, String url) {
        // An empty URL stops here with a toast; no service is bound.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "未获取到下载地址", Toast.LENGTH_SHORT).show();
            return;
        }
        // "apk/app.apk" becomes BaseValue.baseUrl + "apk/app.apk"; anything starting with "http",
        // https included, is used as is.
        if (!url.startsWith("http")) {
            url = BaseValue.baseUrl + url;
        }
        // Binding through the application context keeps the download alive after the activity
        // closes.
        Context appContext = context.getApplicationContext();
        // 先解除上一次的绑定，否则同一个 Service 不会再次 onBind，新的地址收不到
        if (downloadConnection != null) {
            try {
                appContext.unbindService(downloadConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Both callbacks are empty: the binding only starts the service and delivers the intent,
        // and the binder is never used.
        downloadConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent intent = new Intent(appContext, DownloadService.class);
        intent.putExtra("download_url", url);
        // The app's label is sent as the download title.
        intent.putExtra("title", appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()).toString());
        // BIND_AUTO_CREATE creates DownloadService if it is not running.
        appContext.bindService(intent, downloadConnection, Context.BIND_AUTO_CREATE);
        Toast.makeText(context, "正在后台下载新版本", Toast.LENGTH_SHORT).show();
    }

    private void dismissCheckingDialog() {
        if (checkingDialog != null) {
            try {
                checkingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared so later calls skip dismissing a dialog that is already gone.
            checkingDialog = null;
        }
    }
}
