/*
 * Checks the add-driver form and sends it to the server, then closes the screen when the server
 * accepts it. addDriver reads five trimmed text fields and the sex buttons from the view, and it
 * sends nothing until every field is non-empty. The request runs on the io scheduler and its
 * result is handled on the main thread. The flag field allows only one request at a time; the
 * success callback and loadError both reset it. VehiclePlateKeyboard opens a plate keyboard that
 * writes into the view's car-number text view.
 */
package com.velnerio.tyystation.ui.presenter;

import android.text.TextUtils;

import com.github.yoojia.keyboard.OnKeyActionListener;
import com.github.yoojia.keyboard.VehiclePlateKeyboard;
import com.velnerio.tyystation.R;
import com.velnerio.tyystation.api.ApiRetrofit;
import com.velnerio.tyystation.ui.base.BaseActivity;
import com.velnerio.tyystation.ui.base.BasePresenter;
import com.velnerio.tyystation.ui.view.IAddDriverAtView;
import com.velnerio.tyystation.util.LogUtils;
import com.velnerio.tyystation.util.ToolUtils;
import com.velnerio.tyystation.util.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddDriverAtPresenter extends BasePresenter<IAddDriverAtView> {
    /**
     * Sent as the driver's sex: "1" for the men button, "2" for the woman button. It is read from
     * the checked button on each submit.
     */
    private String sex = "1";
    /**
     * True while no request is in flight. It is set false just before sending and set back to true
     * by the success callback and by loadError; while it is false, a submit only shows a
     * try-again-later toast.
     */
    private boolean flag = true;

    public AddDriverAtPresenter(BaseActivity context) {
        super(context);
    }

    public void addDriver() {
        // Fields are trimmed, so input made only of spaces counts as empty.
        final String phone = getView().getEtPhone().getText().toString().trim();
        final String carno = getView().getEtCarNo().getText().toString().trim();
        final String name = getView().getEtName().getText().toString().trim();
        final String age = getView().getEtAge().getText().toString().trim();
        final String driverid = getView().getEtDriverId().getText().toString().trim();
        // Fields are checked in the order phone, car number, name, age, licence number, and only
        // the first empty one gets a toast; for example, with the phone and name both blank, only
        // the phone prompt is shown.
        if (TextUtils.isEmpty(phone)) {
            UIUtils.showToast("请输入司机手机号");
        } else if (TextUtils.isEmpty(carno)) {
            UIUtils.showToast("请输入司机车牌号");
        } else if (TextUtils.isEmpty(name)) {
            UIUtils.showToast("请输入司机姓名");
        } else if (TextUtils.isEmpty(age)) {
            UIUtils.showToast("请输入司机年龄");
        } else if (TextUtils.isEmpty(driverid)) {
            UIUtils.showToast("请输入司机驾驶证号码");
        } else {

            // Any state other than the woman button being checked is sent as "1".
            sex = getView().getRbwoman().isChecked() ? "2" : "1";

            if (flag) {
                flag = false;
                // Every value is sent as the string read from the form, so age is not checked to
                // be numeric here.
                ApiRetrofit.getInstance().adddriver(phone, carno, name, age, sex, driverid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(status -> {
                            // Reset before the status is checked, so the user can submit again
                            // after either a rejection or a success.
                            flag = true;
                            mContext.hideWaitingDialog();
                            // Status 0 shows the success text and finishes the activity; any other
                            // status shows the server's own message and leaves the form open.
                            if (status.getStatus() == 0) {
                                UIUtils.showToast(UIUtils.getString(R.string.string_add_success));
                                mContext.finish();
                            } else
                                UIUtils.showToast(status.getMessage());
                        }, this::loadError);
            } else {
                UIUtils.showToast("请稍后再试");
            }
        }

    }

    /**
     * Error path for the request. It resets the flag so the form can be submitted again, and it
     * hides the waiting dialog.
     */
    private void loadError(Throwable throwable) {
        mContext.hideWaitingDialog();
        flag = true;
        try {
            LogUtils.e(throwable.getLocalizedMessage());
            // A message containing "resolve host" shows the network-error text; any other message
            // shows the login-failure text. If the message is null, contains() throws, the catch
            // swallows it and no toast appears, but the flag is already reset.
            UIUtils.showToast(throwable.getLocalizedMessage().contains("resolve host") ? "网络异常" : "登陆失败");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logs the full throwable, which includes its class name, even when the toast step failed.
        LogUtils.sf(throwable.toString());
        mContext.hideWaitingDialog();
    }

    /**
     * Each keystroke is mirrored into the car-number view by onProcess, and onFinish runs the
     * final validation.
     */
    public void VehiclePlateKeyboard() {
        VehiclePlateKeyboard keyboard = new VehiclePlateKeyboard(mContext, new OnKeyActionListener() {
            @Override
            public void onFinish(String s) {
                // An empty plate, or one that ToolUtils.isCorrectCarNum rejects, only gets a
                // toast; the text left by the last onProcess call stays in the view.
                if (!"".equals(s) && ToolUtils.isCorrectCarNum(s)) {
                    getView().getTvCarNubmer().setText(s);
                } else {
                    UIUtils.showToast("请输入正确的车牌号");
                }
            }

            @Override
            public void onProcess(String s) {
                getView().getTvCarNubmer().setText(s);
            }
        });
        // The keyboard is anchored to the root view of the window's decor view.
        keyboard.show(mContext.getWindow().getDecorView().getRootView());
    }
}
