package com.torlanix.module.coupon.uiv2.main.my.data

/**
 * The store where a coupon is used offline: its name and address (empty when unknown).
 */
data class OfflineCouponStoreInfo(
    val storeName: String,
    val storeAddress: String,
)
