/*
 * Bundles configuration parts parsed from JSON: build info, theme, links, globalization, shop
 * properties, i18n and exchange rates.
 */
package com.torlanix.base.config.data

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.currencyrate.CurrencyExchangeRate

data class Raw(
    @SerializedName("buildInfo")
    val buildInfo: BuildInfo,

    @SerializedName("cmsState")
    val cmsState: CmsThemeData,

    @SerializedName("fdlInfo")
    val fdlInfo: FDLInfo,

    @SerializedName("globalSetting")
    val globalSetting: GlobalizationSettingData,

    @SerializedName("shopProperties")
    val shopProperties: ShopProperties,

    @SerializedName("i18nSetting")
    val i18nSetting: I18nSetting,

    @SerializedName("currencyExchangeRate")
    val currencyExchangeRate: List<CurrencyExchangeRate>
) {

    /**
     * Replaces the generated data class toString so the rate list is labeled
     * currencyExchangeRateList rather than by its property name. Every other part prints through
     * its own toString.
     */
    override fun toString(): String {
        return "Raw(buildInfo=$buildInfo, cmsState=$cmsState, fdlInfo=$fdlInfo, globalSetting=$globalSetting, shopProperties=$shopProperties, i18nSetting=$i18nSetting, " +
                "currencyExchangeRateList=$currencyExchangeRate)"
    }
}
