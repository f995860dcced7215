/*
 * Resolves the app's locale, language display names, currencies and exchange rates by combining a
 * LocaleConfig with the language and currency tables in NyConfigV2, and applies a locale to an
 * Android Context. Most lookups first narrow the NyConfigV2 tables to the keys the LocaleConfig
 * lists as available (filterLanguages, filterCurrencies), then match switchLanguage,
 * switchCurrency or defaultLanguage against that result. getLocale builds the Locale from
 * getLanguageCode and getCountryCode unless debug alien mode supplies its own language and region.
 */
package com.torlanix.base.utils.locale

import android.content.Context
import android.content.res.Configuration
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.CurrencyConfig
import com.torlanix.base.config.locale.DebugLocaleConfig
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.data.model.currencyrate.CurrencyExchangeRate
import java.math.BigDecimal
import java.util.Locale

object LocaleUtils {

    /**
     * 返回已设置对应 locale 的 context
     */
    @JvmStatic
    fun getLocalizedContext(context: Context): Context {
        // getLocale reads fresh DebugLocaleConfig and LocaleConfig instances from the context on
        // every call, and withLocale also changes the JVM default Locale, not just the returned
        // context.
        val locale = getLocale(context)
        return withLocale(context, locale)
    }

    /**
     * 依 currency 取得设定的 [CurrencyConfig]
     *
     * 找不到對應的 config 時, 會返回第一個 CurrencyConfig
     */
    @JvmStatic
    fun getCurrencyConfig(currency: String): CurrencyConfig {
        // The fallback is computed before the lookup, so the currency table must hold at least one
        // entry or first() throws NoSuchElementException even for a known currency; the fallback
        // is the first entry in the map's iteration order.
        val defaultConfig = NyConfigV2.getCurrencyConfigs().values.first()
        return NyConfigV2.getCurrencyConfigs()[currency] ?: defaultConfig
    }

    /**
     * 取得 currency 對基準幣別的匯率
     *
     * - 若找不到對應幣別的匯率，回傳 1。
     */
    @JvmStatic
    fun LocaleConfig.getExchangeRate(currency: String): BigDecimal {
        // Two-level lookup keyed by baseCurrency then currency, matching the shape buildRateMap
        // produces; e.g. with currencyRateMap {"TWD": {"USD": 0.03}} and base "TWD", "USD" gives
        // 0.03, while "JPY", or a base with no row, gives 1.
        val rate: Map<String, BigDecimal>? = this.currencyRateMap[this.baseCurrency]
        return rate?.get(currency) ?: BigDecimal.ONE
    }

    /**
     * 取得當前選擇幣別的 code，找不到時回傳空字串
     */
    @JvmStatic
    fun LocaleConfig.getCurrencyCode(): String {
        val availableCurrency = this.switchCurrency
        // Only currencies listed in availableCurrency count, so a selected currency that is
        // configured but not available gives an empty string.
        return filterCurrencies()
            .firstNotNullOfOrNull { (key, config) ->
                if (key == availableCurrency) {
                    config.getCode()
                } else {
                    null
                }
            } ?: ""
    }

    /**
     * 取得當前選擇幣別的符號，找不到時回傳空字串
     */
    @JvmStatic
    fun LocaleConfig.getCurrencySymbol(): String {
        val availableCurrency = this.switchCurrency
        return filterCurrencies()
            .firstNotNullOfOrNull { (key, config) ->
                if (key == availableCurrency) {
                    config.getDisplay()
                } else {
                    null
                }
            } ?: ""
    }

    /**
     * 取得當前選擇語系的顯示名稱，找不到該語系時回傳空字串
     */
    @JvmStatic
    fun LocaleConfig.getLocaleDisplayName(): String? {
        val availableCurrency = this.switchLanguage
        for ((key, config) in filterLanguages()) {
            if (key == availableCurrency) {
                // An available language whose config lacks a "display" key yields null, hence the
                // nullable return; an unavailable switchLanguage yields the empty string.
                return config["display"]
            }
        }
        return ""
    }

    /**
     * 取得 lang 對應語系設定的 display。
     * 若該語系沒有設定，回傳預設語系的 display。
     *
     * @param lang 語系的 key。一般來說會是 displayLanguageTag。
     * e.g. zh-TW
     */
    @JvmStatic
    fun LocaleConfig.getDisplayName(
        lang: String?,
    ): String {
        // 沒有該語系的設定時，改用預設語系
        val futureLanguages = filterLanguages()
        val futureLanguage = lang?.let { futureLanguages[it] }
        // isNullOrEmpty also treats an empty config map as missing, so a null lang, a key outside
        // availableLangs and an empty entry all fall back to defaultLanguage.
        if (!futureLanguage.isNullOrEmpty()) {
            return futureLanguage["display"] ?: ""
        }

        // defaultLanguage goes through the same availability filter, so it also yields "" when it
        // is not in availableLangs.
        return futureLanguages[this.defaultLanguage]?.get("display") ?: ""
    }

