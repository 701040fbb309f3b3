/*
 * Shows the station's own profile header and a set of entries that open other screens. onCreate
 * registers the fragment with EventBus, and init subscribes to a local broadcast. initData and
 * each broadcast ask MeFgPresenter to reload. onStationDetailEvent then caches the response and
 * fills the name, telephone and avatar views. The click listeners built in initListener read that
 * cached response, and onDestroy reverses both registrations.
 */
package com.velnerio.tyystation.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.lqr.optionitemview.OptionItemView;
import com.velnerio.tyystation.R;
import com.velnerio.tyystation.api.ApiRetrofit;
import com.velnerio.tyystation.manager.BroadcastManager;
import com.velnerio.tyystation.model.response.StationDetailInfoResponse;
import com.velnerio.tyystation.ui.activity.AccountInformationActivity;
import com.velnerio.tyystation.ui.activity.ChoiceModeMultipleActivity;
import com.velnerio.tyystation.ui.activity.EnterpriseQualificationCertificationActivity;
import com.velnerio.tyystation.ui.activity.InvoiceListActivity;
import com.velnerio.tyystation.ui.activity.MainActivity;
import com.velnerio.tyystation.ui.activity.SettingActivity;
import com.velnerio.tyystation.ui.activity.SiteDetailsActivity;
import com.velnerio.tyystation.ui.activity.TwoDimensionalCodeDisplayActivity;
import com.velnerio.tyystation.ui.base.BaseFragment;
import com.velnerio.tyystation.ui.presenter.MeFgPresenter;
import com.velnerio.tyystation.ui.view.IMeFgView;
import com.velnerio.tyystation.util.LogUtils;
import com.velnerio.tyystation.util.UIUtils;
import com.velnerio.tyystation.widget.CustomDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fragment for the station's own profile page. Profile fields come from a
 * StationDetailInfoResponse delivered over EventBus and cached in mStationDetail; the presenter is
 * asked to reload them on first data load and whenever the "change_info_for_me" broadcast arrives.
 */
public class MeFragment extends BaseFragment<IMeFgView, MeFgPresenter> implements IMeFgView {

    @Bind(R.id.ivQRCordCard)
    ImageView mIvQRCordCard;
    @Bind(R.id.llMyInfo)
    LinearLayout mLlMyInfo;
    @Bind(R.id.ivHeader)
    ImageView mIvHeader;
    @Bind(R.id.tvName)
    TextView mTvName;
    @Bind(R.id.tvAccount)
    TextView mTvAccount;
    @Bind(R.id.oivAlbum)
    OptionItemView mOivAlbum;
    @Bind(R.id.oivCollection)
    OptionItemView mOivCollection;
    @Bind(R.id.oivWallet)
    OptionItemView mOivWallet;
    @Bind(R.id.oivEmoji)
    OptionItemView mOivEmoji;
    @Bind(R.id.oivSetting)
    OptionItemView mOivSetting;
    @Bind(R.id.oivQyzgrz)
    OptionItemView mOivQyzgrz;
    @Bind(R.id.oivZnfwss)
    OptionItemView mOivZnfwss;
    @Bind(R.id.oivDriver)
    OptionItemView mOivDriver;
    @Bind(R.id.ll_Qrcode)
    LinearLayout ll_Qrcode;
    /**
     * Last profile received through onStationDetailEvent; stays null until the first event, and
     * the QR entry points do nothing while it is null.
     */
    private StationDetailInfoResponse mStationDetail;

    /**
     * Public no-argument constructor, which Android needs in order to recreate the fragment.
     */
    public MeFragment() {

    }

    @Override
    public void init() {
        // Paired with unregisterBR in onDestroy under the same action name.
        registerBR();
    }

    @Override
    public void initData() {
        // Only starts the load; the header views change later, in onStationDetailEvent.
        mPresenter.loadUserInfo();
    }

    @Override
    public void initView(View rootView) {

    }

    /**
     * Each listener casts the host to MainActivity, so hosting this fragment in any other activity
     * throws ClassCastException on the first tap.
     */
    @Override
    public void initListener() {
        // 我的信息
        mLlMyInfo.setOnClickListener((v) -> {
            ((MainActivity) getActivity()).jumpToActivityAndClearTop(SiteDetailsActivity.class);
        });
        // 设置
        mOivSetting.setOnClickListener((v) -> {
            ((MainActivity) getActivity()).jumpToActivityAndClearTop(SettingActivity.class);
        });
        //显示二维码
        ll_Qrcode.setOnClickListener(v -> {
            // Before the first response arrives there is nothing to pass on, so the tap is ignored
            // instead of dereferencing null.
            if (mStationDetail == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), TwoDimensionalCodeDisplayActivity.class);
            // These extra keys must match what TwoDimensionalCodeDisplayActivity reads. getData()
            // is assumed non-null once a response is cached.
            intent.putExtra("DescribeImg", mStationDetail.getData().getDescribeImg());
            intent.putExtra("UserName", mStationDetail.getData().getUserName());
            intent.putExtra("Telphone", mStationDetail.getData().getTelphone());
            intent.putExtra("Qrcode", mStationDetail.getData().getQrcode());
            intent.putExtra("CompanyId", mStationDetail.getData().getCompanyId());
            startActivity(intent);
        });

