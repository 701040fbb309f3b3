/*
 * Screen for adding a driver, where the activity holds only the bound views and hands all actions
 * to AddDriverAtPresenter. A tap on the car number view calls the presenter's
 * VehiclePlateKeyboard, and the OK button calls addDriver. The IAddDriverAtView getters give the
 * presenter access to the phone, name, age, driver number, car number and gender views.
 */
package com.velnerio.tyystation.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velnerio.tyystation.R;
import com.velnerio.tyystation.ui.base.BaseActivity;
import com.velnerio.tyystation.ui.presenter.AddDriverAtPresenter;
import com.velnerio.tyystation.ui.view.IAddDriverAtView;

/**
 * @description 信息（添加司机）
 */

public class AddingDriverActivity extends BaseActivity<IAddDriverAtView, AddDriverAtPresenter> implements IAddDriverAtView {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.tv_car_nubmer)
    TextView tvCarNubmer;
    @Bind(R.id.et_drive_number)
    EditText etDriveNumber;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_age)
    EditText etAge;
    @Bind(R.id.rb_men)
    RadioButton rbmen;
    @Bind(R.id.rb_woman)
    RadioButton rbwoman;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.btnOk)
    Button btnOk;


    @Override
    public void initListener() {
        setToolbarTitle_center("添加司机");
    }

    @Override
    protected AddDriverAtPresenter createPresenter() {
        // The presenter is created with this activity as its view. onViewClicked calls it through
        // mPresenter.
        return new AddDriverAtPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_driver;
    }

    /**
     * Only these two ids reach this handler, and each is passed straight to the presenter.
     */
    @OnClick({R.id.tv_car_nubmer, R.id.btnOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_car_nubmer:
                mPresenter.VehiclePlateKeyboard();
                break;
            case R.id.btnOk:
                mPresenter.addDriver();
                break;
        }
    }

    @Override
    public EditText getEtPhone() {
        return etPhone;
    }

    /**
     * getEtCarNo and getTvCarNubmer both return the same tvCarNubmer view, a TextView rather than
     * an EditText.
     */
    @Override
    public TextView getEtCarNo() {
        return tvCarNubmer;
    }

    @Override
    public EditText getEtName() {
        return etName;
    }

    @Override
    public EditText getEtAge() {
        return etAge;
    }

    /**
     * The driver id is read from the etDriveNumber field.
     */
    @Override
    public EditText getEtDriverId() {
        return etDriveNumber;
    }

    @Override
    public TextView getTvCarNubmer() {
        return tvCarNubmer;
    }

    @Override
    public RadioButton getRbmen() {
        return rbmen;
    }

    @Override
    public RadioButton getRbwoman() {
        return rbwoman;
    }

    /**
     * The group is exposed alongside both of its buttons, so a caller can read the gender choice
     * from either.
     */
    @Override
    public RadioGroup getRadioGroup() {
        return radioGroup;
    }
}
