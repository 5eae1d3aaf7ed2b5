/*
 * Keeps one process-wide stack of Activity instances so code can look up or finish screens by
 * instance or by class. The stack is created on the first getInstance call, and addActivity also
 * creates it if it is still absent. Lookups scan from bottom to top, so the most recently pushed
 * match wins. Finishing removes the entry from the stack before calling finish.
 */
package com.common.sdk;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity栈管理，用于跳转，跳转APP的Activity管理
 */
public class AppManager {


    /**
     * 创建一个栈，用来存放Activity
     */
    private static Stack<Activity> activityStack;

    private static volatile AppManager instance;

    private AppManager() {
    }

    /**
     * Double-checked locking: the volatile instance lets other threads see a fully built object,
     * and the stack is created together with the instance inside the lock.
     */
    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                    activityStack = new Stack<>();
                }
            }
        }
        return instance;
    }


    /**
     * 添加到Activity栈
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.push(activity);
    }

    /**
     * 从Activity栈移除，不结束它（如旋转屏幕后由新实例替代）
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束最后一个Activity
     */
    public void finishTopActivity() {
        // lastElement is the most recently pushed Activity; on an empty stack, Stack throws
        // NoSuchElementException.
        finishActivity(activityStack.lastElement());
    }

    /**
     * 根据指定class获取Activity，有多个时取最后一个
     */
    public Activity getActivity(Class<?> clazz) {
        Activity resultActivity = null;
        try {
            for (Activity activity : activityStack) {
                // Each match overwrites the result, so with entries [A1, B, A2] a lookup for A's
                // class returns A2; with no match the result stays null.
                resultActivity = activity.getClass().equals(clazz) ? activity : resultActivity;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultActivity;
    }

    /**
     * 根据指定Activity结束
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // The entry is removed even when the activity is already finishing, so the stack stops
            // referencing it either way.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 根据class名称结束指定Activity
     */
    public void finishActivity(Class<?> cls) {
        finishActivity(getActivity(cls));
    }

}
