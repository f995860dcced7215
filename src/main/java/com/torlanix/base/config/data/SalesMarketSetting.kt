/*
 * Holds a sales market and its currency as Gson maps them; either may be null.
 */
package com.torlanix.base.config.data

import com.google.gson.annotations.SerializedName

data class SalesMarketSetting(
    @SerializedName("SalesMarket")
    val salesMarket: String?,
    @SerializedName("SalesCurrency")
    val salesCurrency: String?
)
