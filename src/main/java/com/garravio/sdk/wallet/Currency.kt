package com.garravio.sdk.wallet

/**
 * The currencies wallet amounts are kept in. Amounts are integers in minor units: [decimalPlaces]
 * digits of an amount are its fraction (formatCurrencyAmount).
 */
enum class Currency(
    val code: String,
    val currencySymbol: String,
    val decimalPlaces: Int,
    val decimalSeparator: Char = '.',
    val groupingSeparator: Char = ',',
) {
    TWD("TWD", "NT$", 0),
    HKD("HKD", "HK$", 2),
    MYR("MYR", "RM", 2),
    USD("USD", "US$", 2);

    /** The symbol shown before an amount. */
    val symbol: String get() = currencySymbol

    companion object {
        /** The currency with ISO code [code] (case ignored); TWD, the wallet's own, when unknown. */
        fun fromCode(code: String?): Currency = entries.firstOrNull { it.code.equals(code, ignoreCase = true) } ?: TWD
    }
}
