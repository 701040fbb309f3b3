/*
 * Shows one station's details, fetched with the cached login token, and lets the user switch the
 * station's operating state. initListener sets the title, starts the details request and registers
 * the radio-group listener. The details callback fills the views and checks the radio button that
 * matches the loaded state; the listener sends each user change to the server. The two share the
 * showingState flag so that showing the loaded state does not send it back. Both requests report
 * failures through loadError, which hides the waiting dialog and logs the message.
 */
package com.velnerio.tyystation.ui.activity;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.velnerio.tyystation.R;
import com.velnerio.tyystation.api.ApiRetrofit;
import com.velnerio.tyystation.model.cache.UserCache;
import com.velnerio.tyystation.ui.base.BaseActivity;
import com.velnerio.tyystation.ui.base.BasePresenter;
import com.velnerio.tyystation.util.LogUtils;
import com.velnerio.tyystation.util.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 站点详细信息
 */
public class SiteDetailsActivity extends BaseActivity {

    @Bind(R.id.tv_stationType)
    TextView tvStationType;
    @Bind(R.id.tv_stationName)
    TextView tvStationName;
    @Bind(R.id.tv_contacts)
    TextView tvContacts;
    @Bind(R.id.tv_telphone)
    TextView tvTelphone;
    @Bind(R.id.tv_mobile)
    TextView tvMobile;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.iv_describeImg)
    ImageView ivDescribeImg;
    @Bind(R.id.rb_yes)
    RadioButton rbYes;
    @Bind(R.id.rb_no)
    RadioButton rbNo;
    @Bind(R.id.radioGroupOperatingState)
    RadioGroup radioGroupOperatingState;

    /**
     * The screen uses no presenter; its network calls are made directly in initListener.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * True while the loaded state is being shown, so showing it sends nothing.
     */
    private boolean showingState;

    @Override
    public void initListener() {
        setToolbarTitle_center("站点详细信息");
        // The request runs on the IO scheduler, and the result comes back on the main thread
        // because the callback writes to views.
        ApiRetrofit.getInstance()
                .getStationDetailInfo(UserCache.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stationDetailInfoResponse -> {
                    // The dialog is hidden before the status is checked, so it closes even when
                    // the server reports a failure.
                    hideWaitingDialog();
                    // Only status 0 fills the screen; any other status leaves the views as they
                    // are and shows no message.
                    if (stationDetailInfoResponse.getStatus() == 0) {
                        LogUtils.sf("站点详细信息:" + stationDetailInfoResponse.getData().getAddress());
                        String stationType;
                        // Station type codes "1", "2" and "3" map to the three labels below; any
                        // other code, for example "4", shows an empty type field.
                        switch (stationDetailInfoResponse.getData().getStationType()) {
                            case "1":
                                stationType = "加油站";
                                break;
                            case "2":
                                stationType = "加气站";
                                break;
                            case "3":
                                stationType = "汽修汽配";
                                break;
                            default:
                                stationType = "";
                                break;
                        }
                        tvStationType.setText(stationType);
                        tvStationName.setText(stationDetailInfoResponse.getData().getStationName());
                        tvContacts.setText(stationDetailInfoResponse.getData().getContacts());
                        tvTelphone.setText(stationDetailInfoResponse.getData().getTelphone());
                        tvMobile.setText(stationDetailInfoResponse.getData().getMobile());
                        tvAddress.setText(stationDetailInfoResponse.getData().getAddress());
                        // The image address is a fixed base with the returned describeImg
                        // appended. If loading fails, the default site photo is shown instead, and
                        // the image is center-cropped to fill the view.
                        Glide.with(SiteDetailsActivity.this).load("http://statics.example/" + stationDetailInfoResponse.getData().getDescribeImg())
                                .error(R.drawable.default_site_photo)
                                .centerCrop()
                                .into(ivDescribeImg);
                        // The company id from this response is stored in UserCache as the station
                        // id, which other screens can read back through UserCache.getStationId.
                        UserCache.setStationId(stationDetailInfoResponse.getData().getCompanyId());

                        // Any status other than "1" checks rbNo. The change listener is already
                        // registered by the time this callback runs; showingState keeps it from
                        // sending the loaded state back.
                        showingState = true;
                        if ("1".equals(stationDetailInfoResponse.getData().getStationStatus())) {
                            rbYes.setChecked(true);
                        } else {
                            rbNo.setChecked(true);
                        }
                        showingState = false;

                    }
                }, this::loadError);

        // This runs for every check change in the group, including ones made in code. Those made
        // while showingState is true are ignored.
        radioGroupOperatingState.setOnCheckedChangeListener((group, checkedId) -> {
            if (showingState) {
                return;
            }
            // If checkedId matches neither button, state stays empty and the request is still sent
            // with "".
            String state = "";
            // The yes button sends "1" and the no button sends "2"; the loaded state, by contrast,
            // treats any value other than "1" as no.
            if (rbYes.getId() == checkedId) {
                state = "1";
            }
            if (rbNo.getId() == checkedId) {
                state = "2";
            }

            // Each accepted change sends one request. A status of 0 shows the success toast, and
            // any other status shows the failure toast.
            ApiRetrofit.getInstance()
                    .changeStationBusinessState(state)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(statusResponse -> {
                        hideWaitingDialog();
                        if (statusResponse.getStatus() == 0) {
                            UIUtils.showToast("修改成功");
                        } else {
                            UIUtils.showToast("修改失败");
                        }
                    }, this::loadError);


        });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_site_details;
    }

    /**
     * Shared error handler for both requests: it closes the waiting dialog so it does not stay
     * open, then logs the throwable's message.
     */
    private void loadError(Throwable throwable) {
        hideWaitingDialog();
        LogUtils.sf(throwable.getLocalizedMessage());
    }
}
