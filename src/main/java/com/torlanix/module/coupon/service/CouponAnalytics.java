package com.torlanix.module.coupon.service;

/** The coupon screens' screen-view tracking (CouponModule gives the app's analytics tracker). */
public interface CouponAnalytics {
    void track(String currentScreen);
}
