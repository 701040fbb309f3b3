/*
 * Lets the user replace a vehicle's plate number. initListener puts the current plate, taken from
 * the "CarNo" extra, on the old-plate row. Taps on the new-plate row and the confirm button are
 * forwarded to ModifyLicensePlateNumberAtPresenter, which receives this activity as its view. The
 * two getters expose the bound rows to that presenter through IModifyLicensePlateNumber.
 */
package com.velnerio.tyystation.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.lqr.optionitemview.OptionItemView;
import com.velnerio.tyystation.R;
import com.velnerio.tyystation.ui.base.BaseActivity;
import com.velnerio.tyystation.ui.presenter.ModifyLicensePlateNumberAtPresenter;
import com.velnerio.tyystation.ui.view.IModifyLicensePlateNumber;

public class ModifyLicensePlateNumberActivity extends BaseActivity<IModifyLicensePlateNumber, ModifyLicensePlateNumberAtPresenter> implements IModifyLicensePlateNumber {


    @Bind(R.id.oiv_car_old_num)
    OptionItemView oivCarOldNum;
    @Bind(R.id.oiv_car_new_num)
    OptionItemView oivCarNewNum;
    @Bind(R.id.btnOk)
    Button btnOk;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_modify_license_plate_number;
    }

    @Override
    public void initListener() {
        setToolbarTitle_center("修改车牌号");
        // Without a CarNo extra, null is passed to setRightText.
        oivCarOldNum.setRightText(getIntent().getStringExtra("CarNo"));
    }

    @Override
    protected ModifyLicensePlateNumberAtPresenter createPresenter() {
        return new ModifyLicensePlateNumberAtPresenter(this);
    }

    @OnClick({R.id.oiv_car_new_num, R.id.btnOk})
    public void onViewClicked(View view) {
        // Any other id matches neither case and is ignored; only the two ids named in @OnClick
        // reach here.
        switch (view.getId()) {
            case R.id.oiv_car_new_num:
                mPresenter.VehiclePlateKeyboard();
                break;
            case R.id.btnOk:
                mPresenter.updateOrderCarNo();
                break;
        }
    }

    @Override
    public OptionItemView getOivCarNewNum() {
        return oivCarNewNum;
    }

    @Override
    public OptionItemView getOivCarOldNum() {
        return oivCarOldNum;
    }
}
