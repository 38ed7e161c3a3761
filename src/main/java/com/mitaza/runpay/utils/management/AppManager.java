/*
 * Keeps a process-wide stack of open activities in a static Stack reached through a singleton, so
 * any code can look one up, finish one, or finish all of them.
 */
package com.mitaza.runpay.utils.management;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 栈管理
 */
public class AppManager {

    /**
     * The stack is static, so every caller shares it; it holds strong references to each activity
     * until that activity is removed or cleared.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加 Activity 到栈，在 Activity 的 onCreate 中调用
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 栈中第一个该类的 Activity，没有时返回 null
     */
    public Activity findActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            // Classes are matched exactly, so an instance of a subclass of cls is not returned.
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 从栈中移除并结束该 Activity，null 时什么都不做
     */
    public void killSingleActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束栈中所有 Activity
     */
    public void killAllActivity() {
        // Each activity is finished first and the stack is cleared afterwards, because removing
        // items during the for-each would throw ConcurrentModificationException.
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }
}
