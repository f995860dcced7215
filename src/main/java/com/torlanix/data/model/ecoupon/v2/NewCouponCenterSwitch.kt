/*
 * Answer holding a return code and a nullable Boolean flag in Data.
 */
package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

data class NewCouponCenterSwitch(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Data")
    val data: Boolean?,
)
