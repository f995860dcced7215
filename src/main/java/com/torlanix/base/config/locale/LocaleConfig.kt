/*
 * Keeps the shop's language and currency settings in shared preferences, each property under its
 * own key and defaulting to NyConfigV2 values or the device locale. The rate map is stored as a
 * JSON string, and the has-methods tell a stored switch value from its fallback.
 */
package com.torlanix.base.config.locale

import android.content.Context
import android.content.res.Resources
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.repo.SerializedJsonObjectDelegate
import com.torlanix.base.repo.SharedPreferenceDelegate
import com.torlanix.base.repo.sharedprefs.TorlaNixSharedPrefs
import java.math.BigDecimal

class LocaleConfig(context: Context) {

    private val sharedPrefs by lazy { TorlaNixSharedPrefs(context) }

    var availableLangs: Set<String> by SharedPreferenceDelegate<Set<String>>(
        sharedPrefs,
        "com.torlanix.app.shop.available.langs",
        HashSet(NyConfigV2.availableLangs())
    )
    var defaultLanguage: String by SharedPreferenceDelegate(
        sharedPrefs,
        "com.torlanix.app.shop.default.lang",
        NyConfigV2.defaultLanguage()
    )

    /**
     * Recomputed on every read from the system configuration's first locale, so it follows device
     * language changes.
     */
    val deviceLanguageTag: String get() = Resources.getSystem().configuration.locales.get(0).toLanguageTag()
    /**
     * The default is passed as a value, so it is the device tag at the time this object is
     * constructed.
     */
    var switchLanguage: String by SharedPreferenceDelegate(
        sharedPrefs,
        "com.torlanix.app.switch.lang",
        deviceLanguageTag
    )
    var isSwitchLangEnable: Boolean by SharedPreferenceDelegate(
        sharedPrefs,
        "com.torlanix.app.shop.switch.lang.status",
        false
    )
    var isSwitchCurrencyEnable: Boolean by SharedPreferenceDelegate(
        sharedPrefs,
        "com.torlanix.app.shop.switch.currency.status",
        false
    )


    var availableCurrency: Set<String> by SharedPreferenceDelegate<Set<String>>(
        sharedPrefs,
        "com.torlanix.app.shop.available.currency",
        HashSet(NyConfigV2.availableCurrency())
    )
    /**
     * Empty string when NyConfigV2 has no sales market setting; the country code below falls back
     * the same way.
     */
    var baseCurrency: String by SharedPreferenceDelegate(
        sharedPrefs,
        "com.torlanix.app.default.base.currency",
        NyConfigV2.salesMarketSetting()?.salesCurrency ?: ""
    )

    // Falls back to the base currency until a switch currency is stored
    var switchCurrency: String by SharedPreferenceDelegate<String>(
        sharedPrefs,
        "com.torlanix.app.switch.base.currency",
        { baseCurrency }
    )
    var salesMarketCountryCode: String by SharedPreferenceDelegate(
        sharedPrefs,
        "com.torlanix.app.salemarket.country.code",
        NyConfigV2.salesMarketSetting()?.salesMarket ?: ""
    )

    /**
     * The default is NyConfigV2's map serialized with Gson, and the TypeToken carries the nested
     * generic type needed to read it back.
     */
    var currencyRateMap: Map<String, Map<String, BigDecimal>> by SerializedJsonObjectDelegate<Map<String, Map<String, BigDecimal>>>(
        SharedPreferenceDelegate(
            sharedPrefs,
            "com.torlanix.app.currency.rate.map",
            Gson().toJson(NyConfigV2.currencyRateMap())
        ),
        object : TypeToken<Map<String, Map<String, BigDecimal>>>() {}.type
    )

    /**
     * Checks that the key is present, not its value, so it is false while switchCurrency still
     * falls back to baseCurrency.
     */
    fun hasSwitchCurrency(): Boolean = sharedPrefs.contains("com.torlanix.app.switch.base.currency")
    fun hasSwitchLanguage(): Boolean = sharedPrefs.contains("com.torlanix.app.switch.lang")
}
