/*
 * Drives the home screen: the order list, the ad banner, pull-to-refresh, the collection menu, and
 * the dialogs for revoking an order or viewing a revoked one. getConversations is the entry point.
 * It fetches the station type when none is cached, then processLogic wires the view's widgets and
 * loadData fills the list. Every request runs on the io scheduler and replies on the main thread,
 * where it updates the view from getView(). Order loads and the banner load write to the same
 * tv_temp text, and any order-load failure goes through loadError, which also reloads the banner.
 */
package com.velnerio.tyystation.ui.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.velnerio.tyystation.R;
import com.velnerio.tyystation.api.ApiRetrofit;
import com.velnerio.tyystation.model.cache.UserCache;
import com.velnerio.tyystation.model.exception.ServerException;
import com.velnerio.tyystation.model.response.BannerResponse;
import com.velnerio.tyystation.model.response.ConsumeOrderListResponse;
import com.velnerio.tyystation.ui.activity.ModifyLicensePlateNumberActivity;
import com.velnerio.tyystation.ui.activity.ReceivablesActivity;
import com.velnerio.tyystation.ui.activity.TwoDimensionalCodeDisplayActivity;
import com.velnerio.tyystation.ui.activity.WebViewActivity;
import com.velnerio.tyystation.ui.adapter.NormalAdapterViewAdapter;
import com.velnerio.tyystation.ui.base.BaseActivity;
import com.velnerio.tyystation.ui.base.BasePresenter;
import com.velnerio.tyystation.ui.view.IRecentMessageFgView;
import com.velnerio.tyystation.util.LogUtils;
import com.velnerio.tyystation.util.NetUtils;
import com.velnerio.tyystation.util.TimeUtils;
import com.velnerio.tyystation.util.UIUtils;
import com.velnerio.tyystation.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//首页
public class RecentMessageFgPresenter extends BasePresenter<IRecentMessageFgView>
        implements BGARefreshLayout.BGARefreshLayoutDelegate, BGABanner.Delegate<CardView, BannerResponse>, BGABanner.Adapter<CardView, BannerResponse> {
    /**
     * Reset to zero by loadData, and mNewPageNumber is incremented on each pull-down. The request
     * calls in this class never pass them.
     */
    private int mNewPageNumber = 0;
    private int mMorePageNumber = 0;

    private NormalAdapterViewAdapter mAdapter;
    private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;

    /**
     * Parallel to tipList. Both are rebuilt by getAdList on each banner reply and handed to the
     * banner together, so entry i and caption i belong to the same ad.
     */
    private ArrayList<BannerResponse> bannerResponse;
    private ArrayList<String> tipList;
    /**
     * True from the start of a pull-down refresh until its reply or loadError arrives.
     */
    private boolean isToResh = true;
    /**
     * Shared by both dialog builders. Each cancel, close, success or error handler dismisses
     * whatever dialog the field holds when it runs.
     */
    private CustomDialog mRevokeDialog;

    public RecentMessageFgPresenter(BaseActivity context) {
        super(context);
    }

    /**
     * Left empty because processLogic gives the banner a separate anonymous adapter. That adapter
     * does the image loading, and this method is never set as the banner's adapter.
     */
    @Override
    public void fillBannerItem(BGABanner banner, CardView itemView, @Nullable BannerResponse model, int position) {
    }

    /**
     * Every banner item opens the same fixed page. The clicked model and position are ignored, and
     * the address is passed under the "url" extra.
     */
    @Override
    public void onBannerItemClick(BGABanner banner, CardView itemView, @Nullable BannerResponse model, int position) {

        Intent mIntent = new Intent(mContext, WebViewActivity.class);
        mIntent.putExtra("url", "https://www.baidu.com");
        mContext.jumpToActivity(mIntent);
    }

    /**
     * 未缓存站点类型时先获取站点信息，再初始化并加载列表
     */
    public void getConversations() {

        // An empty cached station type means none has been saved yet. One detail request fills the
        // cache before the list is set up, because processLogic and loadData both read the type.
        if ("".equals(UserCache.getStationType())) {
            ApiRetrofit.getInstance().getStationDetailInfo(UserCache.getToken())
                    .subscribeOn(Schedulers.io())                //请求在新的线程中执行
                    .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程更显UI
                    .subscribe(stationDetailInfoResponse -> {
                                mContext.hideWaitingDialog();
                                // Only status 0 counts as success. Any other status just shows a
                                // toast, leaving the list unwired and unloaded. A thrown error
                                // goes to loadError instead.
                                if (stationDetailInfoResponse.getStatus() == 0) {
                                    LogUtils.sf("站点详细信息:" +
                                            stationDetailInfoResponse.getData().getAddress());
                                    UserCache.saveStationType(stationDetailInfoResponse.getData().getStationType());
                                    processLogic();
                                    loadData();
                                } else {
                                    UIUtils.showToast("为获取到站点信息");
                                }
                            }
                            , this::loadError);
        } else {
            processLogic();
            loadData();
        }
    }

    /**
     * Runs on each getConversations call. The adapter and the banner and menu listeners are
     * rebuilt every time, but the refresh view holder is created only on the first call. It ends
     * with the banner request and by attaching the new adapter to the list.
     */
    private void processLogic() {
        getView().getBGARefreshLayout().setDelegate(this);

        getView().getBGARefreshLayout().setIsShowLoadingMoreView(true);

        // The cached station type picks the row layout and the adapter label. For "3" it uses the
        // consumption-record layout, and for any other value, including empty, it uses the
        // main-list layout.
        if ("3".equals(UserCache.getStationType())) {
            mAdapter = new NormalAdapterViewAdapter(R.layout.item_records_of_consumption, mContext, "收款记录");
        } else {
            mAdapter = new NormalAdapterViewAdapter(R.layout.item_main_list, mContext, "首页");
        }

        //触发子控件
        mAdapter.setOnItemChildClickListener((parent, childView, position) -> {
            // Either car-number view opens plate editing. Any other clickable child in the row
            // leads to one of the two revoke dialogs.
            if (childView.getId() == R.id.tv_car_nubmer || childView.getId() == R.id.tv_carNo) {
                Intent mIntent = new Intent(mContext, ModifyLicensePlateNumberActivity.class);
                // The same position indexes both the adapter's list and that entry's data list.
                // For row 2 this reads getItem(2).getData().get(2).
                mIntent.putExtra("OrderNo", mAdapter.getItem(position).getData().get(position).getOrderNo());
                mIntent.putExtra("CarNo", mAdapter.getItem(position).getData().get(position).getCarNo());
                mContext.startActivity(mIntent);
            } else {
                try {
                    // The boolean compares the entry's current time with the order's pay time
                    // through TimeUtils. Anything it throws, such as on an unparsable time, ends
                    // in the catch below and no dialog opens.
                    boolean distanceDays = TimeUtils.getDistanceDays(mAdapter.getData().get(position).getCurrentTime(), mAdapter.getData().get(position).getData().get(position).getPayTime());
                    // The non-short-circuit & evaluates both sides. The revoke-with-reason dialog
                    // opens only when the status string is "3" and distanceDays is true. Every
                    // other combination opens the read-only revoke details dialog.
                    if (mAdapter.getData().get(position).getData().get(position).getOrderStatus().equals("3") & distanceDays) {
                        revokeConsumeOrderDialog("撤销理由", "请填写撤销理由", mAdapter.getData().get(position).getData().get(position).getOrderNo());
                    } else {
                        getConsumeRevokeOrderDialog(mAdapter.getData().get(position).getData().get(position).getOrderNo());
                    }
                } catch (Exception e) {
                    // Swallows parse and index failures, so a bad row only logs a stack trace.
                    e.printStackTrace();
                }
            }
        });

        //美团样式
        if (meiTuanRefreshViewHolder == null) {
            // Created only once per presenter, so later processLogic calls reuse the holder
            // already attached to the refresh layout.
            meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(mContext, true);
            meiTuanRefreshViewHolder.setPullDownImageResource(R.drawable.animation_refresh_01);
            meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
            meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);

            // 设置整个加载更多控件的背景颜色资源 id
            meiTuanRefreshViewHolder.setLoadMoreBackgroundColorRes(R.color.transparent);
            // 设置整个下拉刷新控件的背景颜色资源 id
            meiTuanRefreshViewHolder.setRefreshViewBackgroundColorRes(R.color.transparent);
            getView().getBGARefreshLayout().setRefreshViewHolder(meiTuanRefreshViewHolder);
        }

        //Banner代理
        getView().getBGABanner().setDelegate(this);
        // The anonymous adapter loads each slide's image. Because every banner entry is the same
        // whole ad response, the slide position selects which ad's icon is shown, e.g. slide 1
        // shows getData().get(1).
        getView().getBGABanner().setAdapter(new BGABanner.Adapter<CardView, BannerResponse>() {
            @Override
            public void fillBannerItem(BGABanner banner, CardView itemView, BannerResponse model, int position) {
                ImageView imageView = (ImageView) itemView.findViewById(R.id.sdv_item_fresco_content);
                // The icon value is a relative path appended to a fixed CDN prefix. It is
                // center-cropped into the item_fresco image view.
                Glide.with(mContext)
                        .load("http://statics.cdn.example/" + model.getData().get(position).getIcon())
                        .centerCrop()
                        .into(imageView);
            }
        });

        // Started before the list adapter is attached. Its reply arrives later on the main thread
        // and can overwrite tv_temp after loadData has set it.
        getAdList();

        getView().getListview().setAdapter(mAdapter);

        List<Integer> imageResourceRightBottom = new ArrayList<>();
        imageResourceRightBottom.add(R.drawable.order_pay);
        imageResourceRightBottom.add(R.drawable.scan_pay);
        getView().getMSatelliteMenuRightBottom().getmBuilder()//
                .setMenuImage(R.drawable.btn_collection)//
                .setMenuItemImageResource(imageResourceRightBottom)//
                .setOnMenuItemClickListener((view, postion) ->
                {
                    // Menu position 0 opens manual collection and position 1 opens the QR-code
                    // screen. Any other position does nothing.
                    switch (postion) {
                        case 0:
                            // 手工收款
                            mContext.jumpToActivity(ReceivablesActivity.class);
                            break;
                        case 1:
                            //二维码收款
                            mContext.jumpToActivity(TwoDimensionalCodeDisplayActivity.class);
                            break;
                    }
                })//
                .creat();

        getView().gettv_temp().setOnClickListener(v -> {
            // Retry only happens while the device is connected. beginRefreshing then calls back
            // into onBGARefreshLayoutBeginRefreshing through the delegate set above.
            if (NetUtils.isConnectedAndToast(mContext)) {
                getView().gettv_temp().setVisibility(View.GONE);
                getView().getBGARefreshLayout().beginRefreshing();
            }
        });
    }

    /**
     * Public, so it can be called again from outside. loadError also calls it after every
     * order-load failure.
     */
    public void getAdList() {
        ApiRetrofit.getInstance().getAdList()
                .subscribeOn(Schedulers.io())                //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程更显UI
                .subscribe(adListResponse -> {
                    // Both lists are recreated on each reply, so a reload, or a call that overlaps
                    // another, replaces the banner data instead of appending to it.
                    bannerResponse = new ArrayList<>();
                    tipList = new ArrayList<>();
                    if (adListResponse.getStatus() == 0) {
                        // An empty ad list shows the no-data text in tv_temp, the same view the
                        // order list uses. Whichever reply lands last decides what it shows.
                        if (adListResponse.getData().size() == 0) {
                            getView().gettv_temp().setVisibility(View.VISIBLE);
                            getView().gettv_temp().setText(UIUtils.getString(R.string.no_data));
                        } else {
                            getView().gettv_temp().setVisibility(View.GONE);
                            for (int i = 0; i < adListResponse.getData().size(); i++) {
                                // Adds the whole response once per ad. For 3 ads the list holds
                                // the same object three times, while tipList gets the three ad
                                // names in order.
                                bannerResponse.add(adListResponse);
                                tipList.add(adListResponse.getData().get(i).getName());
                            }
                            if (adListResponse.getData().size() > 0) {
                                // Auto-play is turned on only when there is more than one slide. A
                                // single ad stays still.
                                getView().getBGABanner().setAutoPlayAble(bannerResponse.size() > 1);
                                getView().getBGABanner().setData(R.layout.item_fresco, bannerResponse, tipList);
                            }
                        }
                        getView().getBGARefreshLayout().endRefreshing();
                    } else {
                        getView().gettv_temp().setText(UIUtils.getString(R.string.load_error));
                        Observable.error(new ServerException(UIUtils.getString(R.string.load_error)));
                    }
                }, this::loadAdError);
    }

    /*
  获取加载数据
   */
    public void loadData() {
        // Both page counters go back to zero on each full load, and the empty-state text is
        // cleared before the request.
        mNewPageNumber = 0;
        mMorePageNumber = 0;
        getView().gettv_temp().setText("");
        List<ConsumeOrderListResponse> consumeOrderList = new ArrayList<>();
        // The empty strings are passed as the other filter arguments, and only the cached station
        // type varies between calls.
        ApiRetrofit.getInstance().getConsumeOrderList("", "", UserCache.getStationType(), "")
                .subscribeOn(Schedulers.io())                //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程更显UI
                .subscribe(consumeOrderListResponse -> {
                    if (consumeOrderListResponse.getStatus() == 0) {
                        if (consumeOrderListResponse.getData().size() == 0) {
                            getView().gettv_temp().setVisibility(View.VISIBLE);
                            getView().gettv_temp().setText(UIUtils.getString(R.string.no_data));
                        } else {
                            getView().gettv_temp().setVisibility(View.GONE);
                            for (int i = 0; i < consumeOrderListResponse.getData().size(); i++) {
                                // Builds one list entry per order, each being the same response.
                                // The adapter's size therefore equals the order count, and the
                                // click handler reads element position from that entry.
                                consumeOrderList.add(consumeOrderListResponse);
                            }
                            mAdapter.setData(consumeOrderList);
                        }
                        getView().getBGARefreshLayout().endRefreshing();
                    } else {
                        getView().gettv_temp().setText(UIUtils.getString(R.string.load_error));
                        Observable.error(new ServerException(UIUtils.getString(R.string.load_error)));
                    }
                }, this::loadError);
    }

    /**
     * Runs when the user pulls down or when beginRefreshing is called. The list is replaced, not
     * extended.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(final BGARefreshLayout refreshLayout) {
        isToResh = true;
        mNewPageNumber++;
        // The Handler is created on the calling thread, the main thread when the layout invokes
        // it. It waits 500 ms before sending the same request loadData uses.
        new Handler().postDelayed(() -> {
            List<ConsumeOrderListResponse> consumeOrderList = new ArrayList<>();
            ApiRetrofit.getInstance().getConsumeOrderList("", "", UserCache.getStationType(), "")
                    .subscribeOn(Schedulers.io())                //请求在新的线程中执行
                    .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程更显UI
                    .subscribe(consumeOrderListResponse -> {
                        isToResh = false;
                        if (consumeOrderListResponse.getStatus() == 0) {
                            if (consumeOrderListResponse.getData().size() == 0) {
                                getView().gettv_temp().setVisibility(View.VISIBLE);
                                getView().gettv_temp().setText(UIUtils.getString(R.string.no_data));
                            } else {
                                getView().gettv_temp().setVisibility(View.GONE);
                                for (int i = 0; i < consumeOrderListResponse.getData().size(); i++) {
                                    consumeOrderList.add(consumeOrderListResponse);
                                }
                                mAdapter.setData(consumeOrderList);
                            }
                            getView().getBGARefreshLayout().endRefreshing();
                        } else {
                            // On a non-zero status the adapter receives the still-empty local
                            // list, so the old rows are cleared.
                            mAdapter.setData(consumeOrderList);
                            getView().gettv_temp().setText(UIUtils.getString(R.string.load_error));
                            Observable.error(new ServerException(UIUtils.getString(R.string.load_error)));
                        }
                        // Reached on every successful delivery, so the refresh spinner stops even
                        // after the success branch has already stopped it.
                        getView().getBGARefreshLayout().endRefreshing();
                    }, this::loadError);
        }, 500);
    }


    /**
     * Makes no request. Returning true keeps the loading-more view shown until the delayed task
     * ends it.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        // After 1000 ms the loading-more view closes and its text changes to the no-more-data
        // message.
        new Handler().postDelayed(() -> {
            getView().getBGARefreshLayout().endLoadingMore();
            meiTuanRefreshViewHolder.setLoadingMoreText("没有更多数据了");
        }, 1000);

        return true;
    }

    /**
     * 检索失败
     */
    private void loadError(Throwable throwable) {
        // Reached from getConversations, loadData and the pull-down refresh. It hides any waiting
        // dialog and stops refreshing, and the view work runs only while a view is attached.
        isToResh = false;
        LogUtils.sf(throwable.getLocalizedMessage());
        mContext.hideWaitingDialog();
        if (getView() != null) {
            getView().getBGARefreshLayout().endRefreshing();
            getView().gettv_temp().setText(UIUtils.getString(R.string.load_error));
            // Every load error also triggers a banner reload; a banner failure ends in
            // loadAdError, which does not reload again.
            getAdList();
        }
    }

    /**
     * 广告加载失败: shown on the empty text; the banner is not asked for again.
     */
    private void loadAdError(Throwable throwable) {
        // Only logs the error and sets the load-error text. It leaves the refresh state and the
        // banner as they were.
        LogUtils.sf(throwable.getLocalizedMessage());
        if (getView() != null) {
            getView().gettv_temp().setText(UIUtils.getString(R.string.load_error));
        }
    }

    //撤销理由
    public void revokeConsumeOrderDialog(String titleName, String hintText, String docketNo) {
        View dialogView = View.inflate(mContext, R.layout.dialog_group_display_name_change, null);
        // The dialog field is overwritten each time, so revokeDialogError dismisses whichever
        // dialog was opened most recently.
        mRevokeDialog = new CustomDialog(mContext, dialogView, R.style.MyDialog);
        final EditText etName = (EditText) dialogView.findViewById(R.id.etName);
        TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_title);
        tv_title.setText(titleName);
        etName.setHint(hintText);
        // Puts the cursor at the start of the empty input.
        etName.setSelection(0);
        dialogView.findViewById(R.id.tvCancle).setOnClickListener(v -> {
            mRevokeDialog.dismiss();
        });

        dialogView.findViewById(R.id.tvOk).setOnClickListener(v -> {
            String reason = etName.getText().toString().trim();
            // A reason that is blank after trimming only marks the field with an error and sends
            // no request. The dialog stays open.
            if (!TextUtils.isEmpty(reason)) {
                ApiRetrofit.getInstance().revokeConsumeOrder(docketNo, reason)
                        .subscribeOn(Schedulers.io())                //请求在新的线程中执行
                        .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程更显UI
                        .subscribe(status -> {
                            // A null reply and a non-zero status both show the failure toast.
                            // Either way the dialog closes and a refresh follows.
                            if (status != null && status.getStatus() == 0) {
                                UIUtils.showToast(UIUtils.getString(R.string.change_success));
                            } else {
                                UIUtils.showToast(UIUtils.getString(R.string.change_fail));
                            }
                            mRevokeDialog.dismiss();
                            // The list reloads once the revoke's reply is in.
                            getView().getBGARefreshLayout().beginRefreshing();
                        }, this::revokeDialogError);
            } else {
                etName.setError("不能为空");
            }
        });
        mRevokeDialog.show();
    }

    //退款理由查询
    @SuppressLint("SetTextI18n")
    public void getConsumeRevokeOrderDialog(String orderNo) {
        // Builds a read-only details dialog. The request starts before the dialog is shown, and
        // the text fields are filled when the reply arrives.
        View dialogView = View.inflate(mContext, R.layout.dialog_group_display_name_change2, null);

        mRevokeDialog = new CustomDialog(mContext, dialogView, R.style.MyDialog);
        TextView tvOrderNumber = (TextView) dialogView.findViewById(R.id.tvOrderNumber);  //订单编号
        TextView tvCarNubmer = (TextView) dialogView.findViewById(R.id.tvCarNubmer);  //车牌
        TextView tvContacts = (TextView) dialogView.findViewById(R.id.tvContacts);  //联系人
        TextView tvTimeRefund = (TextView) dialogView.findViewById(R.id.tvTimeRefund);  //退款时间
        TextView tvMoneyRefund = (TextView) dialogView.findViewById(R.id.tvMoneyRefund);  //退款金额
        TextView tvTvReasonsRefund = (TextView) dialogView.findViewById(R.id.tvReasonsRefund); //退款原因

        // Only status 0 fills the fields. Any other reply shows a toast and leaves the dialog open
        // with empty fields.
        ApiRetrofit.getInstance().getConsumeRevokeOrder(orderNo)
                .subscribeOn(Schedulers.io())                //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程更显UI
                .subscribe(consumeRevokeOrderResponse -> {
                    if (consumeRevokeOrderResponse != null && consumeRevokeOrderResponse.getStatus() == 0) {

                        tvOrderNumber.setText(consumeRevokeOrderResponse.getData().getOrderNo());
                        tvCarNubmer.setText(consumeRevokeOrderResponse.getData().getPayCarNo());
                        tvContacts.setText(consumeRevokeOrderResponse.getData().getUserName());
                        tvTimeRefund.setText(consumeRevokeOrderResponse.getData().getPayTime());
                        // Concatenating with "" turns the fee into text for setText.
                        tvMoneyRefund.setText(consumeRevokeOrderResponse.getData().getTotalFee() + "");
                        tvTvReasonsRefund.setText(consumeRevokeOrderResponse.getData().getRemark());

                    } else {
                        UIUtils.showToast("查询失败");
                    }
                }, this::revokeDialogError);


        // Close only dismisses the dialog. The list is not refreshed here, unlike after a revoke.
        dialogView.findViewById(R.id.tvClose).setOnClickListener(v -> {
            mRevokeDialog.dismiss();
        });
        mRevokeDialog.show();
    }


    /**
     * Shared error path for both dialog requests. It shows the query-failed toast even when the
     * revoke call failed, then dismisses the dialog held in mRevokeDialog.
     */
    private void revokeDialogError(Throwable throwable) {
        LogUtils.sf(throwable.getLocalizedMessage());
        UIUtils.showToast("查询失败");
        mRevokeDialog.dismiss();
    }
}
