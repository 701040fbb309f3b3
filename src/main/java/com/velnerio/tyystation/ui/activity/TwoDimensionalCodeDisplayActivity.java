/*
 * Shows the station's QR code card. initView fetches the station details with the cached token on
 * the IO scheduler and handles the reply on the main thread. The reply fills the header image, the
 * name and phone text and the QR image. When the reply has no stored code, it asks the server to
 * generate one using the company id from that same reply. The fields imgUul and CompanyId carry
 * state between these steps: the detail reply sets both, a refresh replaces imgUul, and the save
 * button reads it. Tapping the card regenerates the code; tapping the toolbar area saves it, at
 * most once per two seconds.
 */
package com.velnerio.tyystation.ui.activity;

import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.lqr.ninegridimageview.LQRNineGridImageView;
import com.velnerio.tyystation.R;
import com.velnerio.tyystation.api.ApiRetrofit;
import com.velnerio.tyystation.model.cache.UserCache;
import com.velnerio.tyystation.ui.base.BaseActivity;
import com.velnerio.tyystation.ui.base.BasePresenter;
import com.velnerio.tyystation.util.LogUtils;
import com.velnerio.tyystation.util.SavePicByUrlUtils;
import com.velnerio.tyystation.util.UIUtils;
import com.zhy.autolayout.AutoLinearLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 二维码页面
 */

public class TwoDimensionalCodeDisplayActivity extends BaseActivity  {

    @Bind(R.id.ivHeader)
    ImageView ivHeader;

    @Bind(R.id.ngiv)
    LQRNineGridImageView ngiv;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.ivGender)
    ImageView ivGender;
    @Bind(R.id.ivCard)
    ImageView ivCard;
    @Bind(R.id.tvTip)
    TextView tvTip;
    @Bind(R.id.tvTip2)
    TextView tvTip2;
    @Bind(R.id.llToolbarAddFriend)
    AutoLinearLayout llToolbarAddFriend;

    /**
     * Relative path of the current QR image, appended to the static host when loading or saving;
     * stays empty until the detail or refresh reply arrives.
     */
    private String imgUul="";
    /**
     * Taken from the detail reply; refreshQrCode does nothing while it is still empty.
     */
    private String CompanyId="";



    /**
     * Time in milliseconds of the last save that passed the throttle; starting at 0 lets the first
     * tap through.
     */
    long  firstTime = 0;
    @Override
    protected BasePresenter createPresenter() {
        // No presenter; the API is called directly from this activity.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_qr_code_card;
    }

    @Override
    public void initView() {
        super.initView();

        setToolbarTitle_center("我的二维码");


        ApiRetrofit.getInstance().getStationDetailInfo(UserCache.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((stationDetailInfoResponse -> {

                    hideWaitingDialog();

                    // The detail reply uses 0 for success, while the refresh reply below uses a
                    // boolean status.
                    if(stationDetailInfoResponse.getStatus()==0){
                        LogUtils.sf("站点详细信息:" + stationDetailInfoResponse.getData().getAddress());

                        // Types 1 to 3 fall through into default, so every station type takes the
                        // same branch.
                        switch (stationDetailInfoResponse.getData().getStationType()){
                            case "1":
                            case "2":
                            case "3":

                            default:
                                imgUul = stationDetailInfoResponse.getData().getQrcode();
                                CompanyId= stationDetailInfoResponse.getData().getCompanyId();
                                Glide.with(this).load("http://static.station-app.example/"+stationDetailInfoResponse.getData().getDescribeImg()).centerCrop().into(ivHeader);
                                tvName.setText(Html.fromHtml(stationDetailInfoResponse.getData().getUserName() + "<br/> <br/><font color='#999999'>" + stationDetailInfoResponse.getData().getTelphone() + "</font>"));
                                // A null or empty code triggers a server refresh, which works here
                                // because CompanyId was assigned two lines above.
                                if(!"".equals(stationDetailInfoResponse.getData().getQrcode())&&stationDetailInfoResponse.getData().getQrcode()!=null){
                                    Log.d("CrashHandler","initView: http://static.station-app.example/"+stationDetailInfoResponse.getData().getQrcode());
                                    Glide.with(this).load("http://static.station-app.example/"+stationDetailInfoResponse.getData().getQrcode()).centerCrop().into(ivCard);

                                }else {
                                    refreshQrCode();
                                }
                                break;
                        }
                    }else {
                        UIUtils.showToast("查询失败");
                    }


                }),this::loadError);



        llToolbarAddFriend.setOnClickListener((View v) -> {
            // The save runs on a new thread so the image download stays off the main thread.
            new Thread(){
                @Override
                public void run() {
                    long secondTime = System.currentTimeMillis();
                    // Example: taps at 1000 ms and 2500 ms are 1500 ms apart, so the second is
                    // ignored; a tap at 3200 ms passes. firstTime moves only when a tap passes,
                    // including one that shows the failure toast.
                    if (secondTime - firstTime > 2 * 1000){
                        if(!"".equals(imgUul)){
                            SavePicByUrlUtils.getBitmap(TwoDimensionalCodeDisplayActivity.this, "http://static.station-app.example/"+imgUul);
                        }else {
                            UIUtils.showToast("保存失败");
                        }
                        firstTime = System.currentTimeMillis();
                    }
                }
            }.start();
        });

        // Tapping the code asks the server for a new one instead of reloading the old one.
        ivCard.setOnClickListener(v -> refreshQrCode());


    }

    /**
     * Failure of the detail request: hides the waiting dialog and reports the failed query.
     */
    private void loadError(Throwable t) {
        t.printStackTrace();
        hideWaitingDialog();
        UIUtils.showToast("查询失败");
    }
    /**
     * Failure of a refresh request is only logged, so the user sees no message.
     */
    private void loadQRCardError(Throwable t){
        t.printStackTrace();
    }
    /**
     * Skipped silently while CompanyId is empty, for example when the card is tapped before the
     * detail reply arrives.
     */
    private void refreshQrCode() {
        if(!"".equals(CompanyId)) {
            ApiRetrofit.getInstance().refreshStationQRCode(CompanyId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((response) -> {
                        if (response.getStatus()) {
                            Log.d("CrashHandler", "showQRCard: http://static.station-app.example/" + response.getData());
                            // Updating the path means a later save downloads the new code, not the
                            // old one.
                            imgUul=response.getData();
                            Glide.with(this).load("http://static.station-app.example/" + response.getData()).centerCrop().into(ivCard);
                        } else {
                            UIUtils.showToast("查询失败");
                        }
                    }, this::loadQRCardError);
        }
    }



}
