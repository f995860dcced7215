package com.torlanix.data.model.ecoupon

import com.google.gson.annotations.SerializedName

/**
 * Answer of taking a coupon (by its id or by a code): the member's copy of the coupon.
 */
data class MemberCouponSetupReturnData(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Data")
    val memberCouponSetupItem: MemberCouponSetupItem?,
)
