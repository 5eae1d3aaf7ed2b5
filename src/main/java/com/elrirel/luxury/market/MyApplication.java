/*
 * Application subclass that starts app-wide services once per process. It records itself in static
 * fields, opens one DAO session on a local database, initialises MobSDK and LeakCanary, and
 * creates a single Volley queue on first use. Screens reach these through getInstance or
 * getAppInstance, then getDaoSession or addToRequestQueue. Every request queued this way carries
 * one tag, so cancelAllRequests can drop them all together.
 */
package com.elrirel.luxury.market;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.multidex.MultiDex;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.common.sdk.global.GlobalApplication;

import com.elrirel.luxury.market.db.DaoMaster;
import com.elrirel.luxury.market.db.DaoSession;
import com.mob.MobSDK;
import com.squareup.leakcanary.LeakCanary;

public class MyApplication extends GlobalApplication {
    static Context context2;
    private static MyApplication instance;
    private DaoSession daoSession;
    private DaoMaster daoMaster;
    private DaoMaster.DevOpenHelper dbOpenHelper;
    private SQLiteDatabase database;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance returns this running application instead of building a new
        // one.
        instance = this;

        context2 = getApplicationContext();

        initDatabase();

        // 初始化MobSDK
        MobSDK.init(context, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");

        // 检查内存泄露
        LeakCanary.install(this);
    }

    /**
     * Opens the database synchronously on the main thread during onCreate. The single session it
     * creates is shared by every caller of getDaoSession.
     */
    private void initDatabase() {
        dbOpenHelper = new DaoMaster.DevOpenHelper(this, "historical_db",
                null);
        database = dbOpenHelper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public static synchronized MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // cancelAllRequests matches on this fixed tag. Requests added straight to
        // getRequestQueue() without it are not cancelled there.
        req.setTag("MyApplication");
        getRequestQueue().add(req);
    }

    // 取消所有请求队列
    public void cancelAllRequests() {
        // If nothing was ever queued, requestQueue is still null, and the exception that follows
        // is swallowed, so the call does nothing.
        try {
            requestQueue.cancelAll("MyApplication");
        } catch (Exception e) {
        }
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }

    /**
     * 获取APP实例
     */
    public static synchronized MyApplication getAppInstance() {
        return (MyApplication) context2;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate. Installing MultiDex here lets classes from secondary dex files
        // load by the time onCreate starts.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
