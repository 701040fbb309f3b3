/*
 * Declares every endpoint as a Retrofit method; Retrofit reads these annotations at runtime to
 * build each request, and ApiRetrofit creates the single proxy that implements it. Paths are
 * relative, so each one resolves against the base URL's path. Form methods send their @Field
 * values URL-encoded in the body, and GET methods put their @Query values in the URL. uploadImage
 * sends a multipart body. The return type decides whether the caller gets a cold Observable or a
 * Call.
 */
package com.velnerio.tyystation.api;

import com.google.gson.JsonObject;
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

import org.json.JSONArray;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The station server's endpoints: reads are GETs with query parameters, writes are form POSTs.
 */
public interface MyApi {

    /**
     * Seven text fields in one form; a null argument is left out rather than sent as an empty
     * value.
     */
    @FormUrlEncoded
    @POST("device")
    Observable<StatusResponse> device(@Field("pushId") String pushId, @Field("imei") String imei, @Field("stationId") String stationId,
                                      @Field("versionName") String versionName, @Field("model") String model,
                                      @Field("manufacturer") String manufacturer, @Field("release") String release);

    /**
     * Username and password go as form fields in the request body, not in the URL.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<LoginResponse> login(@Field("username") String username, @Field("password") String password);

    /**
     * Takes no parameters; beyond the path, the request carries only the cookies the jar supplies.
     */
    @GET("getaccountinfo")
    Observable<AccountInfoResponse> getaccountinfo();

    /**
     * The token is URL-encoded into the query string, for example getStationDetailInfo?token=abc.
     */
    @GET("getStationDetailInfo")
    Observable<StationDetailInfoResponse> getStationDetailInfo(@Query("token") String token);

    @FormUrlEncoded
    @POST("changeStationBusinessState")
    Observable<StatusResponse> changeStationBusinessState(@Field("stationStatus") String stationStatus);

    @FormUrlEncoded
    @POST("refreshStationQRCode")
    Observable<RefreshQRCodeResponse> refreshStationQRCode(@Field("companyId") String companyId);

    /**
     * As an int, auditStatus is always in the query, for example
     * getCompanyAuditBankList?auditStatus=1.
     */
    @GET("getCompanyAuditBankList")
    Observable<CompanyBankListResponse> getCompanyAuditBankList(@Query("auditStatus") int auditStatus);

    @FormUrlEncoded
    @POST("withdrawdeposit")
    Observable<Withdrawdeposit> withdrawdeposit(@Field("type") String type, @Field("bankInfo") JsonObject bankInfo,
                                                @Field("money") String money, @Field("remarks") String remarks);

    @GET("withdrawdeposithistory")
    Observable<WithdrawdeposithistoryListResponse> withdrawdeposithistory(@Query("startTime") String startTime, @Query("endTime") String endTime);

    @GET("getbanklist")
    Observable<BankListResponse> getbanklist();

    @FormUrlEncoded
    @POST("updatebankinfo")
    Observable<StatusResponse> updatebankinfo(@Field("bankName") String bankName, @Field("bankCode") String bankCode,
                                              @Field("bankAddress") String bankAddress, @Field("imagePath") String imagePath,
                                              @Field("receiverName") String receiverName, @Field("bankCardNo") String bankCardNo);

    @Multipart
    @POST("uploadImage")
    Call<Result> uploadImage(@Part MultipartBody.Part type, @Part MultipartBody.Part file);

    /**
     * A null argument leaves its parameter out of the URL.
     */
    @GET("common")
    Observable<CommonResponse> common(@Query("type") String type, @Query("key") String key);

    /**
     * Same fields as updatefuelinfo; only the path tells an add from an update.
     */
    @FormUrlEncoded
    @POST("addStationFuel")
    Observable<StatusResponse> addStationFuel(@Field("fuelType") String fuelType, @Field("fuelDetail") String fuelDetail,
                                              @Field("fuelPrice") String fuelPrice, @Field("fuelStatus") String fuelStatus);

    @FormUrlEncoded
    @POST("updatefuelinfo")
    Observable<StatusResponse> updatefuelinfo(@Field("fuelType") String fuelType, @Field("fuelDetail") String fuelDetail,
                                              @Field("fuelPrice") String fuelPrice, @Field("fuelStatus") String fuelStatus);

    @GET("getfuellist")
    Observable<FuellistResponse> getfuellist();

    @FormUrlEncoded
    @POST("deletefuelinfo")
    Observable<StatusResponse> deletefuelinfo(@Field("fuelType") String fuelType);

    /**
     * Only a page size is sent, and as an int it is always present.
     */
    @GET("getcompanybanklist")
    Observable<CompanyBankListResponse> getcompanybanklist(@Query("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("deletecompanybankinfo")
    Observable<StatusResponse> deletecompanybankinfo(@Field("bankNo") String bankNo);

    /**
     * Here page is a String, unlike the int page of the service lists; null values drop out of the
     * query.
     */
    @GET("getCompanyInvoiceList")
    Observable<CompanyInvoiceListResponse> getCompanyInvoiceList(@Query("startTime") String startTime, @Query("endTime") String endTime,
                                                                 @Query("applyStatus") String applyStatus, @Query("page") String page);

    @GET("getConsumeOrderList")
    Observable<ConsumeOrderListResponse> getConsumeOrderList(@Query("startTime") String startTime, @Query("endTime") String endTime,
                                                             @Query("stationType") String stationType, @Query("search") String search);

    @FormUrlEncoded
    @POST("revokeConsumeOrder")
    Observable<StatusResponse> revokeConsumeOrder(@Field("orderNo") String orderNo, @Field("reason") String reason);

    @GET("getConsumeRevokeOrder")
    Observable<ConsumeRevokeOrderResponse> getConsumeRevokeOrder(@Query("orderNo") String orderNo);

    @FormUrlEncoded
    @POST("updateOrderCarNo")
    Observable<StatusResponse> updateOrderCarNo(@Field("orderNo") String orderNo, @Field("carNo") String carNo);

    @FormUrlEncoded
    @POST("adddriver")
    Observable<StatusResponse> adddriver(@Field("phone") String phone, @Field("carno") String carno, @Field("name") String name,
                                         @Field("age") String age, @Field("sex") String sex, @Field("licenceNo") String licenceNo);

    @GET("getdriverlist")
    Observable<DriverlistResponse> getdriverlist(@Query("page") String page, @Query("name") String name,
                                                 @Query("carno") String carno, @Query("phone") String phone);

    @GET("getAdList")
    Observable<BannerResponse> getAdList();

    @GET("queryStationServiceList")
    Observable<ServiceList> queryStationServiceList(@Query("page") int page);

    @GET("queryServiceList")
    Observable<ServiceList> queryServiceList(@Query("page") int page);

    @GET("getcertifylist")
    Observable<CertifyListResponse> getcertifylist();

    /**
     * A JSONArray field is converted with toString, so the whole array becomes one form value.
     */
    @FormUrlEncoded
    @POST("updcetifyinfo")
    Observable<StatusResponse> updcetifyinfo(@Field("certifyList") JSONArray certifyList);

    @POST("sendAuthMail")
    Observable<StatusResponse> sendAuthMail();
}
