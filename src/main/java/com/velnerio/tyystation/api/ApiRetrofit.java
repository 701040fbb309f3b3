/*
 * Wraps one Retrofit proxy of MyApi in a process-wide singleton, so every screen shares one OkHttp
 * client and one cookie jar. The constructor builds the client with a PersistentCookieJar over an
 * in-memory SetCookieCache and a SharedPrefsCookiePersistor. It then builds a Retrofit that parses
 * replies with Gson and returns RxJava Observables. Each public method passes its arguments
 * unchanged to the MyApi method of the same name, except uploadImage, which first builds the two
 * multipart parts. Nothing is sent when a method returns: an Observable starts its request when
 * subscribed, and the Call from uploadImage when executed or enqueued.
 */
package com.velnerio.tyystation.api;

import android.content.Context;

import com.google.gson.JsonObject;
import com.lqr.imagepicker.bean.ImageItem;
import com.velnerio.tyystation.R;
import com.velnerio.tyystation.api.base.persistentcookiejar.PersistentCookieJar;
import com.velnerio.tyystation.api.base.persistentcookiejar.cache.SetCookieCache;
import com.velnerio.tyystation.api.base.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.velnerio.tyystation.model.response.AccountInfoResponse;
import com.velnerio.tyystation.model.response.BankListResponse;
import com.velnerio.tyystation.model.response.BannerResponse;
import com.velnerio.tyystation.model.response.CertifyListResponse;
import com.velnerio.tyystation.model.response.CommonResponse;
import com.velnerio.tyystation.model.response.CompanyBankListResponse;
import com.velnerio.tyystation.model.response.CompanyInvoiceListResponse;
import com.velnerio.tyystation.model.response.ConsumeOrderListResponse;
import com.velnerio.tyystation.model.response.ConsumeRevokeOrderResponse;
import com.velnerio.tyystation.model.response.DriverlistResponse;
import com.velnerio.tyystation.model.response.FuellistResponse;
import com.velnerio.tyystation.model.response.LoginResponse;
import com.velnerio.tyystation.model.response.RefreshQRCodeResponse;
import com.velnerio.tyystation.model.response.Result;
import com.velnerio.tyystation.model.response.ServiceList;
import com.velnerio.tyystation.model.response.StationDetailInfoResponse;
import com.velnerio.tyystation.model.response.StatusResponse;
import com.velnerio.tyystation.model.response.Withdrawdeposit;
import com.velnerio.tyystation.model.response.WithdrawdeposithistoryListResponse;
import com.velnerio.tyystation.util.UIUtils;

import org.json.JSONArray;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

/**
 * The station server's client: one request per method. The base URL is the string resource
 * api_base_url; the cookie jar keeps the login session in SharedPreferences, so it is sent with
 * every later call and survives a restart.
 */
public class ApiRetrofit {

    /**
     * getInstance replaces this, rather than resetting it, when the context changes; reads and
     * writes happen only inside the synchronized getInstance.
     */
    private static ApiRetrofit mInstance;
    /**
     * Kept so getInstance can tell, by reference, whether the context this client was built with
     * is still the current one.
     */
    private final Context mContext;
    /**
     * The generated proxy; each method call on it makes a new request, so this one instance serves
     * every caller.
     */
    private final MyApi mApi;

