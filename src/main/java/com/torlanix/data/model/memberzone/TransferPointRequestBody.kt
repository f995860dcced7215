/*
 * Carries a shop id and two membership card codes: the card the points transfer from and the card
 * they transfer to.
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

data class TransferPointRequestBody(
    @SerializedName("ShopId")
    val shopId: Int,
    @SerializedName("CardCodeTransferFrom")
    val cardCodeTransferFrom: String,
    @SerializedName("CardCodeTransferTo")
    val cardCodeTransferTo: String,
)
