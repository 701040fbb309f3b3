package com.velnerio.tyystation.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.velnerio.tyystation.app.MyApp;

/**
 * App context, string resources, toasts and delayed tasks on the main thread.
 */
public class UIUtils {

    public static Context getContext() {
        // The application context, so toasts and resource lookups here do not hold on to an
        // activity.
        return MyApp.getContext();
    }

    public static String getString(int id) {
        return getContext().getResources().getString(id);
    }

    public static String getString(int id, Object... formatArgs) {
        return getContext().getResources().getString(id, formatArgs);
    }

    /**
     * Safe from any thread: off the main thread the toast is posted to the main looper.
     */
    public static void showToast(String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            // On the posted path the toast appears only after the main thread's current work is
            // done.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show());
        }
    }

    public static void postTaskDelay(Runnable task, int delayMillis) {
        // Always runs on the main thread, whatever thread calls this. The Handler is not kept, so
        // a posted task cannot be cancelled.
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
