/*
 * Saves the application object as a static context when the process starts, and tracks live
 * activities through lifecycle callbacks, so exit() can finish them all from anywhere.
 * getCurProcessName finds the current process in the ActivityManager's list of running processes.
 */
package com.velnerio.tyystation.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Application class: keeps the app context for the static helpers and the list of open
 * activities for exit().
 */
public class MyApp extends Application {

    /**
     * Null until onCreate runs; it holds the Application itself, so it outlives every activity.
     */
    private static Context mContext;
    private static final List<Activity> mActivities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // Cleared before the callbacks are registered, so the list starts empty for them.
        mActivities.clear();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Activities are added here on creation and removed on destruction, so the list
                // holds every activity created and not yet destroyed.
                mActivities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Finishes every open activity.
     */
    public static void exit() {
        // The loop runs over a copy, so changes to the list during the loop cannot break the
        // iteration. finish() only asks the activity to close; its entry leaves the list when
        // onActivityDestroyed runs.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }

    /**
     * Name of the process this code runs in, or null when it is not listed.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses may return null, which leads to the null result; it is queried a
        // second time for the loop.
        if (manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