    /**
     * 取得當前 locale，debug 語系開啟時使用其設定
     */
    @JvmStatic
    fun getLocale(context: Context): Locale {
        val debugLocaleData = DebugLocaleConfig(context)
        val localeData = LocaleConfig(context)

        if (debugLocaleData.isAlienModeEnable) {
            return Locale(debugLocaleData.alienLanguage, debugLocaleData.alienRegion)
        }
        return Locale(localeData.getLanguageCode(), localeData.getCountryCode())
    }

    /**
     * 判斷當前使用的的幣別是否為基準幣別
     */
    @JvmStatic
    fun LocaleConfig.isDefaultCurrency(): Boolean {
        return this.baseCurrency == this.switchCurrency
    }

    /**
     * 當前使用的語系是否為中文
     */
    @JvmStatic
    fun LocaleConfig.isChinese(): Boolean {
        return getLanguageCode() == "zh"
    }

    /**
     * 從切換幣別的匯率 List 建立雙層 Map 方便查詢
     */
    fun buildRateMap(currencyRate: List<CurrencyExchangeRate>): Map<String, Map<String, BigDecimal>> {
        val map = HashMap<String, Map<String, BigDecimal>>()
        currencyRate.forEach {
            // Only the first and third components are used; when two entries share a first
            // component, the later one in the list overwrites the earlier.
            val (currency, _, exchangeRate) = it
            map[currency] = exchangeRate
        }
        return map
    }

    /**
     * 依裝置語系與 preferredLanguages 選出可用的語系，都不可用時回傳預設語系
     */
    fun LocaleConfig.resolveLanguage(preferredLanguages: List<String>): String {
        val deviceLanguageTag = this.deviceLanguageTag
        val availableLanguages = filterLanguages()
        // Priority is the device tag, then preferredLanguages in list order, then defaultLanguage,
        // which is returned without checking that it is available.
        if (availableLanguages.containsKey(deviceLanguageTag)) return deviceLanguageTag

        preferredLanguages.forEach { preferred ->
            if (availableLanguages.containsKey(preferred)) {
                return preferred
            }
        }
        return this.defaultLanguage
    }

    /**
     * 從目前設定的 availableCurrency 尋找可用的幣別，並回傳相對應的 CurrencyConfig
     */
    fun LocaleConfig.filterCurrencies(): Map<String, CurrencyConfig> {
        val currencies = mutableMapOf<String, CurrencyConfig>()
        val availableCurrencies = this.availableCurrency

        // mutableMapOf keeps insertion order, so the result follows NyConfigV2's order; keys
        // listed as available but absent from NyConfigV2 are dropped.
        NyConfigV2.getCurrencyConfigs().forEach { (key, value) ->
            if (availableCurrencies.contains(key)) {
                currencies[key] = value
            }
        }
        return currencies
    }

    /**
     * 從目前設定的 availableLang 尋找可用的語系，並回傳相對應的語系設定。
     */
    fun LocaleConfig.filterLanguages(): Map<String, Map<String, String>> {
        val languages = mutableMapOf<String, Map<String, String>>()
        val availableLangs = this.availableLangs

        NyConfigV2.getLanguageConfigs().forEach { (key, value) ->
            if (availableLangs.contains(key)) {
                languages[key] = value
            }
        }
        return languages
    }

    /**
     * 取得當前選擇幣別的匯率
     */
    fun LocaleConfig.getDefaultRate(): BigDecimal {
        return getExchangeRate(this.switchCurrency)
    }

    /**
     * 取得當前選擇語系的語言代碼
     */
    fun LocaleConfig.getLanguageCode(): String {
        val defaultLanguage = this.defaultLanguage
        return defaultLanguage.split("-")[0].let {
            // The language comes from parsing switchLanguage as a language tag, e.g. "zh-TW" gives
            // "zh" and "en" gives "en".
            Locale.forLanguageTag(this.switchLanguage).language ?: it
        }
    }

    /**
     * 取得當前選擇語系的國家代碼
     *
     * 見 [getLanguageCode]
     */
    fun LocaleConfig.getCountryCode(): String {
        val defaultLanguage = this.defaultLanguage
        // Requires defaultLanguage to contain a hyphen, e.g. "zh-TW"; a tag like "en" throws
        // IndexOutOfBoundsException before switchLanguage is read.
        return defaultLanguage.split("-")[1].let {
            // For switchLanguage "zh-TW" this gives "TW"; a tag without a region, such as "en",
            // gives an empty country.
            Locale.forLanguageTag(this.switchLanguage).country ?: it
        }
    }

    fun withLocale(context: Context, locale: Locale): Context {
        // This affects every later Locale-dependent call in the process, including DecimalFormat
        // in PointFormatHelper and String.format.
        Locale.setDefault(locale)
        val config: Configuration = context.resources.configuration.apply {
            setLocale(locale)
            setLayoutDirection(locale)
        }

        // Only resources from the returned context use the new configuration, so callers need this
        // context for localized strings.
        return context.createConfigurationContext(config)
    }
}
