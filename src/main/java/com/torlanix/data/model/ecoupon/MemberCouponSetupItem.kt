package com.torlanix.data.model.ecoupon

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/**
 * The member's copy of a taken coupon: the coupon, its slave id (this copy), its legacy kind
 * (ECoupon, GiftECoupon, ...) and when its use period starts.
 */
data class MemberCouponSetupItem(
    @SerializedName("ECouponId")
    val eCouponId: Long?,
    @SerializedName("ECouponSlaveId")
    val eCouponSlaveId: Long?,
    @SerializedName("ECouponType")
    val eCouponType: String?,
    @SerializedName("UsingStartDateTime")
    val usingStartDateTime: TorlanixDate?,
)
