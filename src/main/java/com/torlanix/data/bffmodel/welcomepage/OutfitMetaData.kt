/*
 * Gson model for one merchant entry, combining merchantId and merchantName strings with an
 * isDisplay flag, all read from same-named JSON keys.
 */
package com.torlanix.data.bffmodel.welcomepage

import com.google.gson.annotations.SerializedName

data class OutfitMetaData(
    @SerializedName("merchantId")
    val merchantId: String,

    @SerializedName("merchantName")
    val merchantName: String,

    @SerializedName("isDisplay")
    val isDisplay: Boolean
)
