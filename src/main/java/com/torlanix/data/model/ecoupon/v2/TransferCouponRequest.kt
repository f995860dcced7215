/*
 * Body handing one member copy, named by coupon id and slave id, to the given cell phone.
 */
package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

data class TransferCouponRequest(
    @SerializedName("shopId") val shopId: Int,
    @SerializedName("eCouponId") val eCouponId: Long,
    @SerializedName("eCouponSlaveId") val eCouponSlaveId: Long,
    @SerializedName("cellPhone") val cellPhone: String,
    @SerializedName("aliasCode") val aliasCode: String,
)
