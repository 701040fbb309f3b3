// Stand-in for RxPermissions: emits true at once when every asked permission is granted; otherwise a
// headless fragment asks the system and emits the user's answer (true only when all are granted).
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import rx.Observable;
import rx.subjects.AsyncSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";

    private final Context mContext;

    private RxPermissions(Context context) {
        mContext = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.defer(() -> {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                    // Without a FragmentActivity this emits false and nobody is asked, unlike the
                    // library's getInstance version, which asks the user through an activity of
                    // its own whatever the Context.
                    return mContext instanceof FragmentActivity
                            ? fragment((FragmentActivity) mContext).request(permissions) : Observable.just(false);
                }
            }
            return Observable.just(true);
        });
    }

    private static PermissionsFragment fragment(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** Asks the system; a request made while one is pending gets the same answer. */
    public static class PermissionsFragment extends Fragment {
        private AsyncSubject<Boolean> mPending;

        Observable<Boolean> request(String[] permissions) {
            if (mPending == null) {
                mPending = AsyncSubject.create();
                requestPermissions(permissions, 1);
            }
            return mPending;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            AsyncSubject<Boolean> answer = mPending;
            mPending = null;
            if (answer != null) {
                answer.onNext(granted);
                answer.onCompleted();
            }
        }
    }
}
