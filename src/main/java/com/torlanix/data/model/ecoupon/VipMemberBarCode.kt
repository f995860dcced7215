package com.torlanix.data.model.ecoupon

import com.google.gson.annotations.SerializedName

/** The member's own barcode that an offline-use answer carries, with its format (BarCodeTypeDef). */
data class VipMemberBarCode(
    @SerializedName("BarCode") val BarCode: String?,
    @SerializedName("BarCodeTypeDef") val BarCodeTypeDef: String?,
)
