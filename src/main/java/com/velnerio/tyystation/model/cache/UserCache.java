/*
 * Keeps the logged-in user's id, phone, token, station id and station type as strings in shared
 * preferences, reading and writing each one through SPUtils with the app context on every call.
 * Getters return an empty string when a key was never written or has been cleared, so callers can
 * test for "" instead of null.
 */
package com.velnerio.tyystation.model.cache;

import com.velnerio.tyystation.util.SPUtils;
import com.velnerio.tyystation.util.UIUtils;

/**
 * 保存用户登录成功之后的本地缓存信息
 */
public class UserCache {

    public static String getId() {
        return SPUtils.getInstance(UIUtils.getContext()).getString("id", "");
    }



    public static String getPhone() {
        return SPUtils.getInstance(UIUtils.getContext()).getString("phone", "");
    }

    public static String getToken() {
        return SPUtils.getInstance(UIUtils.getContext()).getString("token", "");
    }

    public static void setStationId(String stationId) {
        SPUtils.getInstance(UIUtils.getContext()).putString("stationId", stationId);
    }
    public static String getStationId() {
        return SPUtils.getInstance(UIUtils.getContext()).getString("stationId", "");
    }

    /**
     * The account argument is stored under the "phone" key, so getPhone returns it; station type
     * is not set here and needs saveStationType.
     */
    public static void save(String id, String account, String token,String stationId) {
        SPUtils.getInstance(UIUtils.getContext()).putString("id", id);
        SPUtils.getInstance(UIUtils.getContext()).putString("phone", account);
        SPUtils.getInstance(UIUtils.getContext()).putString("token", token);
        SPUtils.getInstance(UIUtils.getContext()).putString("stationId", stationId);


    }

    public static void saveStationType(String station_type) {
        SPUtils.getInstance(UIUtils.getContext()).putString("station_type",station_type);
    }

    public static String getStationType() {
        return  SPUtils.getInstance(UIUtils.getContext()).getString("station_type", "");
    }

    /**
     * Removes all five keys written by this class, so every getter falls back to "" afterwards.
     */
    public static void clear(){
        SPUtils.getInstance(UIUtils.getContext()).remove("id");
        SPUtils.getInstance(UIUtils.getContext()).remove("phone");
        SPUtils.getInstance(UIUtils.getContext()).remove("token");
        SPUtils.getInstance(UIUtils.getContext()).remove("station_type");
        SPUtils.getInstance(UIUtils.getContext()).remove("stationId");

    }
}
