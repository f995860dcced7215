/*
 * Gson model linking coupon and slave IDs to a location code and a TorlanixDate start time; every
 * field is nullable.
 */
package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

data class CollectAssignLocationCoupon(
    @SerializedName("eCouponId")
    val eCouponId: Long?,
    @SerializedName("ECouponSlaveId")
    val couponSlaveId: Long?,
    @SerializedName("LocationCode")
    val locationCode: String?,
    @SerializedName("UsingStartDateTime")
    val usingStartDateTime: TorlanixDate?,
)
