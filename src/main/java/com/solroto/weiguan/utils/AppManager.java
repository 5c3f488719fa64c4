/*
 * Process-wide singleton holding a stack of live Activities, so code without an Activity reference
 * can reach the top one or remove and finish a given one.
 */
package com.solroto.weiguan.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * 打开的 Activity 栈（BaseActivity 在 onCreate 入栈、onDestroy 出栈）
 */
public class AppManager {

    private static AppManager instance;

    private final Stack<Activity> activityStack = new Stack<Activity>();

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 当前（最后入栈的）Activity，栈空时为 null
     */
    public Activity currentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    /**
     * 移出栈，尚未结束的同时 finish（因配置变化而重建的除外）
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removing an Activity that is not in the stack changes nothing.
            activityStack.remove(activity);
            // Skips finish when the Activity is already finishing, as in onDestroy, or is being
            // recreated for a configuration change, so a rotation does not close the screen.
            if (!activity.isFinishing() && !activity.isChangingConfigurations()) {
                activity.finish();
            }
        }
    }
}
