package com.torlanix.module.coupon.uiv2.take.compose

/**
 * One store in the store choice of a store-assigned coupon. Only stores that still hold the coupon
 * (isInStock) can be chosen, so only they show a check box.
 */
data class CouponStoreInfo(
    val locationId: Long,
    val cityLocationName: String,
    val locationName: String,
    val address: String,
    val locationCode: String,
    val isInStock: Boolean,
    val isSelected: Boolean,
) {
    val storeName: String get() = cityLocationName
    val storeCode: String get() = locationCode
    val showCheckBox: Boolean get() = isInStock
    val isChecked: Boolean get() = isSelected
}
