package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

/**
 * A member tier a coupon is limited to.
 */
data class CouponMemberTier(
    @SerializedName("CrmShopMemberCardId")
    val id: Long?,
    @SerializedName("CrmShopMemberCardName")
    val name: String?,
)
