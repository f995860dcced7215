/*
 * Keeps one PriceFormatHelper built from a LocaleConfig and exposes static entry points that
 * format prices in the selected or base currency. initWith must run before any entry point, or
 * getInstance throws IllegalStateException. The private getters re-read the LocaleConfig on every
 * access, so each call uses the currency config and exchange rate current at that moment.
 */
package com.torlanix.base.utils.price

import com.torlanix.base.config.data.CurrencyConfig
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.base.utils.locale.LocaleUtils
import java.math.BigDecimal

class PriceFormatHelper(private val localeConfig: LocaleConfig) {

    /**
     * Config for baseCurrency; like currencyConfig, it falls back to the first currency config
     * when the code is unknown.
     */
    private val languageCurrency: CurrencyConfig
        get() = LocaleUtils.getCurrencyConfig(localeConfig.baseCurrency)

    private val currencyConfig: CurrencyConfig
        get() = LocaleUtils.getCurrencyConfig(localeConfig.switchCurrency)

    /**
     * Rate from baseCurrency to switchCurrency, or 1 when none is stored.
     */
    private val localeExchangeRate: BigDecimal
        get() = with(LocaleUtils) { localeConfig.getExchangeRate(localeConfig.switchCurrency) }

    companion object {
        private lateinit var instance: PriceFormatHelper

        /**
         * 外部取得現在選擇幣別最小單位
         */
        val minPriceByCountry: BigDecimal
            @JvmStatic
            get() = PriceFormat(getInstance().currencyConfig).getSmallestUnit()

        /**
         * 外部取得現在選擇幣別的符號
         */
        val symbol: String
            @JvmStatic
            get() = PriceFormat(getInstance().currencyConfig).getCurrencySymbol()

        /**
         * 搭配 [FormattedPrice] 解析價格
         *
         * 根據設定的幣別符號、其最小單位來解析 價格文字
         */
        @JvmStatic
        fun parse(price: BigDecimal?): FormattedPrice {
            return FormattedPrice(
                PriceFormat(getInstance().currencyConfig),
                price ?: BigDecimal.ZERO,
                getInstance().localeExchangeRate,
            )
        }

        /**
         * 搭配 [FormattedPrice] 以 語系幣別的設定來解析價格, 不處理 [LocaleConfig.switchCurrency] 的幣別
         */
        @JvmStatic
        fun parseWithBaseCurrency(price: BigDecimal?): FormattedPrice {
            // Rate 1 means the amount is formatted as-is, without conversion to switchCurrency.
            return FormattedPrice(
                PriceFormat(getInstance().languageCurrency),
                price ?: BigDecimal.ZERO,
                BigDecimal.ONE,
            )
        }

        /**
         * 將 wording 中 NT$、RM、HK$ 開頭的價格，替換成現在選擇幣別格式化後的價格
         *
         * **注意**:
         * - wording 為 null 或 empty String 時回傳 empty String.
         * - 解析失敗時回傳 empty String.
         *
         */
        @JvmStatic
        fun parseWordingPrice(wording: String?): String {
            if (wording == null || wording.isEmpty()) {
                return ""
            }
            try {
                // Group 2 is an optional space plus digits, commas and dots ending in a digit,
                // e.g. "NT$1,200" gives "1,200"; each whole match, prefix included, is replaced.
                val regex = "(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])".toRegex()
                return regex.replace(wording) { matchResult -> formatPrice(matchResult.groupValues[2]) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        /**
         * 給定 [LocaleConfig] 初始化 [PriceFormatHelper]
         */
        @JvmStatic
        fun initWith(localeConfig: LocaleConfig) {
            // Replacing the instance redirects every later static call to the new LocaleConfig.
            instance = PriceFormatHelper(localeConfig)
        }

        /**
         * 解析 priceAmount 至 BigDecimal 格式，
         * 再依現在選擇的幣別格式化
         */
        private fun formatPrice(priceAmount: String): String {
            // Commas are removed before parsing, and the value passes through Double, so "1,200"
            // becomes 1200.0.
            val sourceAmount = BigDecimal.valueOf(priceAmount.replace(",", "").toDouble())
            return parse(sourceAmount).format().toString()
        }

        /**
         * 取得 [PriceFormatHelper] 實例化物件
         */
        private fun getInstance(): PriceFormatHelper {
            if (!::instance.isInitialized) {
                error("PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()")
            }
            return instance
        }
    }
}
