package com.torlanix.module.coupon.uiv2.main

/**
 * Custom exception for Coupon API V2
 * Carries the returnCode from the API response
 */
class CouponV2Exception(val returnCode: String?) : Exception()