        mOivAlbum.setOnClickListener((v) -> {
            ((MainActivity) getActivity()).jumpToActivity(AccountInformationActivity.class);
        });
        // InvoiceListActivity serves four different lists here. The type string selects the list
        // and item_layout gives its row layout, so the two extras must change together.
        mOivCollection.setOnClickListener((v) -> {
            Intent intent = new Intent(getActivity(), InvoiceListActivity.class);
            intent.putExtra("type", "站点油气列表");
            intent.putExtra("item_layout", R.layout.item_oil_and_steam_information_list);
            startActivity(intent);
        });
        mOivWallet.setOnClickListener((v) -> {
            Intent intent = new Intent(getActivity(), InvoiceListActivity.class);
            intent.putExtra("type", "银行卡列表");
            intent.putExtra("item_layout", R.layout.item_bank_cards);
            startActivity(intent);
        });
        mOivQyzgrz.setOnClickListener((v) -> {
            ((MainActivity) getActivity()).jumpToActivity(EnterpriseQualificationCertificationActivity.class);
        });
        mOivZnfwss.setOnClickListener((v) -> {
            ((MainActivity) getActivity()).jumpToActivity(ChoiceModeMultipleActivity.class);
        });
        mOivDriver.setOnClickListener((v) -> {
            Intent intent = new Intent(getActivity(), InvoiceListActivity.class);
            intent.putExtra("type", "推荐司机列表");
            intent.putExtra("item_layout", R.layout.item_driver_list);
            startActivity(intent);
        });
        mOivEmoji.setOnClickListener((v) -> {
            Intent intent = new Intent(getActivity(), InvoiceListActivity.class);
            intent.putExtra("type", "发票列表");
            intent.putExtra("item_layout", R.layout.item_invoice_list);
            startActivity(intent);
        });
    }

    /**
     * 显示二维码卡片
     */
    private void showQRCard() {
        // Inflates a fresh card on every call, so these child views belong only to this card, even
        // where their ids match the fragment's bound fields such as ivHeader and tvName.
        View view = View.inflate(getActivity(), R.layout.include_qrcode_card, null);
        ImageView ivHeader = (ImageView) view.findViewById(R.id.ivHeader);
        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        ImageView ivCard = (ImageView) view.findViewById(R.id.ivCard);
        TextView tvTip = (TextView) view.findViewById(R.id.tvTip);
        tvTip.setText("扫一扫，向我付款");
        // With no cached profile, the card is inflated but never shown.
        if (mStationDetail != null) {
            Log.d("CrashHandler", "showQRCard: " + mStationDetail.getData().getQrcode());
            Glide.with(getActivity()).load("http://static.example/" + mStationDetail.getData().getDescribeImg()).centerCrop().into(ivHeader);
            tvName.setText(Html.fromHtml(mStationDetail.getData().getUserName() + "<br/> <br/><font color='#999999'>" + mStationDetail.getData().getTelphone() + "</font>"));

            // The literal is compared first, so a null qrcode does not throw. Null and empty both
            // fall to the else branch, which asks the server for a new code by company id.
            if (!"".equals(mStationDetail.getData().getQrcode()) && mStationDetail.getData().getQrcode() != null) {
                Glide.with(getActivity()).load("https://app.example/statics" + mStationDetail.getData().getQrcode()).centerCrop().into(ivCard);
            } else {
                // The request runs on the IO scheduler and its result arrives on the main thread,
                // because the callback loads images into views and shows toasts.
                ApiRetrofit.getInstance().refreshStationQRCode(mStationDetail.getData().getCompanyId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            // A false status leaves ivCard empty and only shows a toast; network
                            // or parse failures go to loadQRCardError instead.
                            if (response.getStatus()) {
                                Log.d("CrashHandler", "showQRCard: http://static.example/" + response.getData());
                                Glide.with(getActivity()).load("http://static.example/" + response.getData()).centerCrop().into(ivCard);
                            } else {
                                UIUtils.showToast("查询失败");
                            }
                        }, this::loadQRCardError);
            }


            // Shown at once, before any refreshed code arrives, so ivCard may fill in while the
            // dialog is already visible.
            CustomDialog dialog = new CustomDialog(getActivity(), 270, 360, view, R.style.MyDialog);
            dialog.show();
        }


    }

    /**
     * Only logs the message, leaving the card image empty with no user feedback.
     */
    private void loadQRCardError(Throwable throwable) {
        // 查询二维码信息失败
        LogUtils.sf(throwable.getLocalizedMessage());
    }

    /**
     * 注册广播
     */
    private void registerBR() {
        BroadcastManager.getInstance(getActivity()).register("change_info_for_me", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Repeats the load from initData whenever change_info_for_me is broadcast, so
                // profile edits made on other screens show up here.
                mPresenter.loadUserInfo();
            }
        });
    }

    private void unregisterBR() {
        BroadcastManager.getInstance(getActivity()).unregister("change_info_for_me");
    }

    @Override
    protected MeFgPresenter createPresenter() {
        // The presenter receives the host activity cast to MainActivity, so the fragment must be
        // attached to one when the presenter is created.
        return new MeFgPresenter((MainActivity) getActivity());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_me;
    }

    /**
     * This getter and the two below hand the bound header views to the presenter through
     * IMeFgView.
     */
    @Override
    public ImageView getIvHeader() {
        return mIvHeader;
    }

    @Override
    public TextView getTvName() {
        return mTvName;
    }

    @Override
    public TextView getTvAccount() {
        return mTvAccount;
    }

    /**
     * Reverses the broadcast registration from init and the EventBus registration from onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterBR();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if one subscriber is registered twice, so the check lets onCreate run
        // again on an instance that is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Delivered on the main thread because the handler writes to TextViews and starts a Glide
     * load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStationDetailEvent(StationDetailInfoResponse stationDetail) {
        mStationDetail = stationDetail;
        mTvName.setText(stationDetail.getData().getUserName());
        mTvAccount.setText(stationDetail.getData().getTelphone());
        // The avatar path is appended to a fixed base URL; a failed load shows default_icon
        // instead.
        Glide.with(getActivity()).load("http://static.example/" + stationDetail.getData().getDescribeImg()).error(R.drawable.default_icon).centerCrop().into(mIvHeader);
    }
}
