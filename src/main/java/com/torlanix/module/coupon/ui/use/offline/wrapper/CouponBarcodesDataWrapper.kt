package com.torlanix.module.coupon.ui.use.offline.wrapper

/**
 * The codes of the offline-use screen: the coupon's codes, the member's barcode (null when the
 * member has none), and the name and outside code of the store where the coupon is used.
 */
data class CouponBarcodesDataWrapper(
    val couponBarcodes: List<BarcodeDataWrapper>,
    val memberBarcode: BarcodeDataWrapper?,
    val shopTitle: String?,
    val shopInfo: String?,
)
