/*
 * Holds currency settings parsed by Gson: a code, a symbol, the number of decimal digits, the
 * decimal and group separator strings, and a display value. Each of the six fields is exposed
 * through its own getter.
 */
package com.torlanix.base.config.data

import com.google.gson.annotations.SerializedName

data class CurrencyConfig(

    @SerializedName("code")
    private var code: String,

    @SerializedName("symbol")
    private var symbol: String,

    @SerializedName("decimalDigits")
    private var decimalDigits: Int,

    @SerializedName("decimalSeparator")
    private var decimalSeparator: String,

    @SerializedName("groupSeparator")
    private var groupSeparator: String,

    @SerializedName("display")
    private var display: String
) {
    fun getCode() = code

    fun getDecimalDigits() = decimalDigits

    fun getDecimalSeparator() = decimalSeparator

    fun getDisplay() = display

    fun getGroupSeparator() = groupSeparator

    fun getSymbol() = symbol
}
