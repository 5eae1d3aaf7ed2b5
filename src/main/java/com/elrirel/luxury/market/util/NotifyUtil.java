/*
 * Shows and updates one notification under a fixed id, built from a single reused
 * NotificationCompat builder. configure must be called first to set the intent, icon, texts and
 * defaults. updateProgress and showCompleted then change only the progress bar or text and repost.
 * Each post uses the same id, so it replaces the previous notification instead of adding one.
 */
package com.elrirel.luxury.market.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

/**
 * 通知栏显示
 */
@SuppressLint("NewApi")
public class NotifyUtil {

    private NotificationManager notificationManager;
    private Notification notification;
    private NotificationCompat.Builder builder;
    private int notificationId;
    private Context context;
    int startUptime = (int) SystemClock.uptimeMillis();

    @SuppressWarnings("static-access")
    public NotifyUtil(Context context, int notificationId) {
        this.notificationId = notificationId;
        this.context = context;
        notificationManager = (NotificationManager) this.context
                .getSystemService(context.NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(this.context);
    }

    /**
     * Sets auto-cancel, so tapping the notification removes it, and maximum priority.
     */
    private void applyConfig(PendingIntent pending_intent, int icon,
                             String ticker, String title, String message, boolean sound,
                             boolean vibrate, boolean lights) {
        builder.setContentIntent(pending_intent);
        builder.setSmallIcon(icon);
        builder.setTicker(ticker);
        builder.setContentTitle(title);
        builder.setContentText(message);
        // The timestamp is fixed when configure runs, and later progress posts keep it.
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);
        builder.setPriority(Notification.PRIORITY_MAX);

        // Builds the defaults bitmask from the three flags, e.g. sound and lights without vibrate
        // gives DEFAULT_SOUND | DEFAULT_LIGHTS, and all false gives 0.
        int defaults = 0 | (sound ? Notification.DEFAULT_SOUND : 0);
        defaults |= vibrate ? Notification.DEFAULT_VIBRATE : 0;
        defaults |= lights ? Notification.DEFAULT_LIGHTS : 0;
        builder.setDefaults(defaults);
    }

    public void configure(PendingIntent pending_intent, int icon, String ticker,
                          String title, String message, boolean sound, boolean vibrate,
                          boolean lights) {
        applyConfig(pending_intent, icon, ticker, title, message, sound, vibrate, lights);
    }

    /**
     * When indeterminate is true, the bar ignores maxProgress and currentProgress.
     */
    public void updateProgress(int maxProgress, int currentProgress, boolean indeterminate) {
        builder.setProgress(maxProgress, currentProgress, indeterminate);
        show();
    }

    //show update result
    public void showCompleted() {
        //remove progress
        builder.setContentText("下载完成").setProgress(0, 0, false);
        show();
    }

    /**
     * Rebuilds the notification from the builder on every call, so it reflects all changes made so
     * far.
     */
    private void show() {
        notification = builder.build();
        notificationManager.notify(notificationId, notification);
    }

    /**
     * Cancels every notification this app has posted, not only the one with this instance's id.
     */
    public void cancelAll() {
        notificationManager.cancelAll();
    }

    /**
     * Uses the id passed in, which can differ from the id this instance posts under.
     */
    public void cancel(int notificationId) {
        notificationManager.cancel(notificationId);
    }
}
