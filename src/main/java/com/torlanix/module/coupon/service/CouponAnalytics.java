package com.torlanix.module.coupon.service;

/**
 * The coupon screens' analytics: reports the screen shown (the coupon graph's CouponModule hands
 * it to the app's tracker).
 */
public interface CouponAnalytics {

    void track(String currentScreen);
}
