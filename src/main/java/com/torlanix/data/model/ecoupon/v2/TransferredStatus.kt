package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

/** Which way a transferred coupon went, as the coupon history tells it: given away or received. */
enum class TransferredStatus {
    @SerializedName("Transferred")
    Transferred,

    @SerializedName("Received")
    Received,
}
