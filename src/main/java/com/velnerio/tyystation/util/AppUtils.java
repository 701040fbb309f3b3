package com.velnerio.tyystation.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.format.DateUtils;

import com.velnerio.tyystation.app.MyApp;

import cloudpush.CloudPushService;

/**
 * Push device id, version name, the hotline call and a click throttle.
 */
public class AppUtils {

    private static final String HOTLINE = "400-000-0000";
    /**
     * One static value for the whole app: an accepted click anywhere holds back every caller for a
     * second.
     */
    private static long lastClickTime;

    public static String getAliCloudPushID() {
        return CloudPushService.getDeviceId(MyApp.getContext());
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Empty string, never null, when the package is not found.
            return "";
        }
    }

    /**
     * Calls the service hotline.
     */
    public static void callPhone(Activity activity) {
        // ACTION_CALL dials without asking the user and needs the CALL_PHONE permission; without
        // it startActivity throws SecurityException.
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + HOTLINE)));
    }

    /**
     * True when the last accepted click is at least one second ago (go ahead); false otherwise.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Rejected calls leave lastClickTime unchanged. Calls at 0, 400 and 1000 ms give true,
        // false, true, since 1000 − 0 ≥ 1000.
        if (now - lastClickTime >= DateUtils.SECOND_IN_MILLIS) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
