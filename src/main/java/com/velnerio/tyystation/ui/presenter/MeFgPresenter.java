/*
 * loadUserInfo sends the cached token on the io scheduler and receives the reply on the main
 * thread. It then either posts the reply or logs the error.
 */
package com.velnerio.tyystation.ui.presenter;

import com.velnerio.tyystation.api.ApiRetrofit;
import com.velnerio.tyystation.model.cache.UserCache;
import com.velnerio.tyystation.ui.base.BaseActivity;
import com.velnerio.tyystation.ui.base.BasePresenter;
import com.velnerio.tyystation.ui.view.IMeFgView;
import com.velnerio.tyystation.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches the station details and posts them on EventBus, where MeFragment.onStationDetailEvent
 * fills the header.
 */
public class MeFgPresenter extends BasePresenter<IMeFgView> {
    public MeFgPresenter(BaseActivity context) {
        super(context);
    }

    public void loadUserInfo() {
        ApiRetrofit.getInstance().getStationDetailInfo(UserCache.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stationDetailInfoResponse -> {
                    // Any other status is dropped with no post and no log, so subscribers see
                    // nothing.
                    if (stationDetailInfoResponse.getStatus() == 0) {
                        // The response object itself is posted, and EventBus delivers it by its
                        // class.
                        EventBus.getDefault().post(stationDetailInfoResponse);
                    }
                }, this::loadError);
    }

    private void loadError(Throwable throwable) {
        LogUtils.sf(throwable.getLocalizedMessage());
    }
}
