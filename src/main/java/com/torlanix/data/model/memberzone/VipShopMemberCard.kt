/*
 * The member card's id, with its barcode value and barcode type code.
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

data class VipShopMemberCard(
    @SerializedName("Id")
    val id: Long,
    @SerializedName("BarcodeValue")
    val barcodeValue: String?,
    @SerializedName("BarcodeTypeDef")
    val barcodeTypeDef: String?,
)
