/*
 * Body for taking one coupon at the store named by locationCode. Gson writes each field under the
 * lowercase key given in its SerializedName.
 */
package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

data class CollectAssignLocationCouponRequest(
    @SerializedName("shopId") val shopId: Int,
    @SerializedName("eCouponId") val eCouponId: Long,
    @SerializedName("locationCode") val locationCode: String,
    @SerializedName("guid") val guid: String,
    @SerializedName("source") val source: String,
    @SerializedName("supportVersion") val supportVersion: Int,
)
