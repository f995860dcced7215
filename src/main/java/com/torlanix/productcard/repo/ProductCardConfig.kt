package com.torlanix.productcard.repo

import android.content.Context
import android.content.SharedPreferences
import com.torlanix.base.repo.SharedPreferenceDelegate

/**
 * The shop's product-card display settings. The welcome page writes them from the app profile at
 * launch (price on top, coming-soon products, suggest price, sale-page group and its label style
 * and display); the product cards, lists and the SKU sheet read them. Kept in their own private
 * preferences file, so the last values stand until the next launch updates them.
 */
class ProductCardConfig(private val context: Context) {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    var priceOnTop: Boolean by SharedPreferenceDelegate(prefs, "$PREFS_NAME.priceOnTop", false)
    var comingSoonProductVisible: Boolean by SharedPreferenceDelegate(prefs, "$PREFS_NAME.comingSoonProductVisible", true)
    var suggestPriceVisible: Boolean by SharedPreferenceDelegate(prefs, "$PREFS_NAME.suggestPriceVisible", false)

    /** Whether sale pages of one group show as one card (the shop's sale-page group setting). */
    var ndtGroupSwitch: Boolean by SharedPreferenceDelegate(prefs, "$PREFS_NAME.ndtGroupSwitch", false)

    /** The group label's icon style (SalePageGroupIconStyle.value). */
    var labelTypeStyle: String by SharedPreferenceDelegate(prefs, "$PREFS_NAME.labelTypeStyle", "")

    /** How the group label is shown (SalePageGroupShowType.value). */
    var labelTypeDisplay: String by SharedPreferenceDelegate(prefs, "$PREFS_NAME.labelTypeDisplay", "")

    /** The debug dialog's override that puts the price on top whatever the shop setting says. */
    private var priceOnTopOverride: Boolean by SharedPreferenceDelegate(prefs, "$PREFS_NAME.forcePriceOnTop", false)

    fun setForcePriceOnTop(isOn: Boolean) {
        priceOnTopOverride = isOn
    }

    /** The price goes above the title, by the shop's setting or the debug override. */
    fun isPriceFirst(): Boolean = priceOnTopOverride || priceOnTop

    /** With the price on top the cards use the compact price style (two-line main price). */
    fun isCompactStyle(): Boolean = isPriceFirst()

    fun isComingSoonEnabled(): Boolean = comingSoonProductVisible

    /** The promotion price is shown as the price (the shop's suggest-price setting off), else the suggest price is. */
    fun isPromotionPriceEnabled(): Boolean = !suggestPriceVisible

    /** The settings as the lists' data sources take them (DefaultProductCardDataSource.setCardConfig). */
    fun createConfig(): ProductCardConfig = this

    /** Product cards are built from the shop's card template once the launch has set one. */
    fun isEnabled(): Boolean = TemplateSource.getTemplateFields().isNotEmpty()

    val enableSalePageGroup: Boolean
        get() = ndtGroupSwitch

    val salePageGroupIconStyle: String?
        get() = labelTypeStyle.ifEmpty { null }

    val salePageGroupShowType: String?
        get() = labelTypeDisplay.ifEmpty { null }

    companion object {
        private const val PREFS_NAME = "com.torlanix.productcard.ProductCardConfig"
    }
}
