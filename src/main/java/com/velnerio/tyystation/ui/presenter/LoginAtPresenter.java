/*
 * Validates and submits the phone-and-password login, then registers the device. canLogin only
 * toggles the icon states and reports whether both fields hold text after trimming. login repeats
 * the emptiness checks and calls the login API. For accepted role types it saves the credentials
 * to UserCache, opens the main screen and sends device details. Both network chains route errors
 * to loginError, which maps known failure texts to toasts and always dismisses the waiting dialog.
 */
package com.velnerio.tyystation.ui.presenter;

import android.os.Build;
import android.text.TextUtils;

import com.velnerio.tyystation.R;
import com.velnerio.tyystation.api.ApiRetrofit;
import com.velnerio.tyystation.app.MyApp;
import com.velnerio.tyystation.model.cache.UserCache;
import com.velnerio.tyystation.ui.activity.MainActivity;
import com.velnerio.tyystation.ui.base.BaseActivity;
import com.velnerio.tyystation.ui.base.BasePresenter;
import com.velnerio.tyystation.ui.view.ILoginAtView;
import com.velnerio.tyystation.util.AppUtils;
import com.velnerio.tyystation.util.LogUtils;
import com.velnerio.tyystation.util.ToolUtils;
import com.velnerio.tyystation.util.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginAtPresenter extends BasePresenter<ILoginAtView> {
    public LoginAtPresenter(BaseActivity context) {
        super(context);
    }

    /**
     * Each icon is enabled exactly when its own field is non-empty after trimming, and the result
     * is true only when both fields are. For example, phone "abc" with a password of only spaces
     * enables the phone icon, disables the password icon and returns false.
     */
    public boolean canLogin() {

        boolean can = true;
        int passwordLength = getView().getEtPwd().getText().toString().trim().length();
        int userLength = getView().getEtPhone().getText().toString().trim().length();

        if (userLength > 0 && passwordLength > 0) {
            getView().getIvPasswordImg().setEnabled(true);
            getView().getIvPhoneImg().setEnabled(true);
            can = true;

        } else {

            if (passwordLength > 0)
                getView().getIvPasswordImg().setEnabled(true);
            else
                getView().getIvPasswordImg().setEnabled(false);
            if (userLength > 0)
                getView().getIvPhoneImg().setEnabled(true);
            else
                getView().getIvPhoneImg().setEnabled(false);
            can = false;
        }
        return can;
    }

    public void login() {
        String username = getView().getEtPhone().getText().toString().trim();
        String password = getView().getEtPwd().getText().toString().trim();

        // The empty checks run before the dialog is shown, so an early return leaves no dialog
        // open.
        if (TextUtils.isEmpty(username)) {
            UIUtils.showToast(UIUtils.getString(R.string.username_not_empty));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            UIUtils.showToast(UIUtils.getString(R.string.password_not_empty));
            return;
        }
        mContext.showWaitingDialog(UIUtils.getString(R.string.please_wait));
        ApiRetrofit.getInstance().login(username, password).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginResponse -> {
                    int code = loginResponse.getStatus();
                    mContext.hideWaitingDialog();
                    if (code == 0) {
                        // Only role types "3" and "4" get in. Any other successful login shows a
                        // no-permission toast and saves nothing.
                        if ("3".equals(loginResponse.getData().getRoleType())
                                || "4".equals(loginResponse.getData().getRoleType())) {
                            // Saves the password, username, company id and company name to
                            // UserCache before this screen is left.
                            UserCache.save(password, username, loginResponse.getData().getCompanyId(),loginResponse.getData().getCompany());
                            mContext.jumpToActivityAndClearTask(MainActivity.class);
                            mContext.finish();
                            UIUtils.showToast("登录成功");
                            try {
                                // Registers the device after navigation. The response is ignored,
                                // and errors only pass through loginError. When no IMEI is
                                // available, the literal "moniqi" is sent instead, and the station
                                // id is whatever UserCache already holds.
                                ApiRetrofit.getInstance()
                                        .device(
                                                AppUtils.getAliCloudPushID(),
                                                ToolUtils.getImeiCode(MyApp.getContext()) == null
                                                        ? "moniqi"
                                                        : ToolUtils.getImeiCode(MyApp.getContext()),
                                                UserCache.getStationId(),
                                                AppUtils.getVersionName(MyApp.getContext()),
                                                Build.MODEL,  Build.MANUFACTURER,
                                                Build.VERSION.RELEASE
                                        )
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(statusResponse -> {
                                        }, this::loginError);
                            } catch (Exception e) {
                                // Catches exceptions thrown synchronously while the arguments are
                                // gathered, so they cannot break the already completed login.
                                e.printStackTrace();
                            }
                        } else {
                            UIUtils.showToast("没有权限");
                        }

                    } else {
                        UIUtils.showToast(loginResponse.getMessage());
                    }
                }, this::loginError);
    }

    /**
     * The checks run in order, and the first matching substring picks the toast; any other message
     * shows nothing. A null message makes contains throw, and the catch absorbs it so the log and
     * the dialog dismissal below still run.
     */
    private void loginError(Throwable throwable) {
        try {
            if (throwable.getLocalizedMessage().contains("resolve host")) {
                UIUtils.showToast("网络异常");
            } else if (throwable.getLocalizedMessage().contains("connect")) {
                UIUtils.showToast("服务器连接失败");
            } else if (throwable.getLocalizedMessage().contains("permission")) {
                UIUtils.showToast("请打开权限");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.sf(throwable.toString());
        mContext.hideWaitingDialog();
    }
}
