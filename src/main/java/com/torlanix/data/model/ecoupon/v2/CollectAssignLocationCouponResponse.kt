package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

/**
 * CollectAssignLocationCouponByECouponId answer: the coupon taken for the given store.
 */
data class CollectAssignLocationCouponResponse(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: CollectAssignLocationCoupon? = null,
)
