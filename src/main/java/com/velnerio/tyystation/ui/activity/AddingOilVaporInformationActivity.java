/*
 * A form for adding or editing one fuel entry of a station: fuel type, fuel detail, price and a
 * yes/no status. The intent extra "type" picks the mode. In "update" mode the type and detail
 * labels are locked and filled from extras. Otherwise the user picks a type, then a detail, from
 * two dialogs whose items come from the common lookup call: the type list loads in initListener
 * and the detail list loads once a type is picked. updatefuelinfo checks the input and sends it to
 * updatefuelinfo or addStationFuel, and the flag field blocks a second submit while one is in
 * flight.
 */
package com.velnerio.tyystation.ui.activity;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velnerio.tyystation.R;
import com.velnerio.tyystation.api.ApiRetrofit;
import com.velnerio.tyystation.ui.base.BaseActivity;
import com.velnerio.tyystation.ui.base.BasePresenter;
import com.velnerio.tyystation.util.CashierInputFilter;
import com.velnerio.tyystation.util.LogUtils;
import com.velnerio.tyystation.util.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddingOilVaporInformationActivity extends BaseActivity {
    @Bind(R.id.tv_fueltype)
    TextView tvFueltype;
    @Bind(R.id.tv_fuelInfo)
    TextView tvFuelInfo;
    @Bind(R.id.et_price)
    EditText etPrice;
    @Bind(R.id.rb_yes)
    RadioButton rbYes;
    @Bind(R.id.rb_no)
    RadioButton rbNo;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.btnOk)
    Button btnOk;
    /**
     * Key and label of the chosen fuel type, taken from the same index of key and value.
     */
    private String mKey;
    private String mValue;
    /**
     * Key and label of the chosen fuel detail; both are cleared whenever a new type is picked.
     */
    private String mKey2;
    private String mValue2;
    /**
     * Parallel arrays from the type lookup: value[i] is the label shown in the dialog and key[i]
     * is its code. They stay null until the lookup answers with status 0.
     */
    private String[] key;
    private String[] value;
    /**
     * Parallel arrays for the detail list of the chosen type, filled the same way.
     */
    private String[] key2;
    private String[] value2;
    private String fuelStatus = "";
    /**
     * True when no submit request is pending. It is cleared just before a request is sent and set
     * back on its success or in loadError.
     */
    private boolean flag = true;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; this activity makes its network calls itself.
        return null;
    }

    @Override
    public void initListener() {
        CashierInputFilter[] inputFilter = {new CashierInputFilter()};
        // setFilters replaces any filters the field had, so CashierInputFilter is the only one on
        // the price input.
        etPrice.setFilters(inputFilter);
        // In update mode the type and detail cannot change. The labels are disabled, greyed out
        // and lose their drawables, so they no longer look tappable.
        if ("update".equals(getIntent().getStringExtra("type"))){
            tvFueltype.setEnabled(false);
            tvFueltype.setTextColor(getResources().getColor(R.color.black3));
            tvFueltype.setCompoundDrawables(null,null,null,null);
            tvFuelInfo.setEnabled(false);
            tvFuelInfo.setTextColor(getResources().getColor(R.color.black3));
            tvFuelInfo.setCompoundDrawables(null,null,null,null);
            setToolbarTitle_center("修改油气信息");
            String fualDetail = getIntent().getStringExtra("FuelDetail");
            // FuelDetail holds the two labels joined by "|". split takes a regex, hence the
            // escaped pipe: "A|B" gives ["A", "B"].
            String[] split = fualDetail.split("\\|");
            tvFueltype.setText(split[0]);
            tvFuelInfo.setText(split[1]);
            etPrice.setText(getIntent().getStringExtra("FuelPrice"));
            // Puts the cursor after the last character of the prefilled price.
            etPrice.setSelection(getIntent().getStringExtra("FuelPrice").length());
            // A status of "1" checks yes, and any other value, null included, checks no. The
            // group's listener is attached after this, so fuelStatus stays "" and updatefuelinfo
            // falls back to the FuelStatus extra.
            if ("1".equals(getIntent().getStringExtra("FuelStatus"))){
                rbYes.setChecked(true);
            }else {
                rbNo.setChecked(true);
            }
        }else {
            setToolbarTitle_center("添加油气信息");
        }
        // fuelStatus stays "" until the user touches the group. Status "1" means yes and "2"
        // means no.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (rbYes.getId() == checkedId) {
                fuelStatus = "1";
            }
            if (rbNo.getId() == checkedId) {
                fuelStatus = "2";
            }
        });

        // Loads the fuel type list for the first dialog. On a non-zero status the arrays keep
        // their old values.
        ApiRetrofit.getInstance().common("type", "fueltype")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(common -> {
                    hideWaitingDialog();
                    if (common.getStatus() == 0) {
                        value = new String[common.getData().size()];
                        key = new String[common.getData().size()];
                        for (int i = 0; i < common.getData().size(); i++) {
                            value[i] = common.getData().get(i).getValue();
                            key[i] = common.getData().get(i).getKey();
                        }
                    }
                }, throwable -> loadError(throwable));
    }

    /**
     * This resets flag so a failed request does not block the next submit, and tells the user.
     */
    private void loadError(Throwable throwable) {
        flag = true;
        hideWaitingDialog();
        // All four requests in this class send their errors here, so a failed list lookup shows
        // the same message as a failed save.
        UIUtils.showToast(UIUtils.getString(R.string.change_fail));
        throwable.printStackTrace();
        LogUtils.sf(throwable.getLocalizedMessage());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_adding_oil_vapor_information;
    }

    @OnClick({R.id.tv_fueltype, R.id.tv_fuelInfo, R.id.btnOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fueltype:
                showListDialog(1);
                break;
            case R.id.tv_fuelInfo:
                // The detail list depends on the chosen type's key, so it is refused until a type
                // has been picked.
                if (TextUtils.isEmpty(mKey)) {
                    UIUtils.showToast("请先选择燃料类型");
                    break;
                }
                showListDialog(2);
                break;
            case R.id.btnOk:
                updatefuelinfo();
                break;
        }
    }

    private void updatefuelinfo() {
        // The price is trimmed first, so input made only of spaces counts as empty.
        String inputPrice = etPrice.getText().toString().trim();
        if (TextUtils.isEmpty(inputPrice)) {
            UIUtils.showToast("请输入价格");
            return;
        }

        // Only add mode checks the selections; update mode takes type and detail from the extras
        // below.
        if ("add".equals(getIntent().getStringExtra("type"))){
            if (TextUtils.isEmpty(mKey)){
                UIUtils.showToast("请选择燃料类型");
                return;
            }else if (TextUtils.isEmpty(mKey2)){
                UIUtils.showToast("请选择燃料详情");
                return;
            }else if (TextUtils.isEmpty(fuelStatus)){
                UIUtils.showToast("燃料存续状态");
                return;
            }
        }

        // The keys and the labels are each joined with "|". Keys "k1" and "k2" give "k1|k2", the
        // same shape that update mode splits FuelDetail on.
        String fuelType = mKey + "|" + mKey2;
        String fuelDetail = mValue + "|" + mValue2;

        if ("update".equals(getIntent().getStringExtra("type"))){
            // In update mode the original extras replace the joined strings, so type and detail go
            // to the server unchanged. Only price and status can differ.
            fuelType = getIntent().getStringExtra("FuelType");
            fuelDetail = getIntent().getStringExtra("FuelDetail");
            if ("".equals(fuelStatus))
                fuelStatus = getIntent().getStringExtra("FuelStatus");
        }

        // A pending request leaves flag false, and a repeated submit only shows a try-later
        // message.
        if (flag) {
            flag = false;
            if ("update".equals(getIntent().getStringExtra("type"))){
                ApiRetrofit.getInstance().updatefuelinfo(fuelType, fuelDetail, inputPrice, fuelStatus)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(status -> {
                            // flag is reset before the result is read, so a request the server
                            // rejects can be sent again. Only status 0 closes the screen;
                            // otherwise the server's message is shown.
                            flag = true;
                            hideWaitingDialog();
                            if (status.getStatus() == 0) {
                                UIUtils.showToast("更新成功");
                                finish();
                            } else {
                                UIUtils.showToast(status.getMessage());
                            }
                        }, throwable -> loadError(throwable));
            }else {
                // Add mode follows the same path against addStationFuel.
                ApiRetrofit.getInstance().addStationFuel(fuelType, fuelDetail, inputPrice, fuelStatus)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(status -> {
                            flag = true;
                            hideWaitingDialog();
                            if (status.getStatus() == 0) {
                                UIUtils.showToast("添加成功");
                                finish();
                            } else {
                                UIUtils.showToast(status.getMessage());
                            }
                        }, throwable -> loadError(throwable));
            }

        } else {
            UIUtils.showToast("请稍后再试");
        }
    }

    /**
     * Level 1 opens the type list and anything else opens the detail list.
     */
    private void showListDialog(int level) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Both levels use this same title.
        builder.setTitle("请选择燃料类型:");
        if (level == 1) {
            // which is the tapped index and selects from the value and key arrays together.
            builder.setItems(value, (dialog, which) -> {
                // Picking a new type resets the detail, which belongs to the old type.
                tvFuelInfo.setText("请选择");
                mKey2 = null;
                mValue2 = null;
                tvFueltype.setText(value[which]);
                mKey = key[which];
                mValue = value[which];
                // Fetches the detail list for the newly chosen type key and refills key2 and
                // value2 when the answer has status 0.
                ApiRetrofit.getInstance().common("type", mKey)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(common -> {
                            hideWaitingDialog();
                            if (common.getStatus() == 0) {
                                value2 = new String[common.getData().size()];
                                key2 = new String[common.getData().size()];
                                for (int i = 0; i < common.getData().size(); i++) {
                                    value2[i] = common.getData().get(i).getValue();
                                    key2[i] = common.getData().get(i).getKey();
                                }

                            }
                        }, throwable -> loadError(throwable));
            });
        } else {
            builder.setItems(value2, (dialog, which) -> {
                // The detail label and its key come from the same index of value2 and key2.
                tvFuelInfo.setText(value2[which]);
                mKey2 = key2[which];
                mValue2 = value2[which];
            });
        }
        // Back or a tap outside closes the dialog and leaves the current selection unchanged.
        builder.setCancelable(true);
        builder.show();
    }

}
