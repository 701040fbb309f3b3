/*
 * Settings screen with three rows. About opens AboutActivity, help opens a web page, and exit
 * shows a dialog offering to log out or to quit. The dialog view and its CustomDialog are built on
 * the first exit tap and cached in mExitView and mExitDialog, so later taps show the same dialog
 * again. Logging out sends device details through ApiRetrofit on an io thread. Without waiting for
 * the reply, it then clears the user cache, dismisses the dialog, calls MyApp.exit and opens
 * LoginActivity.
 */
package com.velnerio.tyystation.ui.activity;

import android.os.Build;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.lqr.optionitemview.OptionItemView;
import com.velnerio.tyystation.R;
import com.velnerio.tyystation.api.ApiRetrofit;
import com.velnerio.tyystation.app.MyApp;
import com.velnerio.tyystation.model.cache.UserCache;
import com.velnerio.tyystation.ui.base.BaseActivity;
import com.velnerio.tyystation.ui.base.BasePresenter;
import com.velnerio.tyystation.util.AppUtils;
import com.velnerio.tyystation.util.ToolUtils;
import com.velnerio.tyystation.widget.CustomDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description:设置
 */
public class SettingActivity extends BaseActivity {
    @Bind(R.id.oivAbout)
    OptionItemView mOivAbout;
    @Bind(R.id.oivHelpFeedback)
    OptionItemView mOivHelpFeedback;
    @Bind(R.id.oivExit)
    OptionItemView mOivExit;
    /**
     * mExitDialog and mExitView stay null until the first exit tap and are set together; the null
     * check on mExitView decides whether to build them.
     */
    private CustomDialog mExitDialog;
    private View mExitView;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initListener() {
        setToolbarTitle_center("设置");

        mOivAbout.setOnClickListener(v -> jumpToActivity(AboutActivity.class));
        mOivHelpFeedback.setOnClickListener(v -> jumpToWebViewActivity("https://www.station-app.example/pages/helpdoc/help.html"));
        mOivExit.setOnClickListener(v -> {
            if (mExitView == null) {
                mExitView = View.inflate(SettingActivity.this, R.layout.dialog_exit, null);
                mExitDialog = new CustomDialog(SettingActivity.this, mExitView, R.style.MyDialog);
                //退出当前账户
                mExitView.findViewById(R.id.tvExitAccount).setOnClickListener(v1 -> {
                    //退出
                    try {
                        // The request is asynchronous: subscribe only logs the status or passes
                        // errors to loadError, and the logout steps below run at once, whatever
                        // the outcome. The try catches only exceptions thrown while building or
                        // starting the call.
                        ApiRetrofit.getInstance().device(
                                AppUtils.getAliCloudPushID(),
                                ToolUtils.getImeiCode(MyApp.getContext()) == null ? "moniqi" : ToolUtils.getImeiCode(MyApp.getContext())
                                , "",
                                AppUtils.getVersionName(MyApp.getContext()),
                                android.os.Build.MODEL
                                , android.os.Build.MANUFACTURER,
                                Build.VERSION.RELEASE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                                subscribe(statusResponse ->
                                        Log.d("", "initListener: " + statusResponse.getStatus()), this::loadError);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The cache is cleared and the dialog dismissed before MyApp.exit, and only
                    // then is LoginActivity started.
                    UserCache.clear();
                    mExitDialog.dismiss();
                    MyApp.exit();
                    jumpToActivity(LoginActivity.class);
                });
                //退出程序
                mExitView.findViewById(R.id.tvExitApp).setOnClickListener(v1 -> {
                    // Quitting dismisses the dialog and calls MyApp.exit without UserCache.clear,
                    // unlike the log-out path.
                    mExitDialog.dismiss();
                    MyApp.exit();
                });
            }
            mExitDialog.show();
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Error callback for the device request: it prints the stack trace and logs with an empty tag,
     * and shows the user nothing.
     */
    private void loadError(Throwable throwable) {
        throwable.printStackTrace();
        Log.d("", "loadError: ");
    }
}
