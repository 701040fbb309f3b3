/*
 * Loads several server-backed lists into one list screen, chosen by the adapter-name string passed
 * to loadListView. loadListView saves the layout, the name and the filters, wires the refresh
 * layout in setAdapter, then runs loadData. For the chosen name, loadData starts a Retrofit/RxJava
 * request and builds the matching adapter and its row handlers. Pull-to-refresh repeats the
 * request, and deletes or revokes open dialogs that call the server and then reload. Every request
 * runs on the IO scheduler, delivers on the main thread and is added to one CompositeSubscription,
 * which detachView clears together with the Handler's pending posts.
 */
package com.velnerio.tyystation.ui.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.velnerio.tyystation.R;
import com.velnerio.tyystation.api.ApiRetrofit;
import com.velnerio.tyystation.model.cache.UserCache;
import com.velnerio.tyystation.model.exception.ServerException;
import com.velnerio.tyystation.model.response.CompanyBankListResponse;
import com.velnerio.tyystation.model.response.CompanyInvoiceListResponse;
import com.velnerio.tyystation.model.response.ConsumeOrderListResponse;
import com.velnerio.tyystation.model.response.DriverlistResponse;
import com.velnerio.tyystation.model.response.FuellistResponse;
import com.velnerio.tyystation.model.response.WithdrawdeposithistoryListResponse;
import com.velnerio.tyystation.ui.activity.AddingOilVaporInformationActivity;
import com.velnerio.tyystation.ui.activity.ModifyLicensePlateNumberActivity;
import com.velnerio.tyystation.ui.adapter.NormalAdapterView2Adapter;
import com.velnerio.tyystation.ui.adapter.NormalAdapterView3Adapter;
import com.velnerio.tyystation.ui.adapter.NormalAdapterView4Adapter;
import com.velnerio.tyystation.ui.adapter.NormalAdapterView5Adapter;
import com.velnerio.tyystation.ui.adapter.NormalAdapterView6Adapter;
import com.velnerio.tyystation.ui.adapter.NormalAdapterViewAdapter;
import com.velnerio.tyystation.ui.base.BaseActivity;
import com.velnerio.tyystation.ui.base.BasePresenter;
import com.velnerio.tyystation.ui.view.InvoiceLisAtView;
import com.velnerio.tyystation.util.LogUtils;
import com.velnerio.tyystation.util.TimeUtils;
import com.velnerio.tyystation.util.UIUtils;
import com.velnerio.tyystation.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Also serves as the refresh layout's delegate: setAdapter registers this presenter, so pull-down
 * and load-more gestures call the two onBGARefreshLayout methods below.
 */
