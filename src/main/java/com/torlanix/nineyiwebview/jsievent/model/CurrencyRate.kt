/*
 * Holds a currency rate payload that Gson builds from the JSON keys base, date and rates, with
 * each rate kept as a BigDecimal.
 */
package com.torlanix.nineyiwebview.jsievent.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CurrencyRate(
    @SerializedName("base")
    val baseCurrency: String,
    @SerializedName("date")
    val date: String,
    @SerializedName("rates")
    val rates: Map<String, BigDecimal>,
)
