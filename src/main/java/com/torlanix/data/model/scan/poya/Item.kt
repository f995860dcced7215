/*
 * Gson model for one priced entry, whose price and price prefix may be absent.
 */
package com.torlanix.data.model.scan.poya

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class Item(
    @SerializedName("Price")
    val price: BigDecimal?,
    @SerializedName("Title")
    val title: String,
    @SerializedName("PricePrefix")
    val pricePrefix: String?,
)
