package com.torlanix.data.model.currencyrate

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The exchange rates of one base currency on one date.
 */
data class CurrencyExchangeRate(
    @SerializedName("base")
    val baseCurrency: String,
    @SerializedName("date")
    val date: String,
    @SerializedName("rates")
    val rates: Map<String, BigDecimal>,
)
