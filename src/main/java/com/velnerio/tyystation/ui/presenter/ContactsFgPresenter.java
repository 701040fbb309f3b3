/*
 * Shows the friends stored in the local database as a contact list with a header, a footer holding
 * the count, and first-letter group labels, and refreshes account and station data when the list
 * is pulled down. loadContacts runs in this order: it builds the adapter over mData, loads friends
 * from DBManager, sets this presenter as the refresh delegate, and creates the refresh view holder
 * once. mData is the one list shared by the adapter, the row binder and the click handler;
 * loadData replaces its contents and sorts them in place. Refresh results are posted on EventBus,
 * and an account status of 999 clears the user cache and opens the login screen.
 */
package com.velnerio.tyystation.ui.presenter;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.lqr.adapter.LQRAdapterForRecyclerView;
import com.lqr.adapter.LQRHeaderAndFooterAdapter;
import com.lqr.adapter.LQRViewHolderForRecyclerView;
import com.velnerio.tyystation.R;
import com.velnerio.tyystation.api.ApiRetrofit;
import com.velnerio.tyystation.app.MyApp;
import com.velnerio.tyystation.db.DBManager;
import com.velnerio.tyystation.db.model.Friend;
import com.velnerio.tyystation.model.cache.UserCache;
import com.velnerio.tyystation.ui.activity.LoginActivity;
import com.velnerio.tyystation.ui.activity.UserInfoActivity;
import com.velnerio.tyystation.ui.base.BaseActivity;
import com.velnerio.tyystation.ui.base.BasePresenter;
import com.velnerio.tyystation.ui.view.IContactsFgView;
import com.velnerio.tyystation.util.LogUtils;
import com.velnerio.tyystation.util.SortUtils;
import com.velnerio.tyystation.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactsFgPresenter extends BasePresenter<IContactsFgView> implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Created once in the constructor and never replaced, because the adapter keeps this same
     * list; only its contents change.
     */
    private List<Friend> mData;
    private LQRHeaderAndFooterAdapter mAdapter;
    private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;

    public ContactsFgPresenter(BaseActivity context) {
        super(context);
        mData = new ArrayList<>();
    }

    public void loadContacts() {
        // The adapter is bound to the still-empty mData first, so loadData only has to notify it
        // once friends arrive.
        setAdapter();
        loadData();
        getView().getBGARefreshLayout().setDelegate(this);
        getView().getBGARefreshLayout().setIsShowLoadingMoreView(true);
        // The null check keeps repeated loadContacts calls from building a second refresh holder.
        if (meiTuanRefreshViewHolder == null) {
            // 初始化meiTuanRefreshViewHolder     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
            meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(mContext, true);
            meiTuanRefreshViewHolder.setPullDownImageResource(R.drawable.animation_refresh_01);
            meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
            meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
            // 设置整个加载更多控件的背景颜色资源id
            meiTuanRefreshViewHolder.setLoadMoreBackgroundColorRes(R.color.transparent);
            // 设置整个刷新控件的背景颜色资源id
            meiTuanRefreshViewHolder.setRefreshViewBackgroundColorRes(R.color.transparent);

            // 把BGAMeiTuanRefreshViewHolder设置给BGARefreshLayout
            getView().getBGARefreshLayout().setRefreshViewHolder(meiTuanRefreshViewHolder);
        }
    }

    private void loadData() {
        // Observable.just evaluates getFriends() right away on the calling thread; the schedulers
        // only move the delivery of the result.
        Observable.just(DBManager.getInstance().getFriends())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(friends -> {
                    // A null or empty result leaves the existing rows and footer text unchanged.
                    if (friends != null && friends.size() > 0) {
                        mData.clear();
                        mData.addAll(friends);
                        // The footer count is set before sorting, which does not change the size.
                        getView().getFooterView().setText(UIUtils.getString(R.string.count_of_contacts, mData.size()));
                        // Sorting in place orders the rows so that convert can compare each row's
                        // first letter with its neighbours.
                        SortUtils.sortContacts(mData);
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }, this::loadError);
    }

    private void setAdapter() {
        if (mAdapter == null) {
            LQRAdapterForRecyclerView<Friend> adapter = new LQRAdapterForRecyclerView<Friend>(mContext, mData, R.layout.item_contact) {
                @Override
                public void convert(LQRViewHolderForRecyclerView helper, Friend item, int position) {
                    helper.setText(R.id.tvName, item.getDisplayName());

                    //头像
                    ImageView ivHeader = helper.getView(R.id.ivHeader);
                    Glide.with(ContactsFgPresenter.this.mContext).load(item.getPortraitUri()).centerCrop().into(ivHeader);

                    // A group label shows the first letter of the spelling on row 0 and wherever
                    // the previous row's letter differs, ignoring case; for spellings "an", "Ao",
                    // "bo", row 0 shows "a", row 1 shows nothing and row 2 shows "b".
                    String indexStr = "";
                    String currentLetter = "" + item.getDisplayNameSpelling().charAt(0);
                    if (position == 0) {
                        indexStr = currentLetter;
                    } else {
                        String preLetter = "" + mData.get(position - 1).getDisplayNameSpelling().charAt(0);
                        if (!preLetter.equalsIgnoreCase(currentLetter)) {
                            indexStr = currentLetter;
                        }
                    }

                    // The divider is visible only when the next row shares the first letter;
                    // INVISIBLE keeps its space. In the example, row 0 shows it and row 1 hides
                    // it.
                    if (position + 1 < mData.size()) {
                        String nextLetter = "" + mData.get(position + 1).getDisplayNameSpelling().charAt(0);
                        if (!nextLetter.equalsIgnoreCase(currentLetter)) {
                            helper.setViewVisibility(R.id.vLine, View.INVISIBLE);
                        } else {
                            helper.setViewVisibility(R.id.vLine, View.VISIBLE);
                        }
                    } else {
                        helper.setViewVisibility(R.id.vLine, View.INVISIBLE);
                    }
                    // The last row's divider is set to GONE, which overrides the INVISIBLE set
                    // just above and also removes its space.
                    if (position == mData.size() - 1) {
                        helper.setViewVisibility(R.id.vLine, View.GONE);
                    }

                    if (TextUtils.isEmpty(indexStr)) {
                        helper.setViewVisibility(R.id.tvIndex, View.GONE);
                    } else {
                        helper.setViewVisibility(R.id.tvIndex, View.VISIBLE);
                        helper.setText(R.id.tvIndex, indexStr);
                    }
                }
            };
            // The header and footer come from the view, and mAdapter becomes the wrapper adapter
            // that contains them.
            adapter.addHeaderView(getView().getHeaderView());
            adapter.addFooterView(getView().getFooterView());
            mAdapter = adapter.getHeaderAndFooterAdapter();
            getView().getRvContacts().setAdapter(mAdapter);
        }

        //监听事件
        ((LQRAdapterForRecyclerView) mAdapter.getInnerAdapter()).setOnItemClickListener((lqrViewHolder, viewGroup, view, i) -> {
            // The click listener is set on every call, outside the null check. The code treats the
            // index as counting the header row, so the first contact arrives as 1 and mData is
            // read at i - 1.
            Intent intent = new Intent(mContext, UserInfoActivity.class);
            intent.putExtra("userInfo", DBManager.getInstance().getUserInfo(mData.get(i - 1).getUserId()));
            mContext.jumpToActivity(intent);
        });
    }

    /**
     * Shared by the local load and both refresh requests, and it always shows the load-contacts
     * error text whatever failed.
     */
    private void loadError(Throwable throwable) {
        LogUtils.e(throwable.getLocalizedMessage());
        UIUtils.showToast(UIUtils.getString(R.string.load_contacts_error));
    }

    /**
     * After a 500 ms delay, two independent requests start, one for account info and one for
     * station details, and neither waits for the other.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // 在这里加载最新数据
        new Handler().postDelayed(() -> {
            ApiRetrofit.getInstance().getaccountinfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(accountInfoResponse -> {
                        Log.d("CrashHandler", "ininData: " + accountInfoResponse.getStatus());
                        // Status 0 posts the response to EventBus subscribers; status 999 clears
                        // the cache, exits the app and opens login; any other status is ignored.
                        if (accountInfoResponse.getStatus() == 0) {
                            EventBus.getDefault().post(accountInfoResponse);

                        } else if (accountInfoResponse.getStatus() == 999) {
                            UserCache.clear();
                            MyApp.exit();
                            mContext.jumpToActivity(LoginActivity.class);
                        }
                    }, this::loadError);
            ApiRetrofit.getInstance().getStationDetailInfo(UserCache.getToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(stationDetailInfoResponse -> {
                        // On status 0 the station response is posted, and its station type and its
                        // company id, stored as the station id, are saved in UserCache.
                        mContext.hideWaitingDialog();
                        if (stationDetailInfoResponse.getStatus() == 0) {
                            Log.d("CrashHandler", "getToken: " + UserCache.getToken());
                            LogUtils.sf("站点详细信息:" + stationDetailInfoResponse.getData().getAddress());
                            EventBus.getDefault().post(stationDetailInfoResponse);
                            UserCache.saveStationType(stationDetailInfoResponse.getData().getStationType());
                            UserCache.setStationId(stationDetailInfoResponse.getData().getCompanyId());
                        }

                    }, this::loadError);
            // Runs right after both requests are subscribed, so the spinner stops about 500 ms
            // after the pull, whether or not the responses have arrived.
            getView().getBGARefreshLayout().endRefreshing();
        }, 500);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false declines every load-more request.
        return false;
    }
}
