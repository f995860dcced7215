/*
 * Turns the optional mobile app settings from the AppSettingsQuery GraphQL call into an AppProfile
 * of domains, display options and feature switches. Its single entry point, from, reads each
 * nullable field on its own, so a null settings object and a partly filled one go through the same
 * path. Plain values take an inline default. The sale page group and extend info blocks are handed
 * to their own converters.
 */
package com.torlanix.welcomepage.data

import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.bffmodel.shopcategory.ServiceData
import com.torlanix.data.bffmodel.shopcategory.ServiceType
import com.torlanix.data.model.ExtendInfo
import com.torlanix.data.model.salepagegroup.SalePageGroupSetting
import com.torlanix.graphql.api.AppSettingsQuery

/**
 * Every field is non-null, so code that reads the profile needs no null checks; the nullable
 * network shape is handled only inside from. Some property names differ from the settings they are
 * read from: isEnableProductReview comes from isEnableCommentAfterLogin, and officialUrl comes
 * from officialShopDomain.
 */
data class AppProfile(
    val cdnDomain: String,
    val isOfficialUrlAvailable: Boolean,
    val isForcedOfficialDomain: Boolean,
    val officialUrl: String,
    val mobileDomain: String,
    val isFbFanPageWebView: Boolean,
    val isAntiFraud: Boolean,
    val isEnabledCartPreview: Boolean,
    val soldOutType: Int,
    val serviceTypeList: List<ServiceData>,
    val isEnabledDefaultRetailStorePage: Boolean,
    val isEnableAddMultipleQuantities: Boolean,
    val isPassOuterMemberCode: Boolean,
    val isEnabledBackInStockAlert: Boolean,
    val isEnabledMultiLayerCategory: Boolean,
    val enableCmsModuleTypes: List<String>,
    val isPriceOnTop: Boolean,
    val isEnableComingSoon: Boolean,
    val isEnableShoppingCartV2: Boolean,
    val salePageGroupSetting: SalePageGroupSetting,
    val isAlwaysUpdateBarCodeValue: Boolean,
    val isSuggestPriceShowPrice: Boolean,
    val isEnabledCartP1Guest: Boolean,
    val isShowStoreCreditInfo: Boolean,
    val isHiddenMemberBarcode: Boolean,
    val extendInfo: ExtendInfo,
    val isVerifyPhoneBeforeGetOuterId: Boolean,
    val isEnableProductReview: Boolean,
) {
    /**
     * Holds the only converter shown from the query result; the constructor can still be called
     * directly with explicit values.
     */
    companion object {
        // Missing settings fall back to the app's configured domains and per-flag defaults
        fun from(mobileAppSettings: AppSettingsQuery.MobileAppSettings?): AppProfile {
            // Most flags default to false when absent. The exceptions are isEnabledCartPreview,
            // isEnabledDefaultRetailStorePage and isEnableComingSoon, which default to true, and
            // soldOutType, which defaults to 0. Changing a default here changes behaviour for any
            // client whose settings omit that field, including when the whole query result is
            // null.
            return AppProfile(
                cdnDomain = mobileAppSettings?.cdnDomain ?: NyConfigV2.defaultCdnDomain(),
                isOfficialUrlAvailable = mobileAppSettings?.officialShopAvailable ?: false,
                isForcedOfficialDomain = mobileAppSettings?.isForcedOfficialDomain ?: false,
                officialUrl = mobileAppSettings?.officialShopDomain ?: NyConfigV2.defaultOfficialShopDomain(),
                mobileDomain = mobileAppSettings?.mobileDomain ?: NyConfigV2.defaultMobileDomain(),
                isFbFanPageWebView = mobileAppSettings?.isFBFanPageWebView ?: false,
                isAntiFraud = mobileAppSettings?.isAntiFraud ?: false,
                soldOutType = mobileAppSettings?.soldOutType ?: 0,
                isEnabledCartPreview = mobileAppSettings?.isEnabledCartPreview ?: true,
                serviceTypeList = mobileAppSettings?.serviceTypeList?.map {
                    // A null entry in the service list is kept, not dropped. It becomes
                    // ServiceData with empty text and whatever ServiceType.from returns for an
                    // empty string, so [null, {text "A"}] still yields two items. This differs
                    // from enableCmsModuleTypes below, where filterNotNull removes null entries,
                    // so ["a", null] becomes ["a"].
                    ServiceData(
                        it?.text ?: "",
                        ServiceType.from(it?.type ?: "")
                    )
                } ?: emptyList(),
                isEnabledDefaultRetailStorePage = mobileAppSettings?.isEnabledDefaultRetailStorePage ?: true,
                isEnableAddMultipleQuantities = mobileAppSettings?.isEnableAddMultipleQuantities ?: false,
                isPassOuterMemberCode = mobileAppSettings?.isPassOuterMemberCode ?: false,
                isEnabledBackInStockAlert = mobileAppSettings?.isEnabledBackInStockAlert ?: false,
                isEnabledMultiLayerCategory = mobileAppSettings?.isEnabledMultiLayerCategory ?: false,
                enableCmsModuleTypes = mobileAppSettings?.enableCmsModuleTypes?.filterNotNull() ?: emptyList(),
                isPriceOnTop = mobileAppSettings?.isPriceOnTop ?: false,
                isEnableComingSoon = mobileAppSettings?.isEnableComingSoon ?: true,
                isEnableShoppingCartV2 = mobileAppSettings?.isEnableShoppingCartV2 ?: false,
                salePageGroupSetting = SalePageGroupSetting.fromBff(mobileAppSettings?.salePageGroupSetting),
                isAlwaysUpdateBarCodeValue = mobileAppSettings?.isAlwaysUpdateBarCodeValue ?: false,
                isSuggestPriceShowPrice = mobileAppSettings?.isSuggestPriceShowPrice ?: false,
                isEnabledCartP1Guest = mobileAppSettings?.isEnabledCartP1Guest ?: false,
                isShowStoreCreditInfo = mobileAppSettings?.isShowStoreCreditInfo ?: false,
                isHiddenMemberBarcode = mobileAppSettings?.isHiddenMemberBarcode ?: false,
                extendInfo = ExtendInfo.fromBFF(mobileAppSettings?.extendInfo),
                isVerifyPhoneBeforeGetOuterId = mobileAppSettings?.isVerifyCellphoneBeforeGetOuterId ?: false,
                isEnableProductReview = mobileAppSettings?.isEnableCommentAfterLogin ?: false,
            )
        }
    }
}
