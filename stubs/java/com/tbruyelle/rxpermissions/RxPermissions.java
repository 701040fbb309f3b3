// Stand-in for RxPermissions: emits whether every asked permission is granted, asking the system for the missing ones.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import rx.Observable;

public class RxPermissions {
    private static final int REQUEST_CODE = 1;

    private final Context mContext;

    private RxPermissions(Context context) {
        mContext = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.defer(() -> Observable.just(check(permissions)));
    }

    private boolean check(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                if (mContext instanceof Activity) {
                    ActivityCompat.requestPermissions((Activity) mContext, permissions, REQUEST_CODE);
                }
                return false;
            }
        }
        return true;
    }
}
