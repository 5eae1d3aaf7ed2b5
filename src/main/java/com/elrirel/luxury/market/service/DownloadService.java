/*
 * Downloads a file from the URL in the binding Intent, shows progress in an ongoing notification,
 * and when the download finishes hands the saved file to TDevice.installApk. onBind derives the
 * path and title, builds the notification with a custom layout, and starts downloadTask on a new
 * thread. That thread reports back only through handler messages: 1 carries progress, 0 means
 * finished and 2 means failed. handler belongs to the thread that created the service, so
 * notification updates, the toast and the install step run there rather than on the download
 * thread.
 */
package com.elrirel.luxury.market.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.interf.ICallbackResult;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.TDevice;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 应用内下载 Service
 */
public class DownloadService extends Service {

    /**
     * Files go to a hmg/Update/download folder on external storage; filePath starts as this
     * directory and onBind appends the file name to it.
     */
    public static final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory() + File.separator + "/hmg/Update/" + File.separator + "download" + File.separator;
    private ICallbackResult callback;
    private DownloadBinder binder;
    private NotificationManager notificationManager;
    private Notification notification;
    private int progress;
    /**
     * onBind formats this once with the "title" extra; the handler then appends the percentage in
     * brackets, for example the title followed by "(30%)".
     */
    private String titleFormat = "正在下载%s";
    private String filePath = DOWNLOAD_DIR;
    private boolean downloadComplete;
    private String downloadUrl;
    private boolean completed = false;
    private Context context = this;

    public class DownloadBinder extends Binder {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // filePath and titleFormat are set here before the thread starts, because the thread and
        // the handler read them; notificationManager was already set in onCreate, which runs
        // before onBind.
        downloadUrl = intent.getStringExtra("download_url");
        filePath += getFileName(downloadUrl);
        titleFormat = String.format(titleFormat, intent.getStringExtra("title"));
        // 通知栏进度（handler 更新其 contentView）并开始下载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later a notification must name an existing channel, so the
            // low-importance "download" channel is created before the builder below uses that id.
            notificationManager.createNotificationChannel(new NotificationChannel("download", "下载", NotificationManager.IMPORTANCE_LOW));
        }
        notification = new NotificationCompat.Builder(this, "download").setSmallIcon(getApplicationInfo().icon).setContentTitle(titleFormat).setOngoing(true).build();
        // Replaces the default content with the notification_download layout, whose text and
        // progress bar the handler updates.
        notification.contentView = new RemoteViews(getPackageName(), R.layout.notification_download);
        new Thread(downloadTask).start();
        return binder;
    }

    /**
     * Returns the last path segment together with its leading slash, so a URL ending in /a/app.apk
     * gives "/app.apk"; a null or empty URL gives "".
     */
    private String getFileName(String downloadUrl) {
        if (downloadUrl == null || StringUtil.isEmpty2(downloadUrl)) {
            return "";
        } else {
            return downloadUrl.substring(downloadUrl.lastIndexOf("/"));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new DownloadBinder();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        stopForeground(true);
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Download finished: the handler removes progress notification 100 and then
                // installs the saved file.
                case 0:
                    notificationManager.cancel(100);
                    installApk();
                    break;
                case 1:
                    int progress = msg.arg1;
                    // Values below 100 only redraw the text and the bar. A value of 100 or more
                    // also marks the notification auto-cancel, drops its custom view, sets
                    // completed and stops the service.
                    if (progress < 100) {
                        RemoteViews contentView = notification.contentView;
                        contentView.setTextViewText(R.id.tv_download_state, titleFormat + "(" + progress + "%)");
                        contentView.setProgressBar(R.id.pb_download, 100, progress, false);
                        notificationManager.notify(100, notification);
                    } else {
                        RemoteViews contentView = notification.contentView;
                        contentView.setTextViewText(R.id.tv_download_state, titleFormat + "(" + progress + "%)");
                        contentView.setProgressBar(R.id.pb_download, 100, progress, false);
                        notificationManager.notify(100, notification);
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                        notification.contentView = null;
                        Intent notificationIntent = new Intent(context, MainActivity.class);
                        notificationIntent.putExtra("completed", "yes");
                        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        completed = true;

                        stopSelf();
                    }
                    break;
                case 2:
                    notificationManager.cancel(100);
                    Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * 下载文件线程
     */
    private Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            // Creates the directory if it is missing; any exception from the download, including
            // the 404 check, becomes message 2.
            File file = new File(DOWNLOAD_DIR);
            if (!file.exists()) {
                file.mkdirs();
            }
            String path = filePath;
            File apkFile = new File(path);
            try {
                downloadFile(downloadUrl, apkFile);
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(2);
            }
        }
    };


    /**
     * 安装APK
     */
    private void installApk() {
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        TDevice.installApk(context, file);
    }


    public long downloadFile(String downloadUrl, File saveFile) throws Exception {
        int downloadCount = 0;
        long totalSize = 0;
        int updateTotalSize = 0;

        HttpURLConnection httpConnection = null;
        InputStream is = null;
        FileOutputStream fos = null;

        try {
            URL url = new URL(downloadUrl);
            httpConnection = (HttpURLConnection) url.openConnection();
            httpConnection.setRequestProperty("User-Agent", "PacificHttpClient");
            // The connection waits up to 10 s to connect and 20 s for each read; a timeout is
            // thrown as an exception and so reaches the handler as message 2.
            httpConnection.setConnectTimeout(10000);
            httpConnection.setReadTimeout(20000);
            updateTotalSize = httpConnection.getContentLength();
            if (httpConnection.getResponseCode() == 404) {
                throw new Exception("fail!");
            }
            is = httpConnection.getInputStream();
            // append is false, so an existing file at the same path is overwritten.
            fos = new FileOutputStream(saveFile, false);
            byte buffer[] = new byte[4096];
            int readsize = 0;
            while ((readsize = is.read(buffer)) > 0) {
                fos.write(buffer, 0, readsize);
                totalSize += readsize;
                // 为了防止频繁的通知导致应用吃紧，百分比增加10才通知一次
                if ((downloadCount == 0) || (int) (totalSize * 100 / updateTotalSize) - 10 >= downloadCount) {
                    downloadCount += 10;
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.arg1 = downloadCount;
                    handler.sendMessage(msg);
                    if (callback != null) {
                        callback.onResult(progress);
                    }
                }
            }
            // Any progress message from the loop was queued before this one, so the handler
            // processes it first.
            handler.sendEmptyMessage(0);
            downloadComplete = true;
        } finally {
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
        // Returns the number of bytes written.
        return totalSize;
    }

}
