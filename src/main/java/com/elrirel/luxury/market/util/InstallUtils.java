/*
 * Downloads an APK from a URL into the app's cache directory on a background thread, then launches
 * the system package installer for a saved file. startDownload creates the directory, fires
 * onStart, and streams the response to disk. Meanwhile a 200 ms timer posts the latest byte counts
 * to the callback on the UI thread. The volatile fields totalBytes, downloadedBytes and
 * downloadFinished are shared between the download thread and the timer. The context must be an
 * Activity, since every UI post casts it. Each error or finish path clears callBack after calling
 * it, so a later post finds it null and delivers nothing.
 */
package com.elrirel.luxury.market.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class InstallUtils {
    private Context context;
    /**
     * Starts at 1 and is overwritten with the response's content length before the progress timer
     * is started.
     */
    private volatile int totalBytes = 1;
    private volatile int downloadedBytes;
    private volatile boolean downloadFinished = false;
    private String url, fileName, saveDir;
    private DownloadCallBack callBack;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Static, so it is shared by every instance. startDownload first points it at the directory,
     * then at the target file.
     */
    private static File apkFile;

    /**
     * Results are posted to the UI thread, except onStart, which runs on the thread that calls
     * startDownload. onProgress gets int byte counts widened to long.
     */
    public interface DownloadCallBack {
        void onStart();

        void onProgress(long total, long progress);

        void onError(Exception e);

        void onFinish(String filePath);
    }

    public InstallUtils(Context context, String url, String fileName, DownloadCallBack callBack) {
        this.context = context;
        this.url = url;
        this.callBack = callBack;
        this.fileName = fileName;
        // The directory is resolved once here, so a later change in storage state does not move
        // the target.
        this.saveDir = getSaveDir(context);
    }

    public void startDownload() {
        // A null or empty url returns silently, without any callback.
        if (TextUtils.isEmpty(url)) return;
        apkFile = new File(saveDir);
        // If the directory is missing and cannot be created, the method returns without calling
        // onStart or onError.
        if (!apkFile.exists() && !apkFile.mkdirs()) {
            return;
        }
        // The extension is appended, e.g. fileName "market" becomes <saveDir>/market.apk. Any
        // existing file there is overwritten by the FileOutputStream.
        apkFile = new File(saveDir + File.separator + fileName + ".apk");

        if (callBack != null) {
            callBack.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    URL url = new URL(InstallUtils.this.url);
                    conn = (HttpURLConnection) url.openConnection();
                    // Connect and read each time out after 10,000 ms. A timeout throws and is
                    // reported through the catch block.
                    conn.setConnectTimeout(1000 * 10);
                    conn.setReadTimeout(1000 * 10);
                    conn.connect();
                    is = conn.getInputStream();
                    fos = new FileOutputStream(apkFile);
                    // getContentLength returns -1 when the server sends no length, which the next
                    // check treats as a bad address.
                    totalBytes = conn.getContentLength();
                    // An unknown or zero length reports an error and returns. The finally block
                    // still closes the streams, and stopProgressTimer returns early because the
                    // timer was never started.
                    if (totalBytes <= 0) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != callBack) {
                                    callBack.onError(new Exception("下载地址异常"));
                                    callBack = null;
                                }
                            }
                        });
                        return;
                    }
                    // The timer starts only after totalBytes holds the real length, so the first
                    // tick never reports the placeholder 1.
                    startProgressTimer();
                    int count = 0;
                    byte[] buffer = new byte[1024];
                    int len;
                    // read returns -1 at end of stream, which ends the loop. count accumulates
                    // bytes written, e.g. three reads of 1024, 1024 and 300 give 2348.
                    while ((len = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, len);
                        count += len;
                        if (totalBytes > 0) {
                            downloadedBytes = count;
                        }
                    }
                    // Set before the finish is posted, so timer ticks already queued on the UI
                    // thread stop sending onProgress.
                    downloadFinished = true;
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // File permissions are changed on the UI thread before onFinish. A
                            // failure there is only printed and does not stop onFinish.
                            grantFilePermission(apkFile);
                            if (null != callBack) {
                                callBack.onFinish(apkFile.getPath());
                                callBack = null;
                            }
                        }
                    });
                } catch (final Exception e) {
                    e.printStackTrace();
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != callBack) {
                                callBack.onError(e);
                                callBack = null;
                            }
                        }
                    });
                } finally {
                    // Errors while closing are ignored. An IOException from an earlier close skips
                    // the remaining closes.
                    try {
                        if (is != null) is.close();
                        if (fos != null) fos.close();
                        if (conn != null) conn.disconnect();
                    } catch (IOException ignored) {
                    }
                    // Runs on the download thread on success and on failure. Ticks already posted
                    // to the UI thread may still run, which the downloadFinished check handles.
                    stopProgressTimer();
                }
            }
        }).start();
    }

    /**
     * Schedules a tick with no delay and a 200 ms period. Each tick only posts a Runnable to the
     * UI thread, so callback code never runs on the Timer thread.
     */
    private void startProgressTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null && !downloadFinished) {
                            callBack.onProgress(totalBytes, downloadedBytes);
                        }
                    }
                });
            }
        };
        timer.schedule(timerTask, 0, 200);
    }

    /**
     * Returns early when the timer was never started, as in the zero-length path. Both fields are
     * nulled so a second call is harmless.
     */
    private void stopProgressTimer() {
        if (timer == null || timerTask == null) {
            return;
        }
        timerTask.cancel();
        timer.cancel();
        timerTask = null;
        timer = null;
    }

    public interface InstallCallBack {
        void onSuccess();

        void onError(Exception e);
    }

    /**
     * Builds an ACTION_VIEW intent for the APK. On success it calls onSuccess and then kills the
     * app's own process, so nothing after this call runs. Exceptions from building or starting the
     * intent go to onError instead.
     */
    public static void install(Context context, String filePath, InstallCallBack callBack) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // NEW_TASK lets the intent start from a context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            File file = new File(filePath);
            // On N and later a content URI from a FileProvider is used, and the authority string
            // must match a provider declared with that name. Older versions get a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(context, "com.elrirel.luxury.market", file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            // Returning from startActivity means the installer was launched, not that installation
            // succeeded, which is all onSuccess reports.
            context.startActivity(intent);
            if (callBack != null) {
                callBack.onSuccess();
            }

            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onError(e);
            }
        }
    }

    /**
     * Chooses the external cache when external storage is mounted or is built in and not
     * removable, otherwise the internal cache directory.
     */
    public String getSaveDir(Context context) {
        String saveDir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            saveDir = context.getExternalCacheDir().getPath();
        } else {
            saveDir = context.getCacheDir().getPath();
        }
        return saveDir;
    }


    /**
     * 用于给所有用户开读取权限
     *
     * @param file 需要授权的文件
     */
    private void grantFilePermission(File file) {
        // Runs chmod 755 on the parent directory and chmod 644 on the file as two separate
        // processes. An IOException from either is printed, and the second command is skipped if
        // the first throws.
        try {
            String command = "chmod 755 " + file.getParent();
            Runtime runtime = Runtime.getRuntime();
            runAndRelease(runtime, command);
            command = "chmod 644 " + file.getAbsolutePath();
            runtime = Runtime.getRuntime();
            runAndRelease(runtime, command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the child's stdin so it cannot wait for input, then waits for it to exit. The finally
     * block closes stdout and stderr and destroys the process, so the pipes are released even when
     * the wait is interrupted. An interrupt is recorded again on the current thread rather than
     * thrown.
     */
    private static void runAndRelease(Runtime runtime, String command) throws IOException {
        Process process = runtime.exec(command);
        try {
            process.getOutputStream().close();
            process.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            process.getInputStream().close();
            process.getErrorStream().close();
            process.destroy();
        }
    }
}
