package com.velnerio.tyystation.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state.
 */
public class NetUtils {

    /**
     * True when a network is connected; otherwise shows a toast and returns false.
     */
    @SuppressWarnings("deprecation")
    public static boolean isConnectedAndToast(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        if (!connected) {
            // Goes through UIUtils.showToast, so this check may run off the main thread.
            UIUtils.showToast("网络不可用，请检查网络设置");
        }
        return connected;
    }
}
