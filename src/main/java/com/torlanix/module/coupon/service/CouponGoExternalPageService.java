package com.torlanix.module.coupon.service;

/**
 * The coupon list's service for leaving the app for a coupon's external page; the coupon graph's
 * CouponModule gives it with its default behaviour.
 */
public interface CouponGoExternalPageService {
}
