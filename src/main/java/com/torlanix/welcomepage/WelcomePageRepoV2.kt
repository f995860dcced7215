/*
 * Loads the data the welcome page needs and stores it on the device. The fetch methods call the
 * GraphQL, web, FTS and app CDN clients, and most of them turn a failed call into an exception
 * through a handler or code from errorCodeFactory. The save methods write those results into
 * shared-preference wrappers, the NyConfigV2 singleton and the shared CmsContext. Many property
 * getters build a new helper object on each read, so a method that writes several values reads the
 * getter once into a local. saveAppProfile stores the CDN domain and re-initialises the CDN
 * service, and fetchCensorInfo later reads that stored domain, so the save should run before that
 * fetch.
 */
package com.torlanix.welcomepage

import android.content.Context
import android.net.Uri

import androidx.annotation.VisibleForTesting

import com.quasatra.app.morpheus.DCInitInfo
import com.google.gson.Gson
import com.torlanix.IdManager
import com.torlanix.analytics.AdvertisingIdProvider
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.api.AppCdnApiClient
import com.torlanix.base.api.FtsApiClient
import com.torlanix.base.api.GraphQLApiClient
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.AppSettingPrefs
import com.torlanix.base.config.CouponCenterSwitch
import com.torlanix.base.config.DownloadUrlBlockListPrefs
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.ProductRecommendationConfigPrefs
import com.torlanix.base.config.ReferrerPrefs
import com.torlanix.base.config.ShopContractPrefs
import com.torlanix.base.config.ShopStoreSettingPrefs
import com.torlanix.base.config.ShoppingCartWebViewPrefs
import com.torlanix.base.config.data.Modules
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.base.facebook.FbComponent
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.base.modulecontract.ModuleProvider
import com.torlanix.base.repo.ThirdPartyLoginPrefs
import com.torlanix.base.repo.sharedprefs.NonGooglePlayPrefs
import com.torlanix.base.repo.sharedprefs.ShoppingCartPrefs
import com.torlanix.base.repo.sharedprefs.TemplateFieldPrefs
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.base.utils.NyCrashlytics
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.base.utils.errorcode.bodyOrThrow
import com.torlanix.base.utils.errorcode.tryThrowPythiaError
import com.torlanix.cms.CmsContext
import com.torlanix.cms.CmsRecommendationSettingSharedPrefs
import com.torlanix.data.ReturnCodeType
import com.torlanix.data.bffmodel.welcomepage.CmsState
import com.torlanix.data.bffmodel.welcomepage.DisplayStoreListSetting
import com.torlanix.data.bffmodel.welcomepage.PromoteCodeSetting
import com.torlanix.data.bffmodel.welcomepage.ReferrerInfo
import com.torlanix.data.bffmodel.welcomepage.RemoteConfig
import com.torlanix.data.bffmodel.welcomepage.RemoteConfigWrapper
import com.torlanix.data.bffmodel.welcomepage.ShopContract
import com.torlanix.data.bffmodel.welcomepage.ShopContractSetting
import com.torlanix.data.bffmodel.welcomepage.ShopStaticSetting
import com.torlanix.data.bffmodel.welcomepage.WelcomeComposeData
import com.torlanix.data.model.censor.CensorInfo
import com.torlanix.data.model.censor.NonGooglePlay
import com.torlanix.data.model.downloadblocklist.DownloadBlockConfig
import com.torlanix.data.model.ecoupon.v2.NewCouponCenterSwitch
import com.torlanix.data.model.externalbrowser.ExternalBrowser
import com.torlanix.data.model.jooii.CmsRecommendationSettingResponse
import com.torlanix.data.model.language.AvailableLanguage
import com.torlanix.data.model.memberzone.CrmMemberTierData
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettings
import com.torlanix.data.model.memberzone.VipMemberDataRoot
import com.torlanix.data.model.memberzone.VipMemberItemData
import com.torlanix.data.model.memberzone.custom.CustomVipMemberDisplay
import com.torlanix.data.model.openapp.AppNotificationData
import com.torlanix.data.model.productcard.TemplateField
import com.torlanix.data.model.productcard.TemplateResponse
import com.torlanix.data.model.recommendprodcut.ProductRecommendationConfig
import com.torlanix.data.model.search.SearchConfigData
import com.torlanix.data.model.search.SearchConfigResponse
import com.torlanix.quasatra.QuasaTraAppProvider
import com.torlanix.quasatra.QuasaTraInitializer
import com.torlanix.firebase.NyFirebaseTokenHelper
import com.torlanix.graphql.api.Android_getRemoteConfig_welcomePageQuery
import com.torlanix.graphql.api.Android_welcomePageApiQuery
import com.torlanix.graphql.api.AppSettingsQuery
import com.torlanix.graphql.api.AppStateQuery
import com.torlanix.graphql.api.LoginStateQuery
import com.torlanix.invitecode.InviteCodeSharedPrefs
import com.torlanix.productcard.repo.ProductCardConfig
import com.torlanix.retrofit.ApiClientManager
import com.torlanix.retrofit.ApiServiceHelper
import com.torlanix.shopapp.ShopContractSettingUtils
import com.torlanix.sidebar.helper.MemberHelper
import com.torlanix.sidebar.helper.MemberFieldsFiller
import com.torlanix.thirdpartysdk.AppierService
import com.torlanix.utils.CookieHelper
import com.torlanix.utils.Utils
import com.torlanix.welcomepage.data.AppProfile
import com.torlanix.welcomepage.exception.WelcomePageErrorCodeFactory
import com.torlanix.welcomepage.utils.GCMRegister
import com.torlanix.welcomepage.utils.LocaleUpdate

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The constructor defaults build a LocaleConfig from the context and a LocaleUpdate over it and
 * NyConfigV2, so tests can pass their own pair. localeConfig also supplies the language for the
 * VIP layout call.
 */