    /**
     * The context is read first because both the cookie persistor and the base-URL resource need
     * it. The jar's constructor loads the stored cookies into memory, so a session saved before a
     * restart goes out with the first request.
     */
    private ApiRetrofit() {
        mContext = UIUtils.getContext();
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(mContext)))
                .build();
        // The MyApi paths have no leading slash, so they are appended to the path of api_base_url,
        // and Retrofit's builder rejects a base URL whose path does not end in "/".
        // RxJavaCallAdapterFactory.create() gives Observables that run the request synchronously
        // on the subscribing thread, so callers pick the thread with subscribeOn.
        mApi = new Retrofit.Builder()
                .baseUrl(mContext.getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(MyApi.class);
    }

    /**
     * Built again when the application context changes (a new process), so the jar reads that
     * application's preferences.
     */
    public static synchronized ApiRetrofit getInstance() {
        // This is a reference comparison, so any other Context object rebuilds the whole client,
        // and the new jar rereads the cookies stored in SharedPreferences. Example: the first call
        // finds mInstance null and builds it; later calls with the same context return that same
        // object.
        if (mInstance == null || mInstance.mContext != UIUtils.getContext()) {
            mInstance = new ApiRetrofit();
        }
        return mInstance;
    }

    /**
     * All seven values go as form fields; Retrofit leaves a null argument out of the form instead
     * of sending it empty.
     */
    public Observable<StatusResponse> device(String pushId, String imei, String stationId, String versionName,
                                             String model, String manufacturer, String release) {
        return mApi.device(pushId, imei, stationId, versionName, model, manufacturer, release);
    }

    /**
     * Any cookies the reply sets are stored by the shared jar and sent on later calls to matching
     * URLs through this same instance.
     */
    public Observable<LoginResponse> login(String username, String password) {
        return mApi.login(username, password);
    }

    public Observable<AccountInfoResponse> getaccountinfo() {
        return mApi.getaccountinfo();
    }

    /**
     * The token travels as a query parameter in the URL, alongside any cookies the jar adds.
     */
    public Observable<StationDetailInfoResponse> getStationDetailInfo(String token) {
        return mApi.getStationDetailInfo(token);
    }

    public Observable<StatusResponse> changeStationBusinessState(String stationStatus) {
        return mApi.changeStationBusinessState(stationStatus);
    }

    /**
     * Only companyId is sent, and the refresh happens only once the returned Observable is
     * subscribed.
     */
    public Observable<RefreshQRCodeResponse> refreshStationQRCode(String companyId) {
        return mApi.refreshStationQRCode(companyId);
    }

    /**
     * The bank cards with the given audit status (1 = approved), offered as payout accounts.
     */
    public Observable<CompanyBankListResponse> getCompanyAuditBankList(int auditStatus) {
        // A primitive int cannot be null, so auditStatus is always present in the query.
        return mApi.getCompanyAuditBankList(auditStatus);
    }

    /**
     * bankInfo (bankNo, bankName, bankCode, accountInfoDetail) goes as one JSON text field.
     */
    public Observable<Withdrawdeposit> withdrawdeposit(String type, JsonObject bankInfo, String money, String remarks) {
        // The form field's value comes from the JsonObject's toString, and money is sent exactly
        // as given, with no formatting or range check here.
        return mApi.withdrawdeposit(type, bankInfo, money, remarks);
    }

    /**
     * Both bounds are passed through as text; a null bound is dropped from the URL, so it applies
     * no limit on the client side.
     */
    public Observable<WithdrawdeposithistoryListResponse> withdrawdeposithistory(String startTime, String endTime) {
        return mApi.withdrawdeposithistory(startTime, endTime);
    }

    public Observable<BankListResponse> getbanklist() {
        return mApi.getbanklist();
    }

    /**
     * All six are plain text form fields, and none of them uploads a file; null ones are left out
     * of the form.
     */
    public Observable<StatusResponse> updatebankinfo(String bankName, String bankCode, String bankAddress, String imagePath,
                                                     String receiverName, String bankCardNo) {
        return mApi.updatebankinfo(bankName, bankCode, bankAddress, imagePath, receiverName, bankCardNo);
    }

    /**
     * Sends the picked image file as the multipart part "file", next to the part "type".
     */
    public Call<Result> uploadImage(String type, ImageItem item) {
        // new File does not touch the disk; the file is opened only when the request body is
        // written during execution, so a missing file makes the call fail then, not here.
        File file = new File(item.path);
        // The "type" part has no filename and carries only the text. The "file" part carries the
        // file's name and its raw bytes as application/octet-stream. The argument order is the
        // order of the parts in the body.
        return mApi.uploadImage(MultipartBody.Part.createFormData("type", type),
                MultipartBody.Part.createFormData("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file)));
    }

    /**
     * Dictionary lookup: common("type", "fueltype") gives the fuel types, common("type", typeKey)
     * the details of one type.
     */
    public Observable<CommonResponse> common(String type, String key) {
        return mApi.common(type, key);
    }

    /**
     * Sends the same four form fields as updatefuelinfo; only the endpoint path differs.
     */
    public Observable<StatusResponse> addStationFuel(String fuelType, String fuelDetail, String fuelPrice, String fuelStatus) {
        return mApi.addStationFuel(fuelType, fuelDetail, fuelPrice, fuelStatus);
    }

    public Observable<StatusResponse> updatefuelinfo(String fuelType, String fuelDetail, String fuelPrice, String fuelStatus) {
        return mApi.updatefuelinfo(fuelType, fuelDetail, fuelPrice, fuelStatus);
    }

    public Observable<FuellistResponse> getfuellist() {
        return mApi.getfuellist();
    }

    /**
     * fuelType is the only value sent with this delete.
     */
    public Observable<StatusResponse> deletefuelinfo(String fuelType) {
        return mApi.deletefuelinfo(fuelType);
    }

    /**
     * pageSize is the only parameter, and as an int it is always sent.
     */
    public Observable<CompanyBankListResponse> getcompanybanklist(int pageSize) {
        return mApi.getcompanybanklist(pageSize);
    }

    public Observable<StatusResponse> deletecompanybankinfo(String bankNo) {
        return mApi.deletecompanybankinfo(bankNo);
    }

    /**
     * page goes as text; a null argument drops out of the query, so passing null leaves that
     * filter unset.
     */
    public Observable<CompanyInvoiceListResponse> getCompanyInvoiceList(String startTime, String endTime, String applyStatus, String page) {
        return mApi.getCompanyInvoiceList(startTime, endTime, applyStatus, page);
    }

    /**
     * As with the invoice list, a null startTime, endTime, stationType or search is left out of
     * the URL.
     */
    public Observable<ConsumeOrderListResponse> getConsumeOrderList(String startTime, String endTime, String stationType, String search) {
        return mApi.getConsumeOrderList(startTime, endTime, stationType, search);
    }

    public Observable<StatusResponse> revokeConsumeOrder(String orderNo, String reason) {
        return mApi.revokeConsumeOrder(orderNo, reason);
    }

    public Observable<ConsumeRevokeOrderResponse> getConsumeRevokeOrder(String orderNo) {
        return mApi.getConsumeRevokeOrder(orderNo);
    }

    public Observable<StatusResponse> updateOrderCarNo(String orderNo, String carNo) {
        return mApi.updateOrderCarNo(orderNo, carNo);
    }

    /**
     * age goes as text like the other fields; the client does no number check.
     */
    public Observable<StatusResponse> adddriver(String phone, String carno, String name, String age, String sex, String licenceNo) {
        return mApi.adddriver(phone, carno, name, age, sex, licenceNo);
    }

    public Observable<DriverlistResponse> getdriverlist(String page, String name, String carno, String phone) {
        return mApi.getdriverlist(page, name, carno, phone);
    }

    public Observable<BannerResponse> getAdList() {
        return mApi.getAdList();
    }

    /**
     * Same reply type as queryServiceList; only the endpoint path differs.
     */
    public Observable<ServiceList> queryStationServiceList(int page) {
        return mApi.queryStationServiceList(page);
    }

    public Observable<ServiceList> queryServiceList(int page) {
        return mApi.queryServiceList(page);
    }

    public Observable<CertifyListResponse> getcertifylist() {
        return mApi.getcertifylist();
    }

    /**
     * Sends the edited certificate array as one JSON text field.
     */
    public Observable<StatusResponse> updcetifyinfo(JSONArray certifyList) {
        // The array's string form is what goes out, so any change to its items has to be made
        // before this call.
        return mApi.updcetifyinfo(certifyList);
    }

    /**
     * An empty-body POST with no fields, which is why MyApi declares it without form encoding.
     */
    public Observable<StatusResponse> sendAuthMail() {
        return mApi.sendAuthMail();
    }
}
