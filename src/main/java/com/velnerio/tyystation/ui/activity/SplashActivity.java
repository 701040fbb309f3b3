/*
 * Starts the app: on first launch it registers the device with the server, then checks the account
 * and sends the user to the main screen or to login. init writes the first-run flag and posts the
 * device registration, then, from API 23, requests permissions and calls the account check after a
 * short delay. The account check hands off to intnetMain, which also runs on its own below API 23.
 * intnetMain picks the next screen from the cached token. The login and register buttons give a
 * manual way off this screen.
 */
package com.velnerio.tyystation.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.Bind;

import com.velnerio.tyystation.R;
import com.velnerio.tyystation.api.ApiRetrofit;
import com.velnerio.tyystation.app.MyApp;
import com.velnerio.tyystation.model.cache.UserCache;
import com.velnerio.tyystation.ui.base.BaseActivity;
import com.velnerio.tyystation.ui.base.BasePresenter;
import com.velnerio.tyystation.util.AppUtils;
import com.velnerio.tyystation.util.ToolUtils;
import com.velnerio.tyystation.util.UIUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * SplashActivity
 */
public class SplashActivity extends BaseActivity {

    @Bind(R.id.btnLogin)
    Button mBtnLogin;
    @Bind(R.id.btnRegister)
    Button mBtnRegister;
    @Bind(R.id.rlButton)
    AutoRelativeLayout mRlButton;
    @Bind(R.id.al_main)
    AutoFrameLayout al_main;

    @Override
    public void init() {
        // FIRST defaults to true, so a missing key counts as the first run.
        SharedPreferences setting = this.getSharedPreferences("YOUR_PREF_FILE_NAME", MODE_PRIVATE);
        Boolean user_first = setting.getBoolean("FIRST", true);//第一次运行app
        if (user_first) {//第一次
            // The flag is cleared before the device call is made, so a registration that fails is
            // not tried again on later launches.
            setting.edit().putBoolean("FIRST", false).apply();
            // From API 23, where they are asked at run time, the phone-state and storage
            // permissions are requested first, and the device is registered only if they are
            // granted. Below API 23 the call is made directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // RxPermissions emits a single boolean that is true only if both permissions are
                // granted; if either is denied, the device is not registered.
                RxPermissions.getInstance(this).request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                    // The try only catches exceptions thrown while the call is being built, for
                    // example by the helper lookups. Failures of the network call itself go to
                    // loadError.
                    try {
                        if (granted) {
                            //设备接口
                            ApiRetrofit.getInstance()
                                    .device(
                                            AppUtils.getAliCloudPushID(),
                                            ToolUtils.getImeiCode(MyApp.getContext()) == null ? "moniqi" : ToolUtils.getImeiCode(MyApp.getContext()),
                                            UserCache.getStationId(),
                                            AppUtils.getVersionName(MyApp.getContext()),
                                            Build.MODEL,
                                            Build.MANUFACTURER,
                                            Build.VERSION.RELEASE
                                    )
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(statusResponse -> {

                                    }, this::loadError);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } else {
                // Same registration as above, with permissions already granted at install time. A
                // missing IMEI is sent as "moniqi", and the response is ignored.
                try {
                    ApiRetrofit.getInstance()
                            .device(
                                    AppUtils.getAliCloudPushID(),
                                    ToolUtils.getImeiCode(MyApp.getContext()) == null ? "moniqi" : ToolUtils.getImeiCode(MyApp.getContext()),
                                    UserCache.getStationId(),
                                    AppUtils.getVersionName(MyApp.getContext()),
                                    Build.MODEL,
                                    Build.MANUFACTURER,
                                    Build.VERSION.RELEASE)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(statusResponse -> {

                            }, this::loadError);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        // 检查个人信息接口
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 the account check waits for the same permissions. If they are denied
            // nothing further happens, and the user must leave through the login or register
            // buttons.
            RxPermissions.getInstance(this).request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                if (granted) {
                    // 已经获取权限
                    UIUtils.postTaskDelay(() -> {
                        ApiRetrofit.getInstance()
                                .getaccountinfo()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(accountInfoResponse -> {
                                    // Status 0 goes on to intnetMain, which adds its own 500 ms
                                    // delay before navigating.
                                    if (accountInfoResponse.getStatus() == 0) {
                                        intnetMain();
                                    } else if (accountInfoResponse.getStatus() == 999 || accountInfoResponse.getStatus() == 998) {
                                        UserCache.clear();
                                        jumpToActivity(LoginActivity.class);
                                        finish();
                                    }

                                }, this::loadError);
                    }, 500);

                }
            });
        } else {
            // Below API 23 no account check is made; navigation depends only on whether a token is
            // cached.
            intnetMain();
        }
    }

    /**
     * After 500 ms, goes to the main screen if a token is cached and to login if it is not, then
     * closes the splash screen.
     */
    private void intnetMain() {
        UIUtils.postTaskDelay(() -> {
            if (!TextUtils.isEmpty(UserCache.getToken())) {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                jumpToActivity(intent);
            } else {
                jumpToActivity(LoginActivity.class);
            }
            // Finishing here keeps Back from returning to the splash screen.
            finish();
        }, 500);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // Each button opens its screen and finishes this one, so either can be used while
        // automatic navigation is stalled.
        mBtnLogin.setOnClickListener(v -> {
            jumpToActivity(LoginActivity.class);
            finish();
        });

        mBtnRegister.setOnClickListener(v -> {
            jumpToActivity(RegisterActivity.class);
            finish();
        });
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Errors are only printed. A failed account check therefore leaves the user on the splash
     * screen without navigating.
     */
    private void loadError(Throwable throwable) {
        throwable.printStackTrace();
    }

}
