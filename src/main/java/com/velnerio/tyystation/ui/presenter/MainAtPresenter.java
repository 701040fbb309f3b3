/*
 * Loads the main screen's account and station data and broadcasts it over EventBus. ininData
 * starts two independent requests whose results can arrive in either order. Account info is posted
 * on status 0, while status 999 clears the cached user, exits the app and opens login. Station
 * details are posted on status 0, and their station type and company id are stored in UserCache.
 */
package com.velnerio.tyystation.ui.presenter;

import android.util.Log;

import com.velnerio.tyystation.api.ApiRetrofit;
import com.velnerio.tyystation.app.MyApp;
import com.velnerio.tyystation.db.DBManager;
import com.velnerio.tyystation.model.cache.UserCache;
import com.velnerio.tyystation.ui.activity.LoginActivity;
import com.velnerio.tyystation.ui.base.BaseActivity;
import com.velnerio.tyystation.ui.base.BasePresenter;
import com.velnerio.tyystation.ui.view.IMainAtView;
import com.velnerio.tyystation.util.LogUtils;
import com.velnerio.tyystation.util.UIUtils;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainAtPresenter extends BasePresenter<IMainAtView> {
    public MainAtPresenter(BaseActivity context) {
        super(context);
        // Reads all user info from the database at construction; the return value is not kept.
        DBManager.getInstance().getAllUserInfo();
    }



    private void connect(String token) {

        if (UIUtils.getContext().getApplicationInfo().packageName.equals(MyApp.getCurProcessName(UIUtils.getContext()))) {

        }

    }


    public void ininData() {

        ApiRetrofit.getInstance().getaccountinfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(accountInfoResponse -> {
                    Log.d("CrashHandler", "ininData: "+accountInfoResponse.getStatus() );
                    if(accountInfoResponse.getStatus()==0){
                        EventBus.getDefault().post(accountInfoResponse);
                    }else if(accountInfoResponse.getStatus()==999){
                        UserCache.clear();
                        MyApp.exit();
                        mContext.jumpToActivity(LoginActivity.class);
                    }
                }, this::loadError);
        ApiRetrofit.getInstance().getStationDetailInfo(UserCache.getToken()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stationDetailInfoResponse -> {
                    mContext.hideWaitingDialog();
                    if(stationDetailInfoResponse.getStatus()==0){
                        LogUtils.sf("站点详细信息:"+stationDetailInfoResponse.getData().getAddress());
                        EventBus.getDefault().post(stationDetailInfoResponse);
                        UserCache.saveStationType(stationDetailInfoResponse.getData().getStationType());
                        // The company id is stored as the station id, which LoginAtPresenter reads
                        // from UserCache when registering the device.
                        UserCache.setStationId(stationDetailInfoResponse.getData().getCompanyId());
                    }
                }, this::loadError);
    }

    /**
     * Dismisses the waiting dialog and logs the message; nothing is shown to the user.
     */
    private void loadError(Throwable throwable) {
        mContext.hideWaitingDialog();
        LogUtils.sf(throwable.getLocalizedMessage());
    }
}