public class InvoiceLisAtPresenter extends BasePresenter<InvoiceLisAtView> implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * One adapter field per list kind; only the field for the current madapter_name is set and
     * used. loadData and removeItem make a new adapter on each call, so references taken earlier
     * become stale after a reload.
     */
    private NormalAdapterViewAdapter mAdapter;
    private NormalAdapterView2Adapter mAdapter2;
    private NormalAdapterView3Adapter mAdapter3;
    private NormalAdapterView4Adapter mAdapter4;
    private NormalAdapterView5Adapter mAdapter5;
    private NormalAdapterView6Adapter mAdapter6;
    /**
     * Row layout passed to most adapters. The "收款记录" branch with station type "3" ignores it and
     * uses a fixed layout.
     */
    private int mitemLayoutId;
    /**
     * Chooses the switch case in loadData, removeItem and the refresh callback. A name that
     * matches no case loads nothing and sets no adapter.
     */
    private String madapter_name;
    /**
     * The date and type filters are sent with the requests that take them. The two-argument
     * loadListView leaves them untouched, so they keep the values from an earlier call, or null if
     * there was none.
     */
    private String mstart_time;
    private String mend_time;
    private String mtype;
    private String msearchText;
    /**
     * Counts pull-to-refresh gestures for this presenter. It only grows, and from the fifth pull
     * on it turns on the extra delayed endRefreshing at the end of the refresh callback.
     */
    private int mNewPageNumber = 0;
    private int mMorePageNumber = 0;
    /**
     * Created once by setAdapter and then reused. onBGARefreshLayoutBeginLoadingMore changes its
     * load-more text.
     */
    private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    /**
     * Kept as fields so the error handlers can dismiss the dialog that started the request. Each
     * call that shows a dialog replaces the stored one.
     */
    private CustomDialog getConsumeRevokeOrderDialog, revokeConsumeOrderDialog;
    /**
     * The requests and delayed refreshes under way; dropped when the screen is destroyed.
     */
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * Runs the delayed refreshes and the end-of-indicator calls on the thread that created the
     * presenter. detachView removes all of its pending posts.
     */
    private final Handler mHandler = new Handler();

    /**
     * The activity passed here becomes mContext. The adapters, dialogs and started activities all
     * use it.
     */
    public InvoiceLisAtPresenter(BaseActivity context) {
        super(context);
    }

    /**
     * Clearing both mSubscriptions and mHandler stops late replies and delayed posts from touching
     * views after the screen is gone. Once unsubscribed, the CompositeSubscription also
     * unsubscribes anything added to it later.
     */
    @Override
    public void detachView() {
        super.detachView();
        mSubscriptions.unsubscribe();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Shorter entry point for lists that need no date, type or search filter. It must run after
     * the view is attached, because setAdapter and loadData both call getView() without a null
     * check.
     */
    public void loadListView(int itemLayoutId, String adapter_name) {
        mitemLayoutId = itemLayoutId;
        madapter_name = adapter_name;
        setAdapter();
        loadData();
    }

    /**
     * Saves every filter before setAdapter and loadData run, because loadData and the refresh
     * callback read only the fields. For example, calling it with type "1" and two dates makes the
     * invoice request send exactly those values.
     */
    public void loadListView(int itemLayoutId, String adapter_name, String start_time, String end_time, String type, String searchText) {
        mitemLayoutId = itemLayoutId;
        madapter_name = adapter_name;
        mstart_time = start_time;
        mend_time = end_time;
        mtype = type;
        msearchText = searchText;
        setAdapter();
        loadData();
    }

    /**
     * Each case follows the same order: start the request, build and wire the adapter, then attach
     * it to the list view. The reply arrives through the main-thread scheduler, so it is handled
     * after this method returns, and by then the adapter field that the callback fills is already
     * set.
     */
    private void loadData() {
        // Java switches on strings with equals(), so a null madapter_name throws a
        // NullPointerException here.
        switch (madapter_name) {
            case "发票列表":
                List<CompanyInvoiceListResponse> companyInvoiceResponseList = new ArrayList<>();
                // The final "1" argument is the same fixed value in loadData and in the refresh
                // path. The local list is captured by the callback, so each load starts from an
                // empty list.
                mSubscriptions.add(ApiRetrofit.getInstance().getCompanyInvoiceList(mstart_time, mend_time, mtype, "1")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(companyInvoiceListResponse -> {
                            // A non-zero status counts as a failure and goes through loadError,
                            // just like a thrown exception, so the user sees a toast and the
                            // refresh indicator stops.
                            if (companyInvoiceListResponse.getStatus() != 0)
                                loadError(new ServerException(UIUtils.getString(R.string.load_error)));
                            else {
                                // On an empty reply the list is hidden and the text view is shown.
                                // Unlike the other cases, this one sets no text, so the text view
                                // keeps whatever text it had before.
                                if(companyInvoiceListResponse.getData().size()==0){
                                    getView().getmRefreshLayout().setVisibility(View.GONE);
                                    getView().getTextView().setVisibility(View.VISIBLE);
                                }else {
                                    getView().getmRefreshLayout().setVisibility(View.VISIBLE);
                                    getView().getTextView().setVisibility(View.GONE);
                                    // Adds the same response object once for each entry in its
                                    // data list. The adapter's row count therefore equals the data
                                    // size, and row p reads entry p of that shared data. For
                                    // example, 3 invoices give 3 rows, all pointing to one
                                    // response.
                                    for (int i = 0; i < companyInvoiceListResponse.getData().size(); i++) {
                                        companyInvoiceResponseList.add(companyInvoiceListResponse);
                                    }
                                    mAdapter5.setData(companyInvoiceResponseList);
                                }
                            }
                        }, this::loadError));
                // Assigned after subscribe but before the reply is delivered. Moving this line
                // below a change that delivers synchronously would leave mAdapter5 null in the
                // callback.
                mAdapter5 = new NormalAdapterView5Adapter(mitemLayoutId, mContext, madapter_name);
                // A tap on the row's R.id.ll child is caught here and nothing else happens.
                mAdapter5.setOnItemChildClickListener((parent, childView, position) -> {
                    switch (childView.getId()) {
                        case R.id.ll:
                            break;
                    }
                });
                getView().getmDataLv().setAdapter(mAdapter5);
                break;

           case  "站点油气列表":
               List<FuellistResponse> fuellistResponseList = new ArrayList<>();
               // The fuel list request takes no filters, so the date, type and search fields have
               // no effect on this list.
               mSubscriptions.add(ApiRetrofit.getInstance().getfuellist()
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(fuellistResponse -> {
                           if (fuellistResponse.getStatus() != 0)
                               loadError(new ServerException(UIUtils.getString(R.string.load_error)));
                           else {
                               if(fuellistResponse.getData().size()==0){
                                   getView().getmRefreshLayout().setVisibility(View.GONE);
                                   getView().getTextView().setVisibility(View.VISIBLE);
                                   getView().getTextView().setText(UIUtils.getString(R.string.no_data));
                               }else {
                                   getView().getmRefreshLayout().setVisibility(View.VISIBLE);
                                   getView().getTextView().setVisibility(View.GONE);
                                   for (int i = 0; i < fuellistResponse.getData().size(); i++) {
                                       fuellistResponseList.add(fuellistResponse);
                                   }
                                   mAdapter2.setData(fuellistResponseList);
                               }
                           }
                       }, this::loadError));
               // This adapter is built without the adapter name, unlike the invoice, consume and
               // withdraw adapters.
               mAdapter2 = new NormalAdapterView2Adapter(mitemLayoutId, mContext);
               mAdapter2.setOnItemChildClickListener((parent, childView, position) -> {
                   switch (childView.getId()) {
                       case R.id.tv_del:
                           // Asks for confirmation first. Only the confirm button reaches
                           // removeItem, which closes the dialog itself, and the cancel button
                           // just closes it.
                           mContext.showMaterialDialog(null, UIUtils.getString(R.string.are_you_sure_del), UIUtils.getString(R.string.del), UIUtils.getString(R.string.cancel), v1 -> removeItem(position, madapter_name), v2 -> mContext.hideMaterialDialog());
                           break;
                       case R.id.tv_update:
                           // Opens the edit screen in "update" mode and prefills it from the
                           // tapped row. Each value is read at index position of the shared
                           // response's data list, as set up by the loading loop.
                           Intent intent = new Intent(mContext, AddingOilVaporInformationActivity.class);
                           intent.putExtra("type", "update");
                           intent.putExtra("ContractPrice", mAdapter2.getData().get(position).getData().get(position).getContractPrice());
                           intent.putExtra("FuelDetail", mAdapter2.getData().get(position).getData().get(position).getFuelDetail());
                           // Appending "" turns the fuel price into a String extra, so the
                           // receiving screen must read it as a String and not as a number.
                           intent.putExtra("FuelPrice", mAdapter2.getData().get(position).getData().get(position).getFuelPrice() + "");
                           intent.putExtra("FuelStatus", mAdapter2.getData().get(position).getData().get(position).getFuelStatus());
                           intent.putExtra("FuelType", mAdapter2.getData().get(position).getData().get(position).getFuelType());
                           mContext.startActivity(intent);
                           break;
                   }
               });
               // A long press on R.id.tv_car_nubmer shows a toast with the fuel detail and returns
               // true so the press is consumed. A long press on any other child returns false and
               // is passed on.
               mAdapter2.setOnItemChildLongClickListener((parent, childView, position) -> {
                   switch (childView.getId()) {
                       case R.id.tv_car_nubmer:
                           UIUtils.showToast("长按了删除 " + mAdapter2.getItem(position).getData().get(position).getFuelDetail());
                           return true;
                   }
                   return false;
               });
               getView().getmDataLv().setAdapter(mAdapter2);
               break;
            case "银行卡列表":
                List<CompanyBankListResponse> list_companyBankListResponse = new ArrayList<>();
                // This request passes 1000 as its argument, while the bank-list refresh passes 7,
                // so a first load and a pull-down can return different row counts.
                mSubscriptions.add(ApiRetrofit.getInstance().getcompanybanklist(1000)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(companyBankListResponse -> {
                            if (companyBankListResponse.getStatus() != 0)
                                loadError(new ServerException(UIUtils.getString(R.string.load_error)));
                            else {
                                if(companyBankListResponse.getData().size()==0){
                                    getView().getmRefreshLayout().setVisibility(View.GONE);
                                    getView().getTextView().setVisibility(View.VISIBLE);
                                    getView().getTextView().setText(UIUtils.getString(R.string.no_data));
                                }else {
                                    getView().getmRefreshLayout().setVisibility(View.VISIBLE);
                                    getView().getTextView().setVisibility(View.GONE);
                                    for (int i = 0; i < companyBankListResponse.getData().size(); i++) {
                                        list_companyBankListResponse.add(companyBankListResponse);
                                    }
                                    mAdapter3.setData(list_companyBankListResponse);
                                }
                            }
                        }, this::loadError));
                // Taps on R.id.tv_del go to the same delete confirmation used for the fuel list.
                // removeItem then picks the bank branch from madapter_name.
                mAdapter3 = new NormalAdapterView3Adapter(mitemLayoutId, mContext);
                mAdapter3.setOnItemChildClickListener((parent, childView, position) -> {
                    switch (childView.getId()) {
                        case R.id.tv_del:
                            mContext.showMaterialDialog(null, UIUtils.getString(R.string.are_you_sure_del), UIUtils.getString(R.string.del), UIUtils.getString(R.string.cancel), v1 -> removeItem(position, madapter_name), v2 -> mContext.hideMaterialDialog());
                            break;
                        // A tap on R.id.root is caught here and nothing else happens.
                        case R.id.root:
                            break;
                    }
                });
                mAdapter3.setOnItemChildLongClickListener((parent, childView, position) -> {
                    switch (childView.getId()) {
                        case R.id.tv_car_nubmer:
                            // The toast shows the bank card number from the pressed row's entry in
                            // the shared data.
                            UIUtils.showToast("长按了删除 " + mAdapter3.getItem(position).getData().get(position).getBankCardNo());
                            return true;
                    }
                    return false;
                });
                getView().getmDataLv().setAdapter(mAdapter3);
                break;

            case "消费记录":
                List<ConsumeOrderListResponse> consumeOrderList = new ArrayList<>();
                // Filters by the saved dates, the station type read from UserCache at request
                // time, and msearchText, which can be null when the short loadListView was used.
                mSubscriptions.add(ApiRetrofit.getInstance().getConsumeOrderList(mstart_time, mend_time, UserCache.getStationType(), msearchText)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(consumeOrderListResponse -> {
                            if (consumeOrderListResponse.getStatus() != 0)
                                loadError(new ServerException(UIUtils.getString(R.string.load_error)));
                            else {
                                if(consumeOrderListResponse.getData().size()==0){
                                    getView().getmRefreshLayout().setVisibility(View.GONE);
                                    getView().getTextView().setVisibility(View.VISIBLE);
                                    getView().getTextView().setText(UIUtils.getString(R.string.no_data));
                                }else {
                                    getView().getmRefreshLayout().setVisibility(View.VISIBLE);
                                    getView().getTextView().setVisibility(View.GONE);
                                    for (int i = 0; i < consumeOrderListResponse.getData().size(); i++) {
                                        consumeOrderList.add(consumeOrderListResponse);
                                    }
                                    mAdapter.setData(consumeOrderList);
                                }
                            }
                        }, this::loadError));
                // The adapter gets madapter_name, so the same adapter class can show rows
                // differently for "消费记录" and "收款记录".
                mAdapter = new NormalAdapterViewAdapter(mitemLayoutId, mContext, madapter_name);
                mAdapter.setOnItemChildClickListener((parent, childView, position) -> {
                    switch (childView.getId()) {
                        // This removes the row only from the adapter. No server call is made, and
                        // the next load or refresh brings the row back.
                        case R.id.tv_car_nubmer:
                            mAdapter.removeItem(position);
                            break;
                        // The choice depends on the row: an order with status "3" for which
                        // TimeUtils.getDistanceDays returns true opens the reason-entry dialog.
                        // Every other row opens the read-only revoke-details dialog for that order
                        // number.
                        case R.id.bt_revoke:
                            try {
                                boolean distanceDays = TimeUtils.getDistanceDays(mAdapter.getData().get(position).getCurrentTime(), mAdapter.getData().get(position).getData().get(position).getPayTime());
                                // The single & evaluates both sides, but distanceDays is already
                                // computed above, so the result matches &&. A null order status
                                // throws here and is caught below.
                                if ((mAdapter.getData().get(position).getData().get(position).getOrderStatus().equals("3")) & distanceDays)
                                    revokeConsumeOrderDialog("撤销理由", "请填写撤销理由", mAdapter.getData().get(position).getData().get(position).getOrderNo());
                                else
                                    getConsumeRevokeOrderDialog(mAdapter.getData().get(position).getData().get(position).getOrderNo());
                            } catch (Exception e) {
                                // Any exception thrown while reading the row or comparing times is
                                // printed, and then the tap does nothing else. No dialog opens.
                                e.printStackTrace();
                            }
                            break;
                    }
                });
                // A long press on R.id.tv_car_nubmer is consumed without any action, which also
                // keeps the list view's own long-press listener from running.
                mAdapter.setOnItemChildLongClickListener((parent, childView, position) -> {
                    switch (childView.getId()) {
                        case R.id.tv_car_nubmer:
                            return true;
                    }
                    return false;
                });
                getView().getmDataLv().setAdapter(mAdapter);
                break;

            case "收款记录":
                // The station type from UserCache picks between two setups of the same
                // consume-order request. Only type "3" gets the fixed layout and the plate-edit
                // tap.
                if ("3".equals(UserCache.getStationType())) {
                    List<ConsumeOrderListResponse> consumeOrderList2 = new ArrayList<>();
                    mSubscriptions.add(ApiRetrofit.getInstance().getConsumeOrderList(mstart_time, mend_time, UserCache.getStationType(), msearchText)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(consumeOrderListResponse -> {
                                if (consumeOrderListResponse.getStatus() != 0)
                                    loadError(new ServerException(UIUtils.getString(R.string.load_error)));
                                else {
                                    if(consumeOrderListResponse.getData().size()==0){
                                        getView().getmRefreshLayout().setVisibility(View.GONE);
                                        getView().getTextView().setVisibility(View.VISIBLE);
                                        getView().getTextView().setText(UIUtils.getString(R.string.no_data));
                                    }else {
                                        getView().getmRefreshLayout().setVisibility(View.VISIBLE);
                                        getView().getTextView().setVisibility(View.GONE);
                                        for (int i = 0; i < consumeOrderListResponse.getData().size(); i++) {
                                            consumeOrderList2.add(consumeOrderListResponse);
                                        }
                                        mAdapter.setData(consumeOrderList2);
                                    }
                                }
                            }, this::loadError));
                    // Uses R.layout.item_records_of_consumption and not mitemLayoutId, so whatever
                    // layout the caller passes is ignored in this branch.
                    mAdapter = new NormalAdapterViewAdapter(R.layout.item_records_of_consumption, mContext, madapter_name);
                    mAdapter.setOnItemChildClickListener((parent, childView, position) -> {
                        switch (childView.getId()) {
                            case R.id.tv_carNo:
                                // Sends the row's order number and car number to the plate-edit
                                // screen. Nothing here reloads the list when that screen closes. A
                                // pull-down is needed to see the change.
                                Intent intent = new Intent(mContext, ModifyLicensePlateNumberActivity.class);
                                intent.putExtra("OrderNo", mAdapter.getItem(position).getData().get(position).getOrderNo());
                                intent.putExtra("CarNo", mAdapter.getItem(position).getData().get(position).getCarNo());
                                mContext.startActivity(intent);
                                break;
                            case R.id.bt_revoke:
                                try {
                                    // Same revoke rule as in "消费记录": status "3" with a true
                                    // getDistanceDays opens the reason dialog, and anything else
                                    // opens the details dialog.
                                    boolean distanceDays = TimeUtils.getDistanceDays(mAdapter.getData().get(position).getCurrentTime(), mAdapter.getData().get(position).getData().get(position).getPayTime());
                                    if ((mAdapter.getData().get(position).getData().get(position).getOrderStatus().equals("3")) & distanceDays)
                                        revokeConsumeOrderDialog("撤销理由", "请填写撤销理由", mAdapter.getData().get(position).getData().get(position).getOrderNo());
                                    else
                                        getConsumeRevokeOrderDialog(mAdapter.getData().get(position).getData().get(position).getOrderNo());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    });
                    mAdapter.setOnItemChildLongClickListener((parent, childView, position) -> {
                        switch (childView.getId()) {
                            case R.id.tv_car_nubmer:
                                UIUtils.showToast("长按了删除 " + mAdapter.getItem(position).getData().get(position).getCarNo());
                                return true;
                        }
                        return false;
                    });
                    getView().getmDataLv().setAdapter(mAdapter);
                } else {
                    // For station types other than "3", the setup matches "消费记录", including the
                    // local-only removal on R.id.tv_car_nubmer.
                    List<ConsumeOrderListResponse> lastOrderForPayList = new ArrayList<>();
                    mSubscriptions.add(ApiRetrofit.getInstance().getConsumeOrderList(mstart_time, mend_time, UserCache.getStationType(), msearchText)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(consumeOrderListResponse -> {
                                if (consumeOrderListResponse.getStatus() != 0)
                                    loadError(new ServerException(UIUtils.getString(R.string.load_error)));
                                else {
                                    if(consumeOrderListResponse.getData().size()==0){
                                        getView().getmRefreshLayout().setVisibility(View.GONE);
                                        getView().getTextView().setVisibility(View.VISIBLE);
                                        getView().getTextView().setText(UIUtils.getString(R.string.no_data));
                                    }else {
                                        getView().getmRefreshLayout().setVisibility(View.VISIBLE);
                                        getView().getTextView().setVisibility(View.GONE);
                                        for (int i = 0; i < consumeOrderListResponse.getData().size(); i++) {
                                            lastOrderForPayList.add(consumeOrderListResponse);
                                        }
                                        mAdapter.setData(lastOrderForPayList);
                                    }
                                }
                            }, this::loadError));
                    // Uses the caller's mitemLayoutId, unlike the station-type "3" branch above.
                    mAdapter = new NormalAdapterViewAdapter(mitemLayoutId, mContext, madapter_name);
                    mAdapter.setOnItemChildClickListener((parent, childView, position) -> {
                        switch (childView.getId()) {
                            case R.id.tv_car_nubmer:
                                mAdapter.removeItem(position);
                                break;
                            case R.id.bt_revoke:
                                try {
                                    boolean distanceDays = TimeUtils.getDistanceDays(mAdapter.getData().get(position).getCurrentTime(), mAdapter.getData().get(position).getData().get(position).getPayTime());
                                    if ((mAdapter.getData().get(position).getData().get(position).getOrderStatus().equals("3")) & distanceDays)
                                        revokeConsumeOrderDialog("撤销理由", "请填写撤销理由", mAdapter.getData().get(position).getData().get(position).getOrderNo());
                                    else
                                        getConsumeRevokeOrderDialog(mAdapter.getData().get(position).getData().get(position).getOrderNo());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    });
                    mAdapter.setOnItemChildLongClickListener((parent, childView, position) -> {
                        switch (childView.getId()) {
                            case R.id.tv_car_nubmer:
                                UIUtils.showToast("长按了删除 " + mAdapter.getItem(position).getData().get(position).getCarNo());
                                return true;
                        }
                        return false;
                    });
                    getView().getmDataLv().setAdapter(mAdapter);
                }
                break;

            case "提现记录":
                List<WithdrawdeposithistoryListResponse> withdrawdeposithistoryList = new ArrayList<>();
                // The withdraw history is filtered only by the two dates. mtype and msearchText
                // are not sent.
                mSubscriptions.add(ApiRetrofit.getInstance().withdrawdeposithistory(mstart_time, mend_time)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(withdrawdeposithistoryListResponse -> {
                            if (withdrawdeposithistoryListResponse.getStatus() != 0)
                                loadError(new ServerException(UIUtils.getString(R.string.load_error)));
                            else {
                                if(withdrawdeposithistoryListResponse.getData().size()==0){
                                    getView().getmRefreshLayout().setVisibility(View.GONE);
                                    getView().getTextView().setVisibility(View.VISIBLE);
                                    getView().getTextView().setText(UIUtils.getString(R.string.no_data));
                                }else {
                                    getView().getmRefreshLayout().setVisibility(View.VISIBLE);
                                    getView().getTextView().setVisibility(View.GONE);
                                    for (int i = 0; i < withdrawdeposithistoryListResponse.getData().size(); i++) {
                                        withdrawdeposithistoryList.add(withdrawdeposithistoryListResponse);
                                    }
                                    mAdapter4.setData(withdrawdeposithistoryList);
                                }
                            }
                        }, this::loadError));
                // Each tap on R.id.tv_car_nubmer removes the row locally. The long-press handler
                // below shows the row's order number.
                mAdapter4 = new NormalAdapterView4Adapter(mitemLayoutId, mContext, madapter_name);
                mAdapter4.setOnItemChildClickListener((parent, childView, position) -> {
                    switch (childView.getId()) {
                        case R.id.tv_car_nubmer:
                            mAdapter4.removeItem(position);
                            break;
                    }
                });
                mAdapter4.setOnItemChildLongClickListener((parent, childView, position) -> {
                    switch (childView.getId()) {
                        case R.id.tv_car_nubmer:
                            UIUtils.showToast("长按了删除 " + mAdapter4.getItem(position).getData().get(position).getOrderNo());
                            return true;
                    }
                    return false;
                });
                getView().getmDataLv().setAdapter(mAdapter4);
                break;

            case "推荐司机列表":
                List<DriverlistResponse> driverlistResponseList = new ArrayList<>();
                // The driver list is requested with "1" and three empty strings, so no filter
                // field of this presenter affects it.
                mSubscriptions.add(ApiRetrofit.getInstance().getdriverlist("1","","","")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(driverlistResponse -> {
                            if (driverlistResponse.getStatus() != 0)
                                loadError(new ServerException(UIUtils.getString(R.string.load_error)));
                            else {
                                if(driverlistResponse.getData().size()==0){
                                    getView().getmRefreshLayout().setVisibility(View.GONE);
                                    getView().getTextView().setVisibility(View.VISIBLE);
                                    getView().getTextView().setText(UIUtils.getString(R.string.no_data));
                                }else {
                                    getView().getmRefreshLayout().setVisibility(View.VISIBLE);
                                    getView().getTextView().setVisibility(View.GONE);
                                    for (int i = 0; i < driverlistResponse.getData().size(); i++) {
                                        driverlistResponseList.add(driverlistResponse);
                                    }
                                    mAdapter6.setData(driverlistResponseList);
                                }
                            }
                        }, this::loadError));
                // R.id.tv_phone starts a call to the row's username. The long-press toast shows
                // the row's age.
                mAdapter6 = new NormalAdapterView6Adapter(mitemLayoutId, mContext);
                mAdapter6.setOnItemChildClickListener((parent, childView, position) -> {
                    switch (childView.getId()) {
                        case R.id.tv_phone:
                            Intent intent = new Intent();
                            // ACTION_CALL dials directly instead of opening the dialer, and
                            // Android allows that only when the app holds the CALL_PHONE
                            // permission. Without it, startActivity throws a SecurityException.
                            intent.setAction(Intent.ACTION_CALL);
                            // The username is placed straight after "tel:" to form the number that
                            // gets dialed.
                            intent.setData(Uri.parse("tel:" + mAdapter6.getData().get(position).getData().get(position).getUsername()));
                            mContext.startActivity(intent);
                            break;
                    }
                });
                mAdapter6.setOnItemChildLongClickListener((parent, childView, position) -> {
                    switch (childView.getId()) {
                        case R.id.tv_car_nubmer:
                            UIUtils.showToast("长按了删除 " + mAdapter6.getItem(position).getData().get(position).getAge());
                            return true;
                    }
                    return false;
                });
                getView().getmDataLv().setAdapter(mAdapter6);
                break;
        }

    }

    /**
     * Called only from the delete confirmation of the fuel and bank lists. Any other name falls
     * through with the dialog closed and no request sent.
     */
    private void removeItem(int position, String adaptername) {
        // The confirmation dialog is closed before the request starts, so it also disappears when
        // the delete fails.
        mContext.hideMaterialDialog();
        switch (adaptername){
            case "站点油气列表":
                // The server finds the fuel record by its fuel type, read from the row's entry at
                // index position.
                mSubscriptions.add(ApiRetrofit.getInstance().deletefuelinfo(mAdapter2.getItem(position).getData().get(position).getFuelType())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(status -> {
                            // On a non-zero status the server's own message is shown and the list
                            // stays as it is. A thrown error goes to loadError instead.
                            if (status.getStatus() != 0) {
                                UIUtils.showToast(status.getMessage());
                            }else {
                                UIUtils.showToast("删除成功");
                                // A successful delete reloads through loadData, which starts a new
                                // request and replaces mAdapter2 with a fresh adapter. The old row
                                // handlers are dropped with it.
                                loadData();
                            }
                        }, this::loadError));
                break;
            case "银行卡列表":
                // The bank number is turned into a String before it is sent. A success reloads the
                // list the same way the fuel branch does.
                mSubscriptions.add(ApiRetrofit.getInstance().deletecompanybankinfo(mAdapter3.getItem(position).getData().get(position).getBankNo()+"")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(status -> {
                            if (status.getStatus() != 0) {
                                UIUtils.showToast(status.getMessage());
                            }else {
                                UIUtils.showToast("删除成功");
                                loadData();
                            }
                        }, this::loadError));
                break;
        }
    }

    /**
     * Wires the refresh layout and list view that every case shares. It runs before each loadData
     * from loadListView, so the listeners are set again on each call.
     */
    private void setAdapter() {
        // Registering this presenter as delegate is what routes pull-down and load-more gestures
        // into the two callbacks below.
        getView().getmRefreshLayout().setDelegate(this);
        // Keeps the load-more footer on. That footer is what makes
        // onBGARefreshLayoutBeginLoadingMore fire.
        getView().getmRefreshLayout().setIsShowLoadingMoreView(true);
        // The whole-row click and long-click listeners do nothing. Each action is bound to child
        // views through the adapters instead, and the long-click listener returns false, so the
        // press is not consumed.
        getView().getmDataLv().setOnItemClickListener((parent, view, position, id) -> {
        });
        getView().getmDataLv().setOnItemLongClickListener((parent, view, position, id) -> false);
        // Both scroll callbacks are empty, so setting this listener only replaces any scroll
        // listener set before.
        getView().getmDataLv().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // The null check builds the refresh header only once per presenter, so later loadListView
        // calls reuse the header and any load-more text it has been given.
        if (meiTuanRefreshViewHolder == null) {
            meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(mContext, true);
            meiTuanRefreshViewHolder.setPullDownImageResource(R.drawable.animation_refresh_01);
            meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
            meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
            meiTuanRefreshViewHolder.setLoadMoreBackgroundColorRes(R.color.transparent);
            meiTuanRefreshViewHolder.setRefreshViewBackgroundColorRes(R.color.transparent);
            // The refresh layout gets its header only inside this block, which is skipped once the
            // header exists.
            getView().getmRefreshLayout().setRefreshViewHolder(meiTuanRefreshViewHolder);
        }
    }

    /**
     * Shared error handler for the list requests, the deletes and non-zero statuses. It logs,
     * shows a toast and stops the refresh indicator.
     */
    private void loadError(Throwable throwable) {
        LogUtils.sf(throwable.getLocalizedMessage());
        // String.valueOf makes a null message into "null" so contains() cannot throw. A message
        // containing "resolve host" shows "网络异常", and every other message shows "加载失败".
        UIUtils.showToast(String.valueOf(throwable.getLocalizedMessage()).contains("resolve host") ? "网络异常" : "加载失败");
        try {
            // The null check lets an error that arrives after the view is detached still log and
            // show its toast without touching views. The catch below covers any other failure
            // while updating them.
            if (getView() != null) {
                getView().getTextView().setText(String.valueOf(throwable.getLocalizedMessage()).contains("resolve host") ? "网络异常" : "加载失败");
                // Ends the pull-down indicator so a failed refresh does not spin forever.
                getView().getmRefreshLayout().endRefreshing();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Runs on every pull-down. Each case asks for the full list again and replaces the adapter's
     * data. The adapter object is kept, except that "推荐司机列表" also sets mAdapter6 on the list
     * again.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Incremented before the switch, so the first pull makes it 1 and the fifth makes it 5,
        // which is the first value that passes the > 4 check below.
        mNewPageNumber++;
        switch (madapter_name) {
            // The invoice refresh is sent at once. The other cases except the driver list wait 700
            // ms through mHandler first.
            case "发票列表":
                List<CompanyInvoiceListResponse> companyInvoiceResponseList = new ArrayList<>();
                mSubscriptions.add(ApiRetrofit.getInstance().getCompanyInvoiceList(mstart_time, mend_time, mtype, "1")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(companyInvoiceListResponse -> {
                            if (companyInvoiceListResponse.getStatus() != 0)
                                loadError(new ServerException(UIUtils.getString(R.string.load_error)));
                            else {
                                // Unlike loadData, an empty reply here only sets the no-data text.
                                // It does not switch visibility, and the empty list still goes to
                                // the adapter.
                                if (companyInvoiceListResponse.getData().size() == 0) {
                                    getView().getTextView().setText(UIUtils.getString(R.string.no_data));
                                }
                                for (int i = 0; i < companyInvoiceListResponse.getData().size(); i++) {
                                    companyInvoiceResponseList.add(companyInvoiceListResponse);
                                }
                                // Stops the indicator before new data is set. If the reply never
                                // arrives, only loadError or the fifth-pull timer below ends it.
                                getView().getmRefreshLayout().endRefreshing();
                                mAdapter5.setData(companyInvoiceResponseList);
                            }
                        }, this::loadError));
                break;
            case "消费记录":
                // The 700 ms delay runs through mHandler, so detachView cancels a refresh that has
                // not started yet.
                mHandler.postDelayed(() -> {
                    List<ConsumeOrderListResponse> consumeOrderList = new ArrayList<>();
                    mSubscriptions.add(ApiRetrofit.getInstance().getConsumeOrderList(mstart_time, mend_time, UserCache.getStationType(), msearchText)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(consumeOrderListResponse -> {
                                if (consumeOrderListResponse.getStatus() != 0)
                                    loadError(new ServerException(UIUtils.getString(R.string.load_error)));
                                else {
                                    if (consumeOrderListResponse.getData().size() == 0) {
                                        getView().getTextView().setText(UIUtils.getString(R.string.no_data));
                                    }
                                    for (int i = 0; i < consumeOrderListResponse.getData().size(); i++) {
                                        consumeOrderList.add(consumeOrderListResponse);
                                    }
                                    // The consume-order refresh reads the same station type and
                                    // search text that loadData used.
                                    getView().getmRefreshLayout().endRefreshing();
                                    mAdapter.setData(consumeOrderList);
                                }
                            }, this::loadError));
                }, 700);
                break;
            case "收款记录":
                mHandler.postDelayed(() -> {
                    List<ConsumeOrderListResponse> consumeOrderList = new ArrayList<>();
                    mSubscriptions.add(ApiRetrofit.getInstance().getConsumeOrderList(mstart_time, mend_time, UserCache.getStationType(),msearchText)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(consumeOrderListResponse -> {
                                if (consumeOrderListResponse.getStatus() != 0)
                                    loadError(new ServerException(UIUtils.getString(R.string.load_error)));
                                else {
                                    if (consumeOrderListResponse.getData().size() == 0) {
                                        getView().getTextView().setText(UIUtils.getString(R.string.no_data));
                                    }
                                    for (int i = 0; i < consumeOrderListResponse.getData().size(); i++) {
                                        consumeOrderList.add(consumeOrderListResponse);
                                    }
                                    getView().getmRefreshLayout().endRefreshing();
                                    mAdapter.setData(consumeOrderList);
                                }
                            }, this::loadError));
                }, 700);
                break;
            case "提现记录":
                mHandler.postDelayed(() -> {
                    List<WithdrawdeposithistoryListResponse> withdrawdeposithistoryList = new ArrayList<>();
                    mSubscriptions.add(ApiRetrofit.getInstance().withdrawdeposithistory(mstart_time, mend_time)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(withdrawdeposithistoryListResponse -> {
                                if (withdrawdeposithistoryListResponse.getStatus() != 0)
                                    loadError(new ServerException(UIUtils.getString(R.string.load_error)));
                                else {
                                    if (withdrawdeposithistoryListResponse.getData().size() == 0) {
                                        getView().getTextView().setText(UIUtils.getString(R.string.no_data));
                                    }
                                    for (int i = 0; i < withdrawdeposithistoryListResponse.getData().size(); i++) {
                                        withdrawdeposithistoryList.add(withdrawdeposithistoryListResponse);
                                    }
                                    getView().getmRefreshLayout().endRefreshing();
                                    mAdapter4.setData(withdrawdeposithistoryList);
                                }
                            }, this::loadError));
                }, 700);
                break;
            case "站点油气列表":
                mHandler.postDelayed(() -> {
                    List<FuellistResponse> fuellistResponseList = new ArrayList<>();
                    mSubscriptions.add(ApiRetrofit.getInstance().getfuellist()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(fuellistResponse -> {
                                if (fuellistResponse.getStatus() != 0)
                                    loadError(new ServerException(UIUtils.getString(R.string.load_error)));
                                else {
                                    if (fuellistResponse.getData().size() == 0) {
                                        getView().getTextView().setText(UIUtils.getString(R.string.no_data));
                                    }
                                    for (int i = 0; i < fuellistResponse.getData().size(); i++) {
                                        fuellistResponseList.add(fuellistResponse);
                                    }
                                    getView().getmRefreshLayout().endRefreshing();
                                    mAdapter2.setData(fuellistResponseList);
                                }
                            }, this::loadError));
                }, 700);
                break;
            case "银行卡列表":
                mHandler.postDelayed(() -> {
                    List<CompanyBankListResponse> banklistResponseList = new ArrayList<>();
                    // This refresh passes 7, while loadData passed 1000 for the same bank list.
                    mSubscriptions.add(ApiRetrofit.getInstance().getcompanybanklist(7)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(companyBankListResponse -> {
                                if (companyBankListResponse.getStatus() != 0)
                                    loadError(new ServerException(UIUtils.getString(R.string.load_error)));
                                else {
                                    if (companyBankListResponse.getData().size() == 0) {
                                        getView().getTextView().setText(UIUtils.getString(R.string.no_data));
                                    }
                                    for (int i = 0; i < companyBankListResponse.getData().size(); i++) {
                                        banklistResponseList.add(companyBankListResponse);
                                    }
                                    getView().getmRefreshLayout().endRefreshing();
                                    mAdapter3.setData(banklistResponseList);
                                }
                            }, this::loadError));
                }, 700);
                break;
            // The driver refresh runs at once and, unlike the other refresh cases, switches the
            // list and no-data text visibility just like loadData.
            case "推荐司机列表":
                List<DriverlistResponse> driverlistResponseList = new ArrayList<>();
                mSubscriptions.add(ApiRetrofit.getInstance().getdriverlist("1","","","")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(driverlistResponse -> {
                            if (driverlistResponse.getStatus() != 0)
                                loadError(new ServerException(UIUtils.getString(R.string.load_error)));
                            else {
                                if (driverlistResponse.getData().size() == 0) {
                                    getView().getmRefreshLayout().setVisibility(View.GONE);
                                    getView().getTextView().setVisibility(View.VISIBLE);
                                    getView().getTextView().setText(UIUtils.getString(R.string.no_data));
                                }else {
                                    getView().getmRefreshLayout().setVisibility(View.VISIBLE);
                                    getView().getTextView().setVisibility(View.GONE);
                                    for (int i = 0; i < driverlistResponse.getData().size(); i++) {
                                        driverlistResponseList.add(driverlistResponse);
                                    }
                                    mAdapter6.setData(driverlistResponseList);
                                }
                                // endRefreshing runs for both the empty and the non-empty reply in
                                // this case, after the data or the no-data text has been set.
                                getView().getmRefreshLayout().endRefreshing();
                            }
                        }, this::loadError));
                // Sets the existing mAdapter6 on the list view again, right after the request
                // starts and before its reply arrives.
                getView().getmDataLv().setAdapter(mAdapter6);
                break;
        }
        // After several pulls, make sure the refresh indicator is stopped even if no response arrives
        if (mNewPageNumber > 4) {
            // From the fifth pull on, a 2000 ms post ends the indicator whatever the request does.
            // The null check covers a view detached before the post runs.
            mHandler.postDelayed(() -> {
                if (getView() != null)
                    getView().getmRefreshLayout().endRefreshing();
            }, 2000);
        }
    }

    /**
     * Load-more always ends after a fixed 1000 ms and never requests more data. Every list is
     * loaded whole by the refresh paths.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        mHandler.postDelayed(() -> {
            if (getView() != null)
                getView().getmRefreshLayout().endLoadingMore();
            // Needs no view: the header holder is a field of this presenter.
            meiTuanRefreshViewHolder.setLoadingMoreText("没有更多数据了");
        }, 1000);
        // Returning true tells the refresh layout that loading more has begun, so it shows its
        // footer until endLoadingMore is called above.
        return true;
    }

    /**
     * 撤销消费凭证理由弹框
     * @param title 标题
     * @param hintText 提示语
     */
    private void revokeConsumeOrderDialog(String title,String hintText,String orderNo) {
        // Builds a fresh view and CustomDialog on each call and stores it in the field that
        // revokeConsumeOrderError dismisses. orderNo is captured by the confirm button's handler.
        View view = View.inflate(mContext, R.layout.dialog_group_display_name_change, null);
        revokeConsumeOrderDialog = new CustomDialog(mContext, view, R.style.MyDialog);
        EditText etName = (EditText) view.findViewById(R.id.etName);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(title);
        etName.setHint(hintText);
        // Puts the cursor at the start of the empty input.
        etName.setSelection(0);

        // Cancel only dismisses. No request is sent and the list is not refreshed.
        view.findViewById(R.id.tvCancle).setOnClickListener(v -> revokeConsumeOrderDialog.dismiss());

        view.findViewById(R.id.tvOk).setOnClickListener(v -> {
            // The reason is trimmed first, so input made only of spaces counts as empty.
            String reason = etName.getText().toString().trim();
            // The revoke is sent only with a non-empty reason. Otherwise the error is shown on the
            // input and the dialog stays open.
            if (!TextUtils.isEmpty(reason)) {
                mSubscriptions.add(ApiRetrofit.getInstance().revokeConsumeOrder(orderNo,reason)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(status -> {
                            // A null reply or a non-zero status shows the failure toast, and a
                            // zero status shows the success toast. The dialog closes in both
                            // cases.
                            if (status != null && status.getStatus() == 0) {
                                UIUtils.showToast(UIUtils.getString(R.string.change_success));
                            } else {
                                UIUtils.showToast(UIUtils.getString(R.string.change_fail));
                            }
                            // Runs after either toast, so the dialog closes and the list refreshes
                            // whether or not the revoke succeeded. A thrown error skips the
                            // refresh and goes to revokeConsumeOrderError.
                            revokeConsumeOrderDialog.dismiss();
                            // The list reloads once the revoke's reply is in.
                            getView().getmRefreshLayout().beginRefreshing();
                        }, this::revokeConsumeOrderError));
            } else {
                // The error appears on the input field itself and the dialog stays open for
                // another try.
                etName.setError("不能为空");
            }
        });
        // Shown right away. The confirm handler does nothing until the user taps it.
        revokeConsumeOrderDialog.show();
    }

    /**
     * 点击撤销返回
     */
    public void getConsumeRevokeOrderDialog(String consumeOrderNo) {
        // Builds a fresh details dialog for the order number on each call. Its text views are
        // filled only when the reply arrives.
        View view = View.inflate(mContext, R.layout.dialog_group_display_name_change2, null);
        getConsumeRevokeOrderDialog = new CustomDialog(mContext, view, R.style.MyDialog);
        TextView tvOrderNumber = view.findViewById(R.id.tvOrderNumber);
        TextView tvCarNubmer = view.findViewById(R.id.tvCarNubmer);
        TextView tvContacts = view.findViewById(R.id.tvContacts);
        TextView tvTimeRefund = view.findViewById(R.id.tvTimeRefund);
        TextView tvMoneyRefund = view.findViewById(R.id.tvMoneyRefund);
        TextView tvTvReasonsRefund = view.findViewById(R.id.tvReasonsRefund);
        // The request is sent before the dialog is shown, so the dialog appears with empty fields
        // and they fill in once the reply is delivered on the main thread.
        mSubscriptions.add(ApiRetrofit.getInstance().getConsumeRevokeOrder(consumeOrderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumeRevokeOrderResponse -> {
                    // A null reply or a non-zero status shows a toast but leaves the dialog open
                    // with empty fields. Only a thrown error closes it, through
                    // getConsumeRevokeOrderError.
                    if (consumeRevokeOrderResponse == null || consumeRevokeOrderResponse.getStatus() != 0) {
                        UIUtils.showToast("查询失败");
                    }else {
                        tvOrderNumber.setText(consumeRevokeOrderResponse.getData().getOrderNo());
                        tvCarNubmer.setText(consumeRevokeOrderResponse.getData().getPayCarNo());
                        tvContacts.setText(consumeRevokeOrderResponse.getData().getUserName());
                        tvTimeRefund.setText(consumeRevokeOrderResponse.getData().getPayTime());
                        // Appending "" turns the total fee into text, so setText gets a String and
                        // not an int resource id.
                        tvMoneyRefund.setText(consumeRevokeOrderResponse.getData().getTotalFee()+"");
                        tvTvReasonsRefund.setText(consumeRevokeOrderResponse.getData().getRemark());
                    }
                }, this::getConsumeRevokeOrderError));
        // Close is the only button, and it just dismisses the dialog. The list is not reloaded.
        view.findViewById(R.id.tvClose).setOnClickListener(v -> getConsumeRevokeOrderDialog.dismiss());
        // The dialog appears at once, before the query result is in, so the fields start out
        // empty.
        getConsumeRevokeOrderDialog.show();
    }

    /**
     * 消费撤销查询
     */
    private void getConsumeRevokeOrderError(Throwable throwable) {
        // Handles only a thrown error from the details query. Dismissing the stored dialog closes
        // the one opened by the latest getConsumeRevokeOrderDialog call.
        LogUtils.sf(throwable.getLocalizedMessage());
        UIUtils.showToast("查询失败");
        // The dialog is dismissed because its fields can no longer be filled.
        getConsumeRevokeOrderDialog.dismiss();
    }

    /**
     * 消费撤销
     */
    private void revokeConsumeOrderError(Throwable throwable) {
        // Handles a thrown error from the revoke request. It shows the same "查询失败" toast as the
        // details query.
        LogUtils.sf(throwable.getLocalizedMessage());
        UIUtils.showToast("查询失败");
        // The reason dialog closes, and unlike a successful reply, no list refresh is started.
        revokeConsumeOrderDialog.dismiss();
    }
}
