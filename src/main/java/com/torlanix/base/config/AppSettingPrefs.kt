/*
 * Keeps the app's feature switches and a few related values in one private SharedPreferences file
 * and exposes each one as a Kotlin property. Every property delegates to a
 * SharedPreferenceDelegate built with the same SharedPreferences, its own key and a default value,
 * so reading or assigning the property goes through that delegate. All delegates share the single
 * file obtained from the context.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.repo.SharedPreferenceDelegate

@StabilityInferred(parameters = 0)
class AppSettingPrefs(private val context: Context) {
    /**
     * This must stay above every delegate field. Property initializers run top to bottom, and each
     * delegate below calls getPreferences() while the object is being built, so the lazy is
     * resolved during construction rather than on first use. Moving it lower would leave its
     * backing delegate unset when those initializers run.
     */
    private val prefsLazy by lazy { context.getSharedPreferences("com.torlanix.appsetting.key", Context.MODE_PRIVATE) }

    /**
     * The delegates below use this same instance, and callers can also use it to reach keys that
     * no property here wraps.
     */
    fun getPreferences(): SharedPreferences = prefsLazy

    //是否開啟到貨提醒功能
    private val enableBackInStockAlertDelegate = SharedPreferenceDelegate<Boolean>(getPreferences(), "com.torlanix.appsetting.isenablebackinstock.key", false)
    var isEnableBackInStockAlert: Boolean by enableBackInStockAlertDelegate

    /**
     * Each key string is the name stored in the file, so renaming one leaves values saved under
     * the old key unread.
     */
    private val enabledMultiLayerCategoryDelegate = SharedPreferenceDelegate<Boolean>(getPreferences(), "com.torlanix.appsetting.isEnabledMultiLayerCategory", false)
    var isEnabledMultiLayerCategory: Boolean by enabledMultiLayerCategoryDelegate

    /**
     * 是否開啟 cms inline module type
     */
    private val enableCmsInlineModuleTypeDelegate = SharedPreferenceDelegate<Boolean>(getPreferences(), "com.torlanix.appsetting.enablecmsinlinemoduletype.key", false)
    var isEnableCmsInlineModuleType: Boolean by enableCmsInlineModuleTypeDelegate

    private val enableStampPointDelegate = SharedPreferenceDelegate<Boolean>(getPreferences(), "com.torlanix.appsetting.stamp.point.enable", false)
    var isEnableStampPoint: Boolean by enableStampPointDelegate

    private val alwaysUpdateBarCodeDelegate = SharedPreferenceDelegate<Boolean>(getPreferences(), "com.torlanix.appsetting.is.always.update.member.barcode.enable", false)
    var isAlwaysUpdateBarCode: Boolean by alwaysUpdateBarCodeDelegate

    private val hiddenMemberBarcodeDelegate = SharedPreferenceDelegate<Boolean>(getPreferences(), "com.torlanix.appsetting.is.hidden.member.barcode", false)
    var isHiddenMemberBarcode: Boolean by hiddenMemberBarcodeDelegate

    private val enablePartNumberSearchDelegate = SharedPreferenceDelegate<Boolean>(getPreferences(), "com.torlanix.appsetting.is.part.number.search", false)
    var isEnablePartNumberSearch: Boolean by enablePartNumberSearchDelegate

    private val partNumberFieldDefinitionDelegate =
        SharedPreferenceDelegate<String>(getPreferences(), "com.torlanix.appsetting.part.number.search.field.definition", "")
    var partNumberFieldDefinition: String by partNumberFieldDefinitionDelegate

    private val showStoreCreditInfoDelegate =
        SharedPreferenceDelegate<Boolean>(getPreferences(), "com.torlanix.appsetting.is.store.credit", false)
    var isShowStoreCreditInfo: Boolean by showStoreCreditInfoDelegate

    private val verifyCellphoneBeforeGetOuterIdDelegate =
        SharedPreferenceDelegate<Boolean>(getPreferences(), "com.torlanix.appsetting.is.verify.phone.before.outer.id", false)
    var isVerifyCellphoneBeforeGetOuterId: Boolean by verifyCellphoneBeforeGetOuterIdDelegate

    private val lastRunCrashedDelegate =
        SharedPreferenceDelegate<Boolean>(getPreferences(), "com.torlanix.appsetting.is.last.run.crash", false)
    var isLastRunCrashed: Boolean by lastRunCrashedDelegate

    private val productReviewEntryEnableDelegate =
        SharedPreferenceDelegate<Boolean>(getPreferences(), "com.torlanix.appsetting.is.product_review_enable", false)
    var isProductReviewEntryEnable: Boolean by productReviewEntryEnableDelegate

    private val searchRecommendationEnableDelegate =
        SharedPreferenceDelegate<Boolean>(getPreferences(), "com.torlanix.appsetting.is.custom_search_bar_placeholder_enable", false)
    var isSearchRecommendationEnable: Boolean by searchRecommendationEnableDelegate

    /**
     * This is the only list-typed entry, and turning the list into a stored value is left to
     * SharedPreferenceDelegate. DownloadUrlBlockListPrefs instead wraps a String delegate in
     * SerializedJsonObjectDelegate for its list.
     */
    private val searchRecommendationPlaceholderListDelegate =
        SharedPreferenceDelegate<List<String>>(getPreferences(), "com.torlanix.appsetting.custom_search_bar_placeholder_list", emptyList())
    var searchRecommendationPlaceholderList: List<String> by searchRecommendationPlaceholderListDelegate

}
