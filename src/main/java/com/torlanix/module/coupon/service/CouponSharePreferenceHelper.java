package com.torlanix.module.coupon.service;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

/**
 * What the old coupon screens keep across a login: the coupon a guest tried to take (its id, -1 for
 * none, and whether it is a first-download coupon) and the code typed into the key-in box.
 */
public class CouponSharePreferenceHelper {
    private static final String PREFS = "com.torlanix.module.coupon.CouponSharePreference";
    private static final String COUPON_ID = "coupon_id";
    private static final String FIRST_DOWNLOAD = "first_download";
    private static final String COUPON_CODE = "coupon_code";

    private final SharedPreferences prefs;

    @Inject
    public CouponSharePreferenceHelper(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public long getCouponId() {
        return prefs.getLong(COUPON_ID, -1L);
    }

    public void setCouponId(long couponId) {
        prefs.edit().putLong(COUPON_ID, couponId).apply();
    }

    public void clearCouponId() {
        prefs.edit().remove(COUPON_ID).apply();
    }

    public boolean isFirstDownload() {
        return prefs.getBoolean(FIRST_DOWNLOAD, false);
    }

    public void setFirstDownload(boolean firstDownload) {
        prefs.edit().putBoolean(FIRST_DOWNLOAD, firstDownload).apply();
    }

    public void clearFirstDownload() {
        prefs.edit().remove(FIRST_DOWNLOAD).apply();
    }

    public void saveCouponCode(String couponCode) {
        prefs.edit().putString(COUPON_CODE, couponCode).apply();
    }

    public boolean hasSavedCouponCode() {
        return prefs.contains(COUPON_CODE);
    }

    public String getSavedCouponCode() {
        return prefs.getString(COUPON_CODE, "");
    }

    public void clearSavedCouponCode() {
        prefs.edit().remove(COUPON_CODE).apply();
    }
}
