package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

/**
 * A catalog (campaign) label a coupon belongs to.
 */
data class CouponCatalog(
    @SerializedName("CatalogName")
    val name: String?,
)
