package com.torlanix.data.model.newo2o

import com.google.gson.annotations.SerializedName

/** Answer of GetRefundECouponExchangePointToggle: whether points spent on a coupon can be refunded. */
data class RefundECouponExPointToggleResponse(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("Data") val data: RefundECouponExchangePointEnabled,
)

data class RefundECouponExchangePointEnabled(
    @SerializedName("Enable") val enable: Boolean?,
)