class WelcomePageRepoV2(
    private val context: Context,
    private val localeConfig: LocaleConfig = LocaleConfig(context),
    private val localeUpdate: LocaleUpdate = LocaleUpdate(localeConfig, NyConfigV2),
) {

    /**
     * Each fetch takes a different code or handler from this factory, so failures from separate
     * calls carry different display codes.
     */
    private val errorCodeFactory = WelcomePageErrorCodeFactory()
    /**
     * Returns the shared CmsContext instance on every read. saveCmsState and saveCmsConfig write
     * into it.
     */
    val cmsContext: CmsContext
        @VisibleForTesting
        get() = CmsContext.getInstance()

    /**
     * Called by saveAvailableLanguage right after the language changes.
     */
    fun clearCookies() {
        CookieHelper.refreshCookieCache(context)
    }

    /**
     * Exposes the NyConfigV2 object itself, so writes through nyConfig and through NyConfigV2
     * reach the same state.
     */
    val nyConfig: NyConfigV2
        @VisibleForTesting
        get() = NyConfigV2

    /**
     * A null config or null sub-section falls back to defaults. With searchConfig = null, both
     * flags become false, the field definition becomes "" and the placeholder list becomes [""], a
     * one-element list, not an empty one.
     */
    fun saveSearchConfig(searchConfig: SearchConfigData?) {
        // The getter builds a new AppSettingPrefs on each read, so the local keeps all four writes
        // on one instance.
        val appSettingPrefs = appSettingPrefs

        appSettingPrefs.isEnablePartNumberSearch = searchConfig?.skuOuterIdSearch?.isEnabled ?: false
        appSettingPrefs.partNumberFieldDefinition = searchConfig?.skuOuterIdSearch?.fieldDefinition ?: ""

        appSettingPrefs.isSearchRecommendationEnable = searchConfig?.searchRecommendation?.isEnabled ?: false
        appSettingPrefs.searchRecommendationPlaceholderList = searchConfig?.searchRecommendation?.fieldDefinitionList ?: listOf("")
    }

    val crashlytics: NyCrashlytics
        @VisibleForTesting
        get() = NyCrashlytics.getInstance()

    /**
     * Copies only the location-member and member-module flags; nothing else in ShopContract is
     * stored.
     */
    fun saveShopContract(contract: ShopContract) {
        with(shopContractPrefs) {
            locationMember = contract.isLocationMember
            memberModule = contract.isMemberModule
        }
    }

    /**
     * Builds a new prefs object on each read; saveDownloadUrlBlockList writes through it.
     */
    val downloadUrlBlockListPrefs: DownloadUrlBlockListPrefs
        get() = DownloadUrlBlockListPrefs(context)

    /**
     * The only ShopContractSetting value used here is the CRM flag, handed to
     * ShopContractSettingUtils.
     */
    fun applyShopContractSetting(shopContractSetting: ShopContractSetting) {
        ShopContractSettingUtils.setCrmEnabled(shopContractSetting.isCRMEnabled)
    }

    val gcmRegister: GCMRegister
        @VisibleForTesting
        get() = GCMRegister(context)

    /**
     * The SSO flag is written before the auth check, so it is stored even when the method then
     * throws.
     */
    fun saveShopStaticSetting(shopStaticSetting: ShopStaticSetting) {
        val thirdPartyLoginPrefs = thirdPartyLoginPrefs
        // Login by third party auth
        thirdPartyLoginPrefs.setThirdPartyAppSSOEnable(shopStaticSetting.isThirdPartyAppSSOEnabled)

        // When isThirdPartyBasedAuthEnabled is null, auth is first set to false and then a plain
        // Exception is thrown, not a DisplayCodeException. Callers get a stored "disabled" state
        // plus the error.
        val isAuthEnabled = shopStaticSetting.isThirdPartyBasedAuthEnabled ?: run {
            thirdPartyLoginPrefs.setThirdPartyAuthEnable(false)
            throw Exception("WelcomePage: set isThirdPartyBasedAuthEnabled failed!")
        }
        thirdPartyLoginPrefs.setThirdPartyAuthEnable(isAuthEnabled)
    }

    val idManager: IdManager
        @VisibleForTesting
        get() = IdManager()

    /**
     * The same isEnableShoppingCartV2 value goes both to the crash reporter and to the cart
     * web-view prefs.
     */
    fun saveAppProfileWebViewInfo(appProfile: AppProfile) {
        val shoppingCartWebViewPrefs = shoppingCartWebViewPrefs

        crashlytics.setWebShoppingCartEnable(appProfile.isEnableShoppingCartV2)
        shoppingCartWebViewPrefs.isShoppingCartWebViewEnable = appProfile.isEnableShoppingCartV2
        shoppingCartWebViewPrefs.isEnabledCartP1Guest = appProfile.isEnabledCartP1Guest
    }

    val inviteCodePrefs: InviteCodeSharedPrefs
        @VisibleForTesting
        get() = InviteCodeSharedPrefs(context)

    /**
     * Stores the raw string that getTemplateFields later parses as a JSON array.
     */
    fun saveTemplateField(templateField: String) {
        templateFieldPrefs.setTemplateField(templateField)
    }

    val memberHelper: MemberHelper
        get() = MemberHelper(context)

    val couponCenterSwitch: CouponCenterSwitch
        get() = CouponCenterSwitch(context)

    val productCardConfig: ProductCardConfig
        get() = ProductCardConfig(context)

    val referrerPrefs: ReferrerPrefs
        get() = ReferrerPrefs.getInstance(context)

    val shopContractPrefs: ShopContractPrefs
        @VisibleForTesting
        get() = ShopContractPrefs.getInstance(context)

    val shopStoreSettingPrefs: ShopStoreSettingPrefs
        get() = ShopStoreSettingPrefs.getInstance(context)

    val shoppingCartPrefs: ShoppingCartPrefs
        @VisibleForTesting
        get() = ShoppingCartPrefs.getInstance(context)

    val shoppingCartWebViewPrefs: ShoppingCartWebViewPrefs
        @VisibleForTesting
        get() = ShoppingCartWebViewPrefs(context)

    /**
     * Parses the stored string with Gson as a TemplateField array and converts it to a list. When
     * Gson returns null, as it does for an empty string, the method returns null instead of an
     * empty list.
     */
    fun getTemplateFields(): List<TemplateField>? {
        return Gson().fromJson(templateFieldPrefs.getTemplateField(), Array<TemplateField>::class.java)?.toList()
    }

    val templateFieldPrefs: TemplateFieldPrefs
        get() = TemplateFieldPrefs.getInstance(context)

    val thirdPartyLoginPrefs: ThirdPartyLoginPrefs
        @VisibleForTesting
        get() = ThirdPartyLoginPrefs.getInstance(context)

    /**
     * Uses plain body() rather than bodyOrThrow, so no errorCodeFactory handler applies to this
     * call.
     */
    suspend fun getVipMemberDisplaySettings(): VIPMemberDisplaySettings? {
        return WebApiClient.getVIPMemberDisplaySettings2(
            NyConfigV2.getShopId()
        ).body()
    }

    /**
     * Unlike most calls, the shop id is converted to Long here. The language comes from
     * localeConfig.switchLanguage.
     */
    suspend fun getVipMemberDisplayLayout(adCode: String): CustomVipMemberDisplay? {
        return WebApiClient.getCustomVipMemberDisplayLayout2(
            adCode,
            NyConfigV2.getShopId().toLong(),
            localeConfig.switchLanguage
        ).body()
    }

    /**
     * Returns the Google Play availability check from Utils; registerDevice branches on it.
     */
    @VisibleForTesting
    fun isFirstLaunch(): Boolean {
        return Utils.isGooglePlayAvailable(context)
    }

    @VisibleForTesting
    fun hasCookies(): Boolean {
        return CookieHelper.hasUserAuth(context)
    }

    fun isLoggedIn(): Boolean {
        return LoginStatusHelper.isLoggedIn()
    }

    @VisibleForTesting
    fun resetModules() {
        ModuleProvider.getLoginManager().logout()
    }

    /**
     * Chooses one of three paths. If isFirstLaunch is true and there are no auth cookies, it
     * registers for the first time. If it is true and cookies exist, it updates the token. If it
     * is false, it only logs through resetCrashlytics and makes no registration call.
     */
    suspend fun registerDevice(firebaseId: String?, advertisingId: String) {
        if (isFirstLaunch()) {
            if (!hasCookies()) {
                gcmRegister.registerFirstTime(firebaseId, advertisingId)
            } else {
                gcmRegister.updateRegisterToken(firebaseId, advertisingId)
            }
        } else {
            resetCrashlytics()
        }
    }

    @VisibleForTesting
    fun resetCrashlytics() {
        crashlytics.logGooglePlayServiceTooOld()
    }

    /**
     * Runs on IO by default; the dispatcher parameter lets tests inject their own.
     */
    suspend fun fetchAdvertisingId(dispatcher: CoroutineDispatcher = Dispatchers.IO): String {
        return withContext(dispatcher) {
            // Any Exception from the suspend lookup falls back to the provider's advertisingId
            // property, so the method returns a String instead of failing.
            try {
                advertisingIdProvider.asKotlin().getAdvertisingId()
            } catch (e: Exception) {
                advertisingIdProvider.advertisingId
            }
        }
    }

    fun saveDownloadUrlBlockList(list: List<String>) {
        downloadUrlBlockListPrefs.urls = list
    }

    fun saveUrlList(list: List<String>) {
        nyConfig.setUrlList(list)
    }

    @Throws(DisplayCodeException::class)
    suspend fun fetchAppSettings(): AppProfile {
        // Failures inside the block are raised through tryThrowPythiaError with code101 and the
        // WelcomePage page, as declared by @Throws.
        val response = tryThrowPythiaError(errorCodeFactory.code101, page = ErrorDisplayCodeUtil.Page.WelcomePage) {
            GraphQLApiClient.query(AppSettingsQuery(nyConfig.getShopId()))
        }
        // The safe-call chain hands null to AppProfile.from when the response, data, appState or
        // mobileAppSettings is missing.
        return AppProfile.from(response?.data?.appState?.mobileAppSettings)
    }

    fun updateAnalyticsUser() {
        // idManager and memberHelper build new objects on each read, so locals keep all the
        // setters below on one instance each.
        val idManager = idManager
        val memberHelper = memberHelper
        AnalyticsManager.getInstance().run {
            setUserId(idManager.memberCode)
            setName(memberHelper.getMemberFullName())
            setGender(memberHelper.getMemberGender())
            setFirstName(memberHelper.getMemberFirstName())
            setLastName(memberHelper.getMemberLastName())
            setEmail(memberHelper.getEmail())
            setBirthday(memberHelper.getMemberBirthday())
            setPhoneNumber(memberHelper.getMemberCountryCode(), memberHelper.getCellPhone())
            // Only the Facebook user data turns empty strings into null. The setters above receive
            // the raw values, including "".
            setFbUserData(
                context,
                memberHelper.getEmail().ifEmpty { null },
                memberHelper.getCellPhone().ifEmpty { null },
                memberHelper.getMemberCountryCode().ifEmpty { null }
            )
        }
    }

    @Throws(DisplayCodeException::class)
    suspend fun fetchAppState(): AppNotificationData {
        val response = tryThrowPythiaError(errorCodeFactory.code100, page = ErrorDisplayCodeUtil.Page.WelcomePage) {
            GraphQLApiClient.query(
                AppStateQuery()
            )
        }
        // When the response or any nested field is null, Status and OfflineMessage both stay null
        // in the new object.
        return AppNotificationData().apply {
            Status = response?.data?.appState?.webAPIStatus?.status
            OfflineMessage = response?.data?.appState?.webAPIStatus?.offlineMessage
        }
    }

    fun updateQuasaTraMemberId() {
        // Passes the current member code, which saveVipMemberData may have just set.
        QuasaTraAppProvider.getApp().memberManager.updateMemberId(idManager.memberCode)
    }

    /**
     * Two failure paths share cdnCode004Handler: bodyOrThrow covers a failed response, and the
     * returnCode check covers a body whose code differs from "API0001". Both throw what the
     * handler produces.
     */
    suspend fun fetchAvailableLanguages(): AvailableLanguage {
        val exceptionHandler = errorCodeFactory.cdnCode004Handler
        val response = WebApiClient.getShopAvailableLanguages2(
            appVersionName
        )

        val availableLanguage = response.bodyOrThrow(exceptionHandler)
        if (availableLanguage.returnCode != "API0001") {
            throw exceptionHandler.invoke(Exception("ShopAvailLanguages does not return API0001"))
        }

        return availableLanguage
    }

    /**
     * A null info is ignored, so earlier stored values remain. Otherwise all three fields are
     * overwritten.
     */
    fun saveNonGooglePlayInfo(info: NonGooglePlay?) {
        info?.let {
            NonGooglePlayPrefs.getInstance(context).run {
                appVersionName = it.appVersion
                updateTime = it.updateTime
                isNonGooglePlay = it.isNonGooglePlay
            }
        }
    }

    /**
     * The CDN domain, shop id, shop code and version code all come from NyConfigV2, so the domain
     * is whatever saveAppProfile last stored.
     */
    suspend fun fetchCensorInfo(): CensorInfo {
        val response = AppCdnApiClient.getCensorInfo(
            nyConfig.getCdnDomain(),
            nyConfig.getShopId(),
            nyConfig.getShopCode(),
            nyConfig.getVersionCode()
        )

        return response.bodyOrThrow(errorCodeFactory.appCdnCode005Handler)
    }

    /**
     * The also block only scopes the write; the prefs object is not kept.
     */
    fun saveProductRecommendationConfig(config: ProductRecommendationConfig) {
        ProductRecommendationConfigPrefs(context).also {
            it.setProductRecommendationConfig(config)
        }
    }

    suspend fun fetchCrmMemberTier(): CrmMemberTierData {
        val response = WebApiClient.getCrmMemberTier2(NyConfigV2.getShopId())

        // Shares appCdnCode002Handler with fetchExternalBrowserWhiteList, so both failures carry
        // the same display code.
        return response.bodyOrThrow(errorCodeFactory.appCdnCode002Handler)
    }

    /**
     * Returns false unless the service check passes. Only then does an empty cell phone count as
     * missing. A phone of " " is not empty here, but isMemberProfileIncomplete, which uses
     * isBlank, does treat it as incomplete.
     */
    fun isPhoneNumberMissing(): Boolean {
        if (AppierService.isEnabled()) {
            return memberHelper.getCellPhone().isEmpty()
        }

        return false
    }

    fun isMemberCodeEmpty(): Boolean {
        // Only an exactly empty string counts; a blank value such as " " does not.
        return "" == idManager.memberCode
    }

    suspend fun fetchDownloadUrlBlockList(): List<String> {
        val response = AppCdnApiClient.getDownloadUrlBlockList()

        val downloadBlockConfig: DownloadBlockConfig = response.bodyOrThrow(
            errorCodeFactory.appCdnCode006Handler
        )
        // A config with null urls yields an empty list, so callers never get null.
        return downloadBlockConfig.urls ?: emptyList()
    }

    fun isPhoneVerificationRequired(): Boolean {
        // Both must hold: phone verification is enabled and no verified number is stored.
        return (nyConfig.isVerifyPhoneEnabled() && nyConfig.getVerifiedPhoneNumber().isEmpty())
    }

    suspend fun fetchExternalBrowserWhiteList(): List<String> {
        val response = AppCdnApiClient.getExternalBrowserWhiteList()

        val externalBrowser: ExternalBrowser = response.bodyOrThrow(
            errorCodeFactory.appCdnCode002Handler
        )
        return externalBrowser.urls ?: emptyList()
    }

    /**
     * Evaluated left to right and stops at the first true. For example, with member code "M1",
     * verification enabled and a verified number of "", the result is true and the phone checks
     * after it never run.
     */
    fun needsProfileCompletion(): Boolean {
        return isMemberCodeEmpty() || isPhoneVerificationRequired() || isPhoneNumberMissing() || isMemberProfileIncomplete
    }

    suspend fun fetchFacebookAppLink(): Uri? {
        // Turns the callback into a suspend call that resumes with the uri the callback delivers,
        // which may be null.
        return suspendCoroutine { cont ->
            FbComponent.getInstance().fetchDeferredAppLinkData(context) { uri -> cont.resume(uri) }
        }
    }

    /**
     * A blank country profile id, country code or cell phone each makes the profile incomplete.
     * One MemberHelper is built for all three checks.
     */
    val isMemberProfileIncomplete: Boolean
        get() = with(memberHelper) {
            getCountryProfileId().isBlank() ||
                getMemberCountryCode().isBlank() ||
                getCellPhone().isBlank()
        }

    suspend fun fetchFirebaseToken(): String? {
        // A new helper is created on each call; the token may be null.
        return NyFirebaseTokenHelper().getFCMToken()
    }

    suspend fun fetchCmsRecommendationSetting(): CmsRecommendationSettingResponse {
        return FtsApiClient.getJooiiCmsRecommendationSetting(NyConfigV2.getShopId())
    }

    /**
     * The CDN domain is stored and the CDN service rebuilt before anything else, so later CDN
     * fetches such as fetchCensorInfo use the new domain. apiServiceHelper builds a new helper on
     * each read.
     */
    fun saveAppProfile(appProfile: AppProfile) {
        // config cdn for get cdn domain config file
        nyConfig.setCdnDomain(appProfile.cdnDomain)
        // reinit api service
        apiServiceHelper.initCdnService(appProfile.cdnDomain, ApiClientManager.client)

        // Copies the remaining profile flags and values into NyConfigV2 one by one; each setter
        // overwrites the previous value.
        nyConfig.run {
            setOfficialUrlAvailable(appProfile.isOfficialUrlAvailable)
            setForcedOfficialDomain(appProfile.isForcedOfficialDomain)
            setOfficialUrl(appProfile.officialUrl)
            setMobileDomain(appProfile.mobileDomain)
            setFbFanPageWebView(appProfile.isFbFanPageWebView)
            setAntiFraud(appProfile.isAntiFraud)
            setSoldOutType(appProfile.soldOutType)
            setEnableAddMultipleQuantities(appProfile.isEnableAddMultipleQuantities)
            setPassOuterMemberCode(appProfile.isPassOuterMemberCode)
            setEnabledBackInStockAlert(appProfile.isEnabledBackInStockAlert)
            setEnabledMultiLayerCategory(appProfile.isEnabledMultiLayerCategory)
            setAlwaysUpdateBarCodeValue(appProfile.isAlwaysUpdateBarCodeValue)
            setShowStoreCreditInfo(appProfile.isShowStoreCreditInfo)
            setHiddenMemberBarcode(appProfile.isHiddenMemberBarcode)
            setEnableCmsModuleTypes(appProfile.enableCmsModuleTypes)
            setStripeConfiguration(appProfile.extendInfo.stripeConfiguration)
            setVerifyPhoneBeforeGetOuterId(appProfile.isVerifyPhoneBeforeGetOuterId)
            setEnableProductReview(appProfile.isEnableProductReview)
        }

        shoppingCartPrefs.isPreviewPageEnable = appProfile.isEnabledCartPreview

        // productCardConfig builds a new object on each read, so run keeps the six writes on one
        // instance. The label style and display are stored as their .value.
        productCardConfig.run {
            priceOnTop = appProfile.isPriceOnTop
            comingSoonProductVisible = appProfile.isEnableComingSoon
            suggestPriceVisible = appProfile.isSuggestPriceShowPrice
            ndtGroupSwitch = appProfile.salePageGroupSetting.isEnableSalePageGroup
            labelTypeStyle = appProfile.salePageGroupSetting.iconStyle.value
            labelTypeDisplay = appProfile.salePageGroupSetting.showType.value
        }
    }

    /**
     * When logged out it returns "" without a network call. When logged in, a missing status also
     * yields "", so callers cannot tell the two apart by the value alone.
     */
    suspend fun fetchLoginMemberState(): String {
        return if (!isLoggedIn()) {
            ""
        } else {
            tryThrowPythiaError(errorCodeFactory.code105, page = ErrorDisplayCodeUtil.Page.WelcomePage) {
                GraphQLApiClient.query(LoginStateQuery())
            }?.data?.welcomePage?.loginMemberStatus?.status ?: ""
        }
    }

    /**
     * Sends the two state entries in separate updateState calls, then both settings in one
     * updateSetting map.
     */
    fun saveCmsState(cmsState: CmsState) {
        cmsContext.run {
            updateState(mapOf("themeColorInfo" to cmsState.themeColorInfo))
            updateState(mapOf("globalStyleData" to cmsState.globalStyleData))
            updateSetting(mapOf("result" to cmsState.result, "isShowTagCategory" to cmsState.isShowTagCategory))
        }
    }

    suspend fun fetchMemberData(): VipMemberDataRoot {
        // Tells the VIP endpoint whether the LocationMember module is enabled in the current
        // config.
        val response = WebApiClient.getVipInfo2(nyConfig.getShopId(), nyConfig.isModuleEnabled(Modules.LocationMember))
        return response.bodyOrThrow(errorCodeFactory.apiCode001Handler)
    }

    fun setNewCouponCenterEnabled(isNewCouponCenterEnable: Boolean) {
        couponCenterSwitch.isNewCouponCenterEnable = isNewCouponCenterEnable
    }

    suspend fun fetchMemberItem(memberCardId: Long): VipMemberItemData {
        val response = WebApiClient.getVIPMemberItem2(
            nyConfig.getShopId(), memberCardId, 2, appVersionName, true
        )
        // Failures go through apiCode010Handler.
        return response.bodyOrThrow(errorCodeFactory.apiCode010Handler)
    }

    fun setQuasaTraDomain(domain: String) {
        QuasaTraInitializer.updateDomain(QuasaTraAppProvider.getApp(), domain)
    }

    suspend fun fetchNewCouponCenterSwitch(): NewCouponCenterSwitch {
        return WebApiClient.getNewCouponCenterSwitch(NyConfigV2.getShopId())
    }

    fun setQuasaTraInitInfo(info: DCInitInfo?) {
        // Stores info as given, including null.
        QuasaTraAppProvider.initInfo = info
    }

    suspend fun fetchNonGooglePlayInfo(): NonGooglePlay? {
        return AppCdnApiClient.getNonGooglePlayInfo(
            NyConfigV2.getCdnDomain(),
            NyConfigV2.getShopId()
        ).body()
    }

    fun saveDisplayStoreList(displayStoreListSetting: DisplayStoreListSetting) {
        // Only the isEnable flag is stored.
        shopStoreSettingPrefs.enableShopStoreInfo = displayStoreListSetting.isEnable
    }

    suspend fun fetchTemplate(): TemplateResponse {
        return FtsApiClient.getProductCardTemplate(NyConfigV2.getShopId())
    }

    fun saveCmsConfig(config: Map<String, Any?>?) {
        // The map is passed through as given, including null.
        cmsContext.updateConfig(config)
    }

    suspend fun fetchProductRecommendationConfig(): ProductRecommendationConfig {
        return FtsApiClient.getProductRecommendationConfig(
            NyConfigV2.getShopId(),
            "1.0"
        )
    }

    fun saveCmsRecommendationActive(isActive: Boolean) {
        CmsRecommendationSettingSharedPrefs(context).also {
            it.isJooiiActive = isActive
        }
    }

    suspend fun fetchRemoteConfig(): RemoteConfigWrapper {
        val response = tryThrowPythiaError(errorCodeFactory.code104, page = ErrorDisplayCodeUtil.Page.WelcomePage) {
            GraphQLApiClient.query(
                Android_getRemoteConfig_welcomePageQuery(
                    shopId = nyConfig.getShopId()
                )
            )
        }
        // This is let, not ?.let, so RemoteConfigWrapper.from receives null when the response or
        // its data is missing.
        return response?.data.let { RemoteConfigWrapper.from(it) }
    }

    /**
     * The language is updated before the cookies are cleared.
     */
    fun saveAvailableLanguage(availableLanguage: AvailableLanguage) {
        localeUpdate.updateLanguage(availableLanguage)

        clearCookies()
    }

    suspend fun fetchSearchConfig(): SearchConfigResponse {
        return FtsApiClient.getSearchConfig(NyConfigV2.getShopId())
    }

    fun onLoginStatusChanged(status: String) {
        // Only the exact, case-sensitive string "Logout" logs the user out through the login
        // manager; every other status is ignored.
        if ("Logout" == status) {
            resetModules()
        }
    }

    suspend fun fetchWelcomePageData(): WelcomeComposeData {
        val response = tryThrowPythiaError(errorCodeFactory.code102, page = ErrorDisplayCodeUtil.Page.WelcomePage) {
            GraphQLApiClient.query(
                Android_welcomePageApiQuery(
                    shopId = nyConfig.getShopId(),
                    appVer = appVersionName,
                    source = "AndroidApp",
                    device = "Mobile",
                )
            )
        }
        // As in fetchRemoteConfig, WelcomeComposeData.from receives null when the response or its
        // data is missing.
        return response?.data.let { WelcomeComposeData.from(it) }
    }

    /**
     * Writes only when the return code matches the string form of API0001 or API0003; any other
     * code leaves all stored data untouched.
     */
    fun saveVipMemberData(data: VipMemberDataRoot) {
        val returnCode = data.returnCode

        if (ReturnCodeType.API0001.toString() == returnCode ||
            ReturnCodeType.API0003.toString() == returnCode
        ) {
            val idManager = idManager
            // Each id field is written only when present, so earlier stored ids survive a partial
            // response.
            data.datum?.vipMember?.let { idManager.memberId = it.memberId }
            data.datum?.memberCode?.let { idManager.memberCode = it }
            data.datum?.vipShopMemberCard?.let { idManager.cardId = it.id }
            data.datum?.vipMemberCode?.let { idManager.setVipMemberCode(it) }
            val memberHelper = memberHelper
            // Unlike the ids, the name, gender and outer id are always written. With datum null,
            // the name is set to null, the gender to 0 and the outer id to "".
            memberHelper.setFullName(data.datum?.vipMemberInfo?.fullName)

            memberHelper.setGender(
                data.datum?.vipMemberInfo?.gender ?: 0L
            )

            nyConfig.setOuterId(
                data.datum?.vipMember?.outerId ?: ""
            )
        }
    }

    /**
     * Returns the shared provider instance that fetchAdvertisingId queries.
     */
    val advertisingIdProvider: AdvertisingIdProvider
        @VisibleForTesting
        get() = AdvertisingIdProvider.getInstance()

    fun saveVipMemberItem(data: VipMemberItemData) {
        // MemberFieldsFiller decides which member fields are taken from the item data.
        MemberFieldsFiller(context).fillMemberFields(data)
    }

    val apiServiceHelper: ApiServiceHelper
        @VisibleForTesting
        get() = ApiServiceHelper()

    fun savePromoteCodeSetting(setting: PromoteCodeSetting) {
        inviteCodePrefs.isMGOEnabled = setting.isMgoEnabled
    }

    /**
     * Builds a new AppSettingPrefs on each read; see saveSearchConfig.
     */
    val appSettingPrefs: AppSettingPrefs
        get() = AppSettingPrefs(context)

    fun saveReferrerInfo(referrerInfo: ReferrerInfo) {
        referrerPrefs.referrerShopName = referrerInfo.name
    }

    /**
     * Read again on each access and sent with the language, member item and welcome page requests.
     */
    val appVersionName
        get() = Utils.getAppVersionName()

    /**
     * Stores the persisted-query flag first, then applies remoteConfig, possibly null, onto the
     * existing remote config map instead of replacing it.
     */
    fun saveRemoteConfig(isPersistedQueryEnabled: Boolean, remoteConfig: RemoteConfig?) {
        NyConfigV2.setPersistedQueryEnabled(isPersistedQueryEnabled)

        nyConfig.getRemoteConfigMap().applyRemoteConfig(remoteConfig)
    }
}
