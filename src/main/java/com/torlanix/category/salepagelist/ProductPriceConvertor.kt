/*
 * Parses a price string to a Double and, when the locale does not use the default currency,
 * divides it by the locale's default rate.
 */
package com.torlanix.category.salepagelist

import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.base.provider.application.ApplicationProvider
import com.torlanix.base.utils.locale.LocaleUtils
import java.math.BigDecimal
import java.math.RoundingMode

class ProductPriceConvertor {
    fun convertPrice(price: String): Double? {
        val context = ApplicationProvider.getInstance().getProviderAppContext()
        val localeConfig = LocaleConfig(context)
        // A price in a non-default currency is divided by the locale's rate
        return if (!with(LocaleUtils) { localeConfig.isDefaultCurrency() } && price.isNotEmpty()) {
            BigDecimal.valueOf(price.toDouble()).divide(with(LocaleUtils) { localeConfig.getDefaultRate() }, RoundingMode.HALF_UP).toDouble()
        } else {
            // Default currency or empty price gives plain parsing, where empty or non-numeric text
            // yields null.
            price.toDoubleOrNull()
        }
    }
}
