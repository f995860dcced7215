/*
 * Configures a LocaleConfig, binds PriceFormatHelper to it and checks formatted prices. It also
 * covers conversion with stored rates, the rewriting of prices inside wording, and how
 * PointFormatHelper joins points and price. Each test starts with TWD as both the base and the
 * selected currency and with no rates.
 */
package com.torlanix.base.utils.price

import org.robolectric.RuntimeEnvironment
import com.torlanix.base.config.locale.LocaleConfig
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal

/**
 * Prices are shown in the selected currency: converted with the stored rate from the shop's base
 * currency, written with the currency's symbol, grouping and digits (TWD: none, half up).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PriceFormatHelperTest {

    private lateinit var localeConfig: LocaleConfig

    @Before
    fun setUp() {
        localeConfig = LocaleConfig(RuntimeEnvironment.getApplication())
        localeConfig.baseCurrency = "TWD"
        localeConfig.switchCurrency = "TWD"
        localeConfig.currencyRateMap = emptyMap()
        // Later changes to localeConfig's fields show up in the output without another call to
        // initWith, which the conversion test relies on.
        PriceFormatHelper.initWith(localeConfig)
    }

    @Test
    fun priceIsRoundedHalfUpToTheCurrencyDigitsWithSymbolAndGrouping() {
        // 1234.5 rounds up to 1235 and is written with the symbol and a thousands comma. null
        // formats as zero, and asDiscount puts a minus sign before the symbol.
        assertEquals("NT$1,235", PriceFormatHelper.parse(BigDecimal("1234.5")).format().toString())
        assertEquals("NT$0", PriceFormatHelper.parse(null).format().toString())
        assertEquals("-NT$100", PriceFormatHelper.parse(BigDecimal(100)).asDiscount().format().toString())
    }

    @Test
    fun selectedCurrencyConvertsWithTheRateFromTheBaseCurrency() {
        // Rates are keyed by base currency, then by target currency, so 1000 at 4.5 becomes 4,500.
        localeConfig.currencyRateMap = mapOf("TWD" to mapOf("JPY" to BigDecimal("4.5")))
        localeConfig.switchCurrency = "JPY"
        assertEquals("NT$4,500", PriceFormatHelper.parse(BigDecimal(1000)).format().toString())
        // Without a stored rate the price stays as it is.
        localeConfig.switchCurrency = "USD"
        assertEquals("NT$1,000", PriceFormatHelper.parse(BigDecimal(1000)).format().toString())
        // The base currency format ignores the selection.
        localeConfig.switchCurrency = "JPY"
        assertEquals("NT$1,000", PriceFormatHelper.parseWithBaseCurrency(BigDecimal(1000)).format().toString())
    }

    @Test
    fun wordingPricesAreRewrittenInTheSelectedCurrency() {
        // Both amounts are found and rewritten to the NT$ form: "NT$ 1,000" with its space, and
        // "RM100" under another symbol.
        assertEquals("滿NT$1,000折NT$100", PriceFormatHelper.parseWordingPrice("滿NT$ 1,000折RM100"))
        assertEquals("", PriceFormatHelper.parseWordingPrice(null))
    }

    @Test
    fun pointsAndPriceAreJoinedOnlyWhenBothArePaid() {
        assertEquals("NT$50", PointFormatHelper.formatPointWithPrice(0, "%s P", BigDecimal(50)))
        assertEquals("1200 P", PointFormatHelper.formatPointWithPrice(1200, "%s P", BigDecimal.ZERO))
        // Points are grouped as 1,200 only when joined with a paid price; on their own they print
        // as 1200 through the pattern.
        assertEquals("1,200 P + NT$50", PointFormatHelper.formatPointWithPrice(1200, "%s P", BigDecimal(50)))
    }
}
