/*
 * Gson model of a currency-rate reply; the return code and message may be null, and the Data array
 * maps to a list of rates.
 */
package com.torlanix.data.model.currencyrate

import com.google.gson.annotations.SerializedName

data class CurrencyExchangeRateResponse(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Data")
    val data: List<CurrencyExchangeRate>
)
