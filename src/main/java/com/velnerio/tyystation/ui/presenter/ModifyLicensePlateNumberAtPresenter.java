/*
 * Edits an order's licence plate through an on-screen plate keyboard and submits it. The keyboard
 * callbacks write into carNumber, and updateOrderCarNo sends it with the order number from the
 * activity's intent. The keyboard therefore has to produce a valid plate before submitting.
 */
package com.velnerio.tyystation.ui.presenter;

import android.text.TextUtils;

import com.github.yoojia.keyboard.OnKeyActionListener;
import com.github.yoojia.keyboard.VehiclePlateKeyboard;
import com.velnerio.tyystation.api.ApiRetrofit;
import com.velnerio.tyystation.ui.base.BaseActivity;
import com.velnerio.tyystation.ui.base.BasePresenter;
import com.velnerio.tyystation.ui.view.IModifyLicensePlateNumber;
import com.velnerio.tyystation.util.LogUtils;
import com.velnerio.tyystation.util.ToolUtils;
import com.velnerio.tyystation.util.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModifyLicensePlateNumberAtPresenter extends BasePresenter<IModifyLicensePlateNumber> {
    /**
     * Holds the last plate that passed validation. Empty means none yet, which updateOrderCarNo
     * rejects.
     */
    private String carNumber = "";

    public ModifyLicensePlateNumberAtPresenter(BaseActivity context) {
        super(context);
    }

    public void VehiclePlateKeyboard() {
        VehiclePlateKeyboard keyboard = new VehiclePlateKeyboard(mContext, new OnKeyActionListener() {
            @Override
            public void onProcess(String textResult) {
                // Echoes each keystroke to the view without validation, so the shown text can
                // differ from carNumber.
                getView().getOivCarNewNum().setRightText(textResult);
            }

            @Override
            public void onFinish(String textResult) {
                // A rejected plate only shows a toast, and carNumber keeps its earlier valid
                // value.
                if (!"".equals(textResult) && ToolUtils.isCorrectCarNum(textResult)) {
                    getView().getOivCarNewNum().setRightText(textResult);
                    carNumber = textResult;
                } else {
                    UIUtils.showToast("请输入正确的车牌号");
                }
            }

        });
        keyboard.show(mContext.getWindow().getDecorView()
                .getRootView());
    }

    public void updateOrderCarNo() {
        if (TextUtils.isEmpty(carNumber)) {
            UIUtils.showToast("车牌号不能为空");
            return;
        }
        // The order number comes from the "OrderNo" extra of the hosting activity's intent.
        ApiRetrofit
                .getInstance()
                .updateOrderCarNo(mContext.getIntent().getStringExtra("OrderNo"), carNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                            mContext.hideWaitingDialog();
                            // Only status 0 gives feedback and closes the screen; any other status
                            // does nothing visible.
                            if (status.getStatus() == 0) {
                                mContext.runOnUiThread(() -> {
                                    UIUtils.showToast("修改成功");
                                });
                                mContext.finish();
                            }
                        },
                        this::loadError);
    }

    /**
     * Logs the error and shows its raw localized message as a toast.
     */
    private void loadError(Throwable throwable) {
        LogUtils.sf(throwable.getLocalizedMessage());
        UIUtils.showToast(throwable.getLocalizedMessage());
    }
}
