/*
 * Application subclass whose onCreate stores the application context, a Handler and the creating
 * thread's id in static fields for the rest of the process, and sets Logger to LogLevel.NONE.
 * getContext returns null until onCreate has run.
 */
package com.common.sdk.global;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

/**
 * 公共application
 */
public class GlobalApplication extends Application {

   protected static Context context;
   protected static Handler handler;
   protected static int mainThreadId;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this.getApplicationContext();
        // onCreate runs on the main thread, so this no-argument Handler and the recorded thread id
        // both belong to the main thread.
        handler = new Handler();
        mainThreadId = android.os.Process.myTid();
        //屏蔽Logger
        Logger.init("YZ_LOGGER")
                .logLevel(LogLevel.NONE);
    }

}
