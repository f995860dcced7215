package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

/**
 * One store of GetAvailableLocationsByECouponId: where it is and how many of the coupon it still
 * holds. Every field is nullable because Gson fills only the keys present in the response.
 */
data class CouponAvailableLocation(
    @SerializedName("LocationId")
    val locationId: Long? = null,
    @SerializedName("LocationCode")
    val locationCode: String? = null,
    @SerializedName("LocationName")
    val locationName: String? = null,
    @SerializedName("CityName")
    val cityName: String? = null,
    @SerializedName("Address")
    val address: String? = null,
    @SerializedName("Qty")
    val qty: Int? = null,
    @SerializedName("Latitude")
    val latitude: Double? = null,
)
