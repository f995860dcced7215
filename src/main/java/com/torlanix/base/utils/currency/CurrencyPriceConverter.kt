package com.torlanix.base.utils.currency

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency

/** Converts a price into the currency's smallest unit (cents), as payment SDKs take amounts. */
object CurrencyPriceConverter {
    @JvmStatic
    fun convert(price: String, currency: Currency): Long =
        BigDecimal(price).movePointRight(currency.defaultFractionDigits.coerceAtLeast(0))
            .setScale(0, RoundingMode.HALF_UP).toLong()
}
