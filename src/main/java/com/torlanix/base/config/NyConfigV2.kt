package com.torlanix.base.config

import android.content.Context
import com.torlanix.base.config.data.CurrencyConfig
import com.torlanix.base.config.data.Module
import com.torlanix.base.config.data.Modules
import com.torlanix.base.config.data.ShopConfig
import com.torlanix.base.config.data.SalesMarketSetting
import com.torlanix.base.config.data.TapPay
import java.math.BigDecimal
import java.util.Locale

/**
 * The shop app's central configuration: shop identity, server hosts, modules and flags.
 *
 * Every value is read from its setting at the time of the call, so a test or the start command can
 * set the settings (Java system properties, see the constants below) before the first call and
 * point every host at the shop server it runs, e.g. the stand-in server on 127.0.0.1:
 *
 *     System.setProperty(NyConfigV2.HOST_PROPERTY, "127.0.0.1:" + server.port)
 *
 * Each host setting falls back to [HOST_PROPERTY]; [SCHEME_PROPERTY] ("http" unless set) is the
 * scheme of the links built from them.
 */
object NyConfigV2 {

    /** host[:port] of the shop server that every domain below falls back to. */
    const val HOST_PROPERTY = "torlanix.server.host"

    /** Scheme of the shop server ("http" or "https"). */
    const val SCHEME_PROPERTY = "torlanix.server.scheme"

    /** Prefix of the per-service host settings, e.g. "torlanix.server.host.cdn". */
    const val HOST_PROPERTY_PREFIX = "torlanix.server.host."

    const val SHOP_ID_PROPERTY = "torlanix.shop.id"
    const val APP_SCHEME_PROPERTY = "torlanix.app.scheme"
    const val APP_VERSION_PROPERTY = "torlanix.app.version"
    const val APP_VERSION_CODE_PROPERTY = "torlanix.app.versioncode"
    const val ENV_PROPERTY = "torlanix.env"
    const val MARKET_PROPERTY = "torlanix.shop.market"
    const val LANGUAGE_PROPERTY = "torlanix.shop.language"
    const val CURRENCY_PROPERTY = "torlanix.shop.currency"
    const val CURRENCIES_PROPERTY = "torlanix.shop.currencies"
    const val LANGUAGES_PROPERTY = "torlanix.shop.languages"

    /** Comma-separated keys of the main page's tabs (MainTabsHelper.MainTabType names), in order. */
    const val MAIN_TABS_PROPERTY = "torlanix.shop.maintabs"
    const val APP_NAME_PROPERTY = "torlanix.app.name"
    const val PACKAGE_NAME_PROPERTY = "torlanix.app.package"

    /** Comma-separated names of the enabled [Modules]. */
    const val MODULES_PROPERTY = "torlanix.shop.modules"

    private const val DEFAULT_HOST = "localhost"
    private const val DEFAULT_SHOP_ID = 1

    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }

    private fun setting(key: String, default: String): String = System.getProperty(key) ?: default

    private fun host(service: String): String =
        setting(HOST_PROPERTY_PREFIX + service, setting(HOST_PROPERTY, DEFAULT_HOST))

    // ---- shop identity ----

    @JvmStatic
    fun getShopId(): Int = setting(SHOP_ID_PROPERTY, DEFAULT_SHOP_ID.toString()).toIntOrNull() ?: DEFAULT_SHOP_ID

    @JvmStatic
    fun getAppName(): String = setting(APP_NAME_PROPERTY, "Shop")

    @JvmStatic
    fun getPackageName(): String = appContext?.packageName ?: setting(PACKAGE_NAME_PROPERTY, "com.torlanix.shop")

    @JvmStatic
    fun getScheme(): String = setting(SCHEME_PROPERTY, "http")

    /** The app's own URL scheme (links such as <scheme>://<shop host>/SalePage/Index/1 open the app). */
    @JvmStatic
    fun getAppScheme(): String = setting(APP_SCHEME_PROPERTY, "torlanixshop")

    /** Scheme that payment pages use to return to the app. */
    @JvmStatic
    fun payChannelScheme(): String = getAppScheme()

    @JvmStatic
    fun getApplicationId(): String = getPackageName()

    /** Version name of the app, as the shop server sees it (cookies, user agent). */
    @JvmStatic
    fun getAppVersion(): String = setting(APP_VERSION_PROPERTY, "1.0.0")

    @JvmStatic
    fun getVersionCode(): Int = setting(APP_VERSION_CODE_PROPERTY, "1").toIntOrNull() ?: 1

    /** Server environment the app is built for. */
    @JvmStatic
    fun getEnv(): String = setting(ENV_PROPERTY, "prod")

    @JvmStatic
    fun isQaEnvironment(): Boolean = getEnv() == "qa"

    @JvmStatic
    fun getLibVersion(): String = getAppVersion()

    @JvmStatic
    fun getVersionName(): String = getAppVersion()

    @JvmStatic
    fun isAppScheme(scheme: String?): Boolean = getAppScheme().equals(scheme, ignoreCase = true)

    /** The id that the shop's /ref/<id>/... links carry: the shop id. */
    @JvmStatic
    fun getRefPathId(): String = getShopId().toString()

    /** Sales market of the shop (MarketType value, e.g. "TW"). */
    @JvmStatic
    fun getMarket(): String = setting(MARKET_PROPERTY, "TW")

    @JvmStatic
    fun getCountryCode(): String = getMarket()

    // ---- hosts ----

    /** The shop's web host, used by links that open shop pages. */
    @JvmStatic
    fun getHost(): String = host("web")

    @JvmStatic
    fun getDomain(): String = host("web")

    @JvmStatic
    fun getShopHost(): String = host("web")

    @JvmStatic
    fun getWebDomain(): String = host("web")

    @JvmStatic
    fun getApiDomain(): String = host("api")

    @JvmStatic
    fun getWebApiDomain(): String = host("webapi")

    @JvmStatic
    fun webApiDomain(): String = getWebApiDomain()

    @JvmStatic
    fun getCdnDomain(): String = value("cdndomain", "").ifEmpty { host("cdn") }

    /** The shop id: what DomainProvider.getImageDomain's callers read (shopId=, /ref/<id>, /shop/introduce/<id>). */
    @JvmStatic
    fun getImageDomain(): Int = getShopId()

    @JvmStatic
    fun getApi2Domain(): String = host("api2")

    @JvmStatic
    fun getECouponDomain(): String = host("ecoupon")

    @JvmStatic
    fun getAppCdnDomain(): String = host("appcdn")

    @JvmStatic
    fun getCmsDomain(): String = host("cms")

    @JvmStatic
    fun getGraphqlHostName(): String = host("graphql")

    @JvmStatic
    fun getAgathaDomain(): String = host("agatha")

    @JvmStatic
    fun getFtsDomain(): String = host("fts")

    @JvmStatic
    fun getTrackingDomain(): String = host("track")

    @JvmStatic
    fun getPrimaryHost(): String = host("web")

    @JvmStatic
    fun getSecondaryHost(): String = host("secondary")

    /** The shop's third web host (WebViewUrlHelper counts it among the app's own hosts). */
    @JvmStatic
    fun getAlternateHost(): String = host("alternate")

    @JvmStatic
    fun getCustomDomain(): String = System.getProperty(HOST_PROPERTY_PREFIX + "custom") ?: ""

    @JvmStatic
    fun getCookieDomain(): String = host("web")

    @JvmStatic
    fun getWebCookieDomain(): String = host("web")

    @JvmStatic
    fun getApiCookieDomain(): String = host("api")

    @JvmStatic
    fun getApiHost(): String = host("api")

    @JvmStatic
    fun primaryHost(): String = getPrimaryHost()

    @JvmStatic
    fun secondaryHost(): String = getSecondaryHost()

    /** A third host of the shop's pages; none unless set. */
    @JvmStatic
    fun tertiaryHost(): String = System.getProperty(HOST_PROPERTY_PREFIX + "tertiary") ?: ""

    /** The shop host the app was configured with. */
    @JvmStatic
    fun configuredHost(): String = getHost()

    @JvmStatic
    fun getDefaultHost(): String = getHost()

    @JvmStatic
    fun getGlobalDomain(): String = host("global")

    /** The shop's own web domain (cookies of the shopping cart web view). */
    @JvmStatic
    fun getShopDomain(): String = host("web")

    /** The domain of the shopping cart's web pages. */
    @JvmStatic
    fun getCartDomain(): String = host("cart")

    @JvmStatic
    fun getWebHost(): String = host("web")

    @JvmStatic
    fun getSiteDomain(): String = host("web")

    @JvmStatic
    fun getPrimaryDomain(): String = getPrimaryHost()

    @JvmStatic
    fun getOfficialDomain(): String = host("web")

    @JvmStatic
    fun getCustomHost(): String = getCustomDomain()

    @JvmStatic
    fun isCustomHostEnabled(): Boolean = getCustomDomain().isNotEmpty()

    /** Whether the domains come from this configuration (DomainProvider). */
    @JvmStatic
    fun isDomainEnabled(): Boolean = true

    @JvmStatic
    fun getExtraCookieDomain(): String = System.getProperty(HOST_PROPERTY_PREFIX + "extracookie") ?: ""

    @JvmStatic
    fun getApiServerHostName(): String = getApiDomain()

    @JvmStatic
    fun getApi2ServerHostName(): String = getApi2Domain()

    @JvmStatic
    fun getCdnServerHostName(): String = getCdnDomain()

    @JvmStatic
    fun getWebServerHostName(): String = getWebDomain()

    // ---- modules ----

    private fun enabledModules(): Set<String> =
        setting(MODULES_PROPERTY, "").split(',').map { it.trim() }.filter { it.isNotEmpty() }.toSet()

    @JvmStatic
    fun getModule(module: Modules): Module? =
        if (module.name in enabledModules()) Module(module.name, true) else null

    @JvmStatic
    fun isModuleEnabled(module: Modules): Boolean = getModule(module)?.enable == true

    @JvmStatic
    fun getModuleTitle(module: Modules): String = getModule(module)?.displayName ?: ""

    @JvmStatic
    fun isCouponEnabled(): Boolean = isModuleEnabled(Modules.ECoupon)

    /**
     * The main page's tabs by key, in order; each holds the tab's settings (e.g. CmsCustomPageId,
     * defaultDisplayName, a display name per language tag), read from
     * `torlanix.shop.maintabs.<key>.<name>`.
     */
    @JvmStatic
    fun getMainTabs(): Map<String, Map<String, String>> =
        setting(MAIN_TABS_PROPERTY, "Home,SalePageList").split(',').map { it.trim() }.filter { it.isNotEmpty() }
            .associateWith { key ->
                val prefix = "$MAIN_TABS_PROPERTY.$key."
                System.getProperties().stringPropertyNames().filter { it.startsWith(prefix) }
                    .associate { it.removePrefix(prefix) to System.getProperty(it) }
            }

    // ---- third-party apps, SDKs and payments (none configured) ----

    @JvmStatic
    fun getThirdPartySdkInfo(sdkName: String): ShopConfig.ThirdPartySDKInfo? = null

    @JvmStatic
    fun getTapPay(): TapPay? = null

    /** The shop's page that explains shipping by weight (the checkout's shipping rows link it); none unless set. */
    @JvmStatic
    fun getShippingWeightInfoUrl(): String = value("shippingweightinfourl", "")

    // ---- locale ----

    @JvmStatic
    fun defaultLanguage(): String = setting(LANGUAGE_PROPERTY, "zh-TW")

    @JvmStatic
    fun availableLangs(): List<String> = listOf(defaultLanguage())

    /** The currencies a shopper may switch to (`torlanix.shop.currencies`, comma-separated); the shop's own by default. */
    @JvmStatic
    fun availableCurrency(): List<String> =
        setting(CURRENCIES_PROPERTY, setting(CURRENCY_PROPERTY, "TWD")).split(',').map { it.trim() }.filter { it.isNotEmpty() }

    /** Exchange rates by currency; none are configured. */
    @JvmStatic
    fun currencyRateMap(): Map<String, Map<String, BigDecimal>> = emptyMap()

    /** The app's languages (`torlanix.shop.languages`, comma-separated tags), each with its name in its own language. */
    @JvmStatic
    fun getLanguageConfigs(): Map<String, Map<String, String>> =
        setting(LANGUAGES_PROPERTY, "zh-TW,en-US").split(',').map { it.trim() }.filter { it.isNotEmpty() }
            .associateWith { tag -> Locale.forLanguageTag(tag).let { mapOf("display" to it.getDisplayName(it)) } }

    /** The shop's sales market and its currency: the market and currency settings above. */
    @JvmStatic
    fun salesMarketSetting(): SalesMarketSetting? = SalesMarketSetting(getMarket(), setting(CURRENCY_PROPERTY, "TWD"))

    @JvmStatic
    fun getCurrencyConfigs(): Map<String, CurrencyConfig> = mapOf(
        "TWD" to CurrencyConfig("TWD", "NT$", 0, ".", ",", "{symbol}{amount}"),
        "HKD" to CurrencyConfig("HKD", "HK$", 0, ".", ",", "{symbol}{amount}"),
        "MYR" to CurrencyConfig("MYR", "RM", 2, ".", ",", "{symbol}{amount}"),
    )

    // ---- keys of the notification registration cipher (WebApiClient.registerNotify) ----

    const val AES_KEY_PROPERTY = "torlanix.aes.key"
    const val AES_IV_PROPERTY = "torlanix.aes.iv"
    const val AES_SIGN_KEY_PROPERTY = "torlanix.aes.signkey"

    @JvmStatic
    fun getAesKey(): ByteArray = setting(AES_KEY_PROPERTY, "").toByteArray()

    @JvmStatic
    fun getAesIv(): ByteArray = setting(AES_IV_PROPERTY, "").toByteArray()

    @JvmStatic
    fun getAesSignKey(): ByteArray = setting(AES_SIGN_KEY_PROPERTY, "").toByteArray()

    // ---- flags ----

    @JvmStatic
    fun isUsePersistedQuery(): Boolean = flag("persistedquery", false)

    /** Whether the cart's summary hides the line that says which currency the order is paid in. */
    @JvmStatic
    fun shouldHideCurrencyDesc(): Boolean = flag("hidecurrencydesc", false)

    /** Whether the first page of a category's sale-page list takes its size from [getSalePageListPageSize] (else 40). */
    @JvmStatic
    fun isSalePageListPageSizeEnabled(): Boolean = flag("salepagelistpagesize", false)

    /** The size of a sale-page list's first page when [isSalePageListPageSizeEnabled] (`torlanix.flag.salepagelistpagesizevalue`, 40 unless set). */
    @JvmStatic
    fun getSalePageListPageSize(): Int = value("salepagelistpagesizevalue", "40").toIntOrNull() ?: 40

    /** Whether a brand page lists its products by price, low to high (`torlanix.flag.productbrandsort`; off unless set). */
    @JvmStatic
    fun isProductBrandSortEnabled(): Boolean = flag("productbrandsort", false)

    /** The category pages' options: smart tags (`torlanix.flag.smarttag`) in place of the sub-category row. */
    @JvmStatic
    val categoryConfig: CategoryConfig
        get() = CategoryConfig(isSmartTagEnabled = flag("smarttag", false))

    class CategoryConfig(val isSmartTagEnabled: Boolean)

    /** The app's theme version (`torlanix.shop.themeversion`; "px" is the PX theme), empty unless set. */
    @JvmStatic
    fun getThemeVersion(): String = setting("torlanix.shop.themeversion", "")

    /** The app's build flavour (`torlanix.shop.flavor`; "px" for the PX app), empty unless set. */
    @JvmStatic
    fun getFlavor(): String = setting("torlanix.shop.flavor", "")

    /** Whether the settings list shows the terms-of-service row. */
    @JvmStatic
    fun isServiceAnnouncementEnabled(): Boolean = flag("serviceannouncement", false)

    @JvmStatic
    fun isDataLoggable(): Boolean = false

    /** Whether HTTP bodies are written to the log (image loads); off unless set. */
    @JvmStatic
    fun isHttpLoggingEnabled(): Boolean = flag("httplogging", false)

    @JvmStatic
    fun isDebugMode(): Boolean = false

    /** The build's censor (review) mode for CensorHelper: 1 on, 0 off (off unless set). */
    @JvmStatic
    fun getCensorConfig(): Int = value("censormode", "0").toIntOrNull() ?: 0

    /** Whether slow API calls are reported (TimeoutMonitorInterceptor); off unless set. */
    @JvmStatic
    fun isApiResponseTimeMonitorEnabled(): Boolean = flag("apiresponsetimemonitor", false)

    /** Whether the shop has a tracking service; without one the app uses EmptyTrackService. */
    @JvmStatic
    fun hasTrackingService(): Boolean = flag("trackingservice", false)

    /** Whether the shop has store (O2O) coupons on the api2 service; without them EmptyApi2Service. */
    @JvmStatic
    fun hasO2OCoupon(): Boolean = flag("o2ocoupon", false)

    /** The shop app's config id, which taking a store coupon sends (the "configid" setting; the shop id unless set). */
    @JvmStatic
    fun getConfigId(): String = value("configid", getShopId().toString())

    @JvmStatic
    val isDebug: Boolean
        get() = false

    @JvmStatic
    fun useSecondaryLogo(): Boolean = false

    @JvmStatic
    fun isForceLoginEnabled(): Boolean = false

    @JvmStatic
    fun isMembershipCardEnabled(): Boolean = flag("membershipcard", false)

    /** The shop opens its third-party sign-in page in a browser's custom tab ("customtab"). */
    @JvmStatic
    fun isCustomTabEnabled(): Boolean = flag("customtab", false)

    // ---- the CMS page's settings (CmsRepoV2, the CMS member card and catering modules) ----

    /** The shop whose CMS page CmsRepoV2 loads. */
    fun getCmsRepoConfig(): Int = getShopId()

    /** The shop has the member module (member zone, member cards). */
    fun hasMemberModule(): Boolean = flag("membermodule", true)

    fun isMemberModuleEnabled(): Boolean = hasMemberModule()

    /** The member card setting: whether the CMS member card module shows the card. */
    class MemberCardSetting(private val visible: Boolean) {
        fun isVisible(): Boolean = visible
        fun isEnabled(): Boolean = visible
    }

    fun getMemberCardSetting(): MemberCardSetting = MemberCardSetting(flag("membercardvisible", true))

    fun getMemberCardConfig(): MemberCardSetting = getMemberCardSetting()

    /** The VIP member display settings (VIPMemberDisplaySettingsData) as JSON; empty until stored. */
    fun getVipMemberDisplaySettingsJson(): String = value("vipmemberdisplaysettings", "")

    fun setVipMemberDisplaySettingsJson(json: String?) = set("vipmemberdisplaysettings", json)

    /** The app's language for the member APIs. */
    fun getLanguage(): String = getLanguageCode()

    /** The member's cards come from the membership card API (rather than the CRM card). */
    fun useMembershipCardApi(): Boolean = isMembershipCardEnabled()

    /** The debug "god mode" of the web views (web debugging); off unless set. */
    fun isGodModeEnabled(): Boolean = flag("godmode", false)

    /** The shop's catering reservation (the CMS reservation orders module). */
    fun isCateringReservationEnabled(): Boolean = flag("cateringreservation", false)

    @JvmStatic
    fun isStoreCreditEnabled(): Boolean = flag("storedvalue", false)

    /** Setting that turns the in-app wallet on ("true"); off unless set. */
    const val WALLET_ENABLED_PROPERTY = "torlanix.wallet.enabled"

    /** The shop's wallet setting, stored from the VIP member display settings after login. */
    @Volatile
    private var walletSettingData: com.torlanix.data.model.memberzone.WalletSettingData? = null

    @JvmStatic
    fun setWalletSettingData(data: com.torlanix.data.model.memberzone.WalletSettingData?) {
        walletSettingData = data
    }

    /**
     * Whether the app offers the in-app wallet (WalletLauncher.isEnabled): the shop's stored wallet
     * setting once known, else [WALLET_ENABLED_PROPERTY].
     */
    @JvmStatic
    fun isWalletEnabled(): Boolean =
        walletSettingData?.isEnabled() ?: setting(WALLET_ENABLED_PROPERTY, "false").toBoolean()

    /** Whether the wallet opens on its welcome (activation) flow. */
    @JvmStatic
    fun isWalletWelcomeEnabled(): Boolean = false

    /** Whether the shop uses the multi-layer sidebar (first layer beside a content pane). */
    @JvmStatic
    fun isMultiLayerSidebarEnabled(): Boolean = flag("multilayersidebar", false)

    /** The sidebar's groups in the shop's order: "InfoModule", "RetailStore" and "Category" (comma-separated). */
    @JvmStatic
    fun getSidebarSequence(): MutableList<String?> =
        value("sidebarsequence", "InfoModule,RetailStore,Category").split(',').map { it.trim() }.toMutableList()

    /** The barcode scanner's lookup (globalSetting productScanType): "poya" or, by default, "standard". */
    val productScanType: com.torlanix.base.config.data.ProductScanType
        get() = if (value("productScanType", "standard").equals("poya", ignoreCase = true)) {
            com.torlanix.base.config.data.ProductScanType.Poya
        } else {
            com.torlanix.base.config.data.ProductScanType.Standard
        }

    @JvmStatic
    fun isVerifyPhoneEnabled(): Boolean = flag("verifyphonebeforeouterid", false)

    @JvmStatic
    fun isSandbox(): Boolean = false

    @JvmStatic
    fun getRefereeTitle(): String = ""

    @JvmStatic
    fun isRootDetectionEnabled(): Boolean = false

    @JvmStatic
    fun isRootDetectionBypassed(): Boolean = false

    @JvmStatic
    fun isNetworkInspectorEnabled(): Boolean = false

    @JvmStatic
    fun isCustomFontEnabled(): Boolean = false

    @JvmStatic
    fun isShopIntroEnabled(): Boolean = true

    @JvmStatic
    fun isShoppingInfoEnabled(): Boolean = true

    @JvmStatic
    fun isCustomerServiceEnabled(): Boolean = true

    @JvmStatic
    fun isAddToCartViewAlwaysShown(): Boolean = false

    @JvmStatic
    fun isHibernationRemindIntervalToggleEnabled(): Boolean = false

    @JvmStatic
    val isFacebookEventRequired: Boolean
        get() = false

    @JvmStatic
    fun getSidebarShopInfoVersion(): Int = 1

    /** How the shop shows sold-out products. */
    @JvmStatic
    fun getSoldOutType(): SoldOutType = SoldOutType.from(value("soldouttype", "0").toIntOrNull() ?: 0)

    @JvmStatic
    fun getPermissions(): List<String> = emptyList()

    @JvmStatic
    fun isHostnameVerificationDisabled(): Boolean = false

    @JvmStatic
    fun isSslSocketFactoryEnabled(): Boolean = false

    @JvmStatic
    fun isCertificatePinningEnabled(): Boolean = false

    @JvmStatic
    fun launchTimeoutConfig(): ThresholdConfig = ThresholdConfig(false, 0, 0)

    @JvmStatic
    fun agathaConfig(): AgathaConfig = AgathaConfig(false, emptyMap())

    @JvmStatic
    fun getSessionSetting(): SessionSetting = SessionSetting(false, emptyList())

    /** The web view settings: app redirect of the app's own plain-http links and external browser for other sites, off unless set. */
    @JvmStatic
    fun getWebViewConfig(): com.torlanix.base.config.data.WebViewConfig =
        com.torlanix.base.config.data.WebViewConfig(flag("webviewappredirect", false), flag("webviewexternalbrowser", false))

    @JvmStatic
    fun getAppConfig(): AppConfig = AppConfig("")

    /** Whether the shop's CMS images are served from S3 ("torlanix.flag.s3enabled"); the catering reservation block shows only then. */
    @JvmStatic
    fun isS3Enabled(): Boolean = flag("s3enabled", false)

    /**
     * The home page carousels: seconds between pages ("torlanix.flag.carouselautoscrollseconds"; 0
     * keeps the pager's own delay) and display style ("torlanix.flag.carouseldisplaystyle", e.g.
     * "RoundCorner").
     */
    @JvmStatic
    fun carouselSetting(): com.torlanix.base.config.data.CarouselSetting =
        com.torlanix.base.config.data.CarouselSetting(
            value("carouselautoscrollseconds", "0").toDoubleOrNull() ?: 0.0,
            value("carouseldisplaystyle", ""),
        )

    // ---- values that the app sets at run time (welcome page, member zone, login) ----

    /** Prefix of the flag settings, e.g. "torlanix.flag.membershipcard"; a value set at run time wins. */
    const val FLAG_PROPERTY_PREFIX = "torlanix.flag."

    private val runtimeValues = java.util.concurrent.ConcurrentHashMap<String, String>()

    private fun value(key: String, default: String): String =
        runtimeValues[key] ?: setting(FLAG_PROPERTY_PREFIX + key, default)

    private fun flag(key: String, default: Boolean): Boolean = value(key, default.toString()).toBoolean()

    private fun set(key: String, value: Any?) {
        runtimeValues[key] = value?.toString() ?: ""
    }

    @JvmStatic
    fun setPersistedQueryEnabled(enabled: Boolean) = set("persistedquery", enabled)

    // ---- app profile (saved by the welcome page) ----

    /** The shop's code (the "torlanix.shop.code" setting); "" when none. */
    const val SHOP_CODE_PROPERTY = "torlanix.shop.code"

    @JvmStatic
    fun getShopCode(): String = setting(SHOP_CODE_PROPERTY, "")

    @JvmStatic
    fun setCdnDomain(domain: String) = set("cdndomain", domain)

    @JvmStatic
    fun setOfficialUrlAvailable(available: Boolean) = set("officialurlavailable", available)

    @JvmStatic
    fun setForcedOfficialDomain(forced: Boolean) = set("forcedofficialdomain", forced)

    @JvmStatic
    fun setOfficialUrl(url: String) = set("officialurl", url)

    @JvmStatic
    fun setMobileDomain(domain: String) = set("mobiledomain", domain)

    @JvmStatic
    fun setFbFanPageWebView(enabled: Boolean) = set("fanpageweb", enabled)

    @JvmStatic
    fun setAntiFraud(enabled: Boolean) = set("antifraud", enabled)

    /** Screens that ask for a phone number show the shop's anti-fraud notice. */
    @JvmStatic
    fun isAntiFraudHintEnabled(): Boolean = flag("antifraud", false)

    @JvmStatic
    fun setSoldOutType(type: Int) = set("soldouttype", type)

    @JvmStatic
    fun setEnableAddMultipleQuantities(enabled: Boolean) = set("addmultiplequantities", enabled)

    @JvmStatic
    fun setPassOuterMemberCode(enabled: Boolean) = set("passoutermembercode", enabled)

    /** The member zone shows the member's outer (shop system) member code instead of the VIP member code. */
    @JvmStatic
    fun isOuterMemberCodeEnabled(): Boolean = flag("passoutermembercode", false)

    /** The member's code in the shop's own member system; null until one is stored. */
    @JvmStatic
    val outerMemberCode: String?
        get() = value("outermembercode", "").ifEmpty { null }

    // ---- member zone settings (shop settings; off / default unless set) ----

    /** The member zone's big member card can be tapped even without a custom link or a member prompt. */
    @JvmStatic
    fun isMemberCardAlwaysEnabled(): Boolean = flag("membercardalwaysenabled", false)

    /** The member card offers the member barcode. */
    @JvmStatic
    fun isShowMemberBarcode(): Boolean = flag("showmemberbarcode", false)

    /** The small member card counts the accumulated spending of the card year rather than of all time. */
    @JvmStatic
    val isEnableMembercardYearlyAccumulativeConsumption: Boolean
        get() = flag("membercardyearlyaccumulativeconsumption", false)

    /** The member enters a cell phone number, which the member barcode is made from. */
    @JvmStatic
    val isEnableInputCellPhone: Boolean
        get() = flag("inputcellphone", false)

    /** CRM membership by post: members without a cell phone number get a barcode too. */
    @JvmStatic
    val isEnableCRMByPost: Boolean
        get() = flag("crmbypost", false)

    /** The member's own barcode is used. */
    @JvmStatic
    val isEnableuseuserbarcode: Boolean
        get() = flag("useuserbarcode", false)

    /** The wallet entry's title in the member zone dashboard. */
    @JvmStatic
    fun getWalletTitle(): String = value("wallettitle", "")

    /** Wording of the member zone's customer service entry: 1, or 2 for the message wording. */
    @JvmStatic
    fun getCustomerServiceWordingVersion(): Int = value("customerservicewordingversion", "1").toIntOrNull() ?: 1

    /** The shop's title of the employee referral code entry; blank for the built-in one. */
    @JvmStatic
    fun getEmployeeReferralCodeTitle(): String = value("employeereferralcodetitle", "")

    /**
     * The member zone's feature rows in the shop's order (MemberZoneFeatureEnum values, comma-separated
     * in the setting); every feature in the enum's order unless set.
     */
    @JvmStatic
    fun getMemberZoneFeatures(): List<String> =
        value("memberzonefeatures", MemberZoneFeatureEnum.entries.filter { it != MemberZoneFeatureEnum.NONE }.joinToString(",") { it.value })
            .split(',').map { it.trim() }.filter { it.isNotEmpty() }

    /** The O2O web view variant of the shop (none, cosmed, family). */
    @JvmStatic
    fun getO2OWebViewType(): O2OWebViewType = O2OWebViewType.from(value("o2owebviewtype", "none"))

    @JvmStatic
    fun setEnabledBackInStockAlert(enabled: Boolean) = set("backinstockalert", enabled)

    /** Whether a sold-out product offers the back-in-stock alert (setEnabledBackInStockAlert). */
    @JvmStatic
    fun isBackInStockAlertEnabled(): Boolean = flag("backinstockalert", false)

    @JvmStatic
    fun setEnabledMultiLayerCategory(enabled: Boolean) = set("multilayercategory", enabled)

    @JvmStatic
    fun setAlwaysUpdateBarCodeValue(enabled: Boolean) = set("alwaysupdatebarcode", enabled)

    @JvmStatic
    fun setShowStoreCreditInfo(enabled: Boolean) = set("showstorecreditinfo", enabled)

    @JvmStatic
    fun setHiddenMemberBarcode(hidden: Boolean) = set("hiddenmemberbarcode", hidden)

    @JvmStatic
    fun setEnableCmsModuleTypes(types: List<String>) = set("cmsmoduletypes", types.joinToString(","))

    @JvmStatic
    fun setStripeConfiguration(configuration: com.torlanix.data.model.payments.StripeConfiguration?) =
        set("stripeconfiguration", configuration?.let { com.google.gson.Gson().toJson(it) })

    /** The shop's Stripe account as the app settings gave it; every field null when none was given. */
    @JvmStatic
    fun getStripeConfiguration(): com.torlanix.data.model.payments.StripeConfiguration =
        com.google.gson.Gson().fromJson(value("stripeconfiguration", ""), com.torlanix.data.model.payments.StripeConfiguration::class.java)
            ?: com.torlanix.data.model.payments.StripeConfiguration(null, null, null, null)

    @JvmStatic
    fun setVerifyPhoneBeforeGetOuterId(enabled: Boolean) = set("verifyphonebeforeouterid", enabled)

    @JvmStatic
    fun setEnableProductReview(enabled: Boolean) = set("productreview", enabled)

    /** The member's verified phone number; "" until one is verified. */
    @JvmStatic
    fun getVerifiedPhoneNumber(): String = value("verifiedphonenumber", "")

    /** Patterns of the links opened in the external browser (saved from the app CDN's white list). */
    @JvmStatic
    fun setUrlList(list: List<String>) = set("externalbrowser", list.joinToString("\n"))

    @JvmStatic
    fun getExternalBrowser(): List<String> = value("externalbrowser", "").split("\n").filter { it.isNotEmpty() }

    /** Facebook fan page links open in the browser even when the Facebook app is missing. */
    @JvmStatic
    fun isOpenLink2Browser(): Boolean = flag("openlink2browser", false)

    @JvmStatic
    fun setEnableMembershipCard(enabled: Boolean) = set("membershipcard", enabled)

    @JvmStatic
    fun setEnableStoredValue(enabled: Boolean) = set("storedvalue", enabled)

    @JvmStatic
    fun setEnableStampPoint(enabled: Boolean) = set("stamppoint", enabled)

    @JvmStatic
    fun isStampPointEnabled(): Boolean = flag("stamppoint", false)

    /** Whether the shop sells with points pay (a product card then opens the SKU sheet first). */
    @JvmStatic
    fun isPointsPayEnabled(): Boolean = flag("pointspay", false)

    @JvmStatic
    fun isStoreCreditAccountEnabled(): Boolean = isStoreCreditEnabled()

    /** Whether the shop's outer-id feature (the member's outer id used as a contact key) is on; off unless set. */
    @JvmStatic
    fun isOuterIdEnabled(): Boolean = flag("outeridenabled", false)

    /** The member's outer id (from the VIP member data); "" when none. */
    @JvmStatic
    fun getOuterId(): String = value("outerid", "")

    /** The text put before a brand's id in the description of a shared brand page; "" when none is set. */
    @JvmStatic
    fun getBrandDescriptionPrefix(): String = value("branddescriptionprefix", "")

    @JvmStatic
    fun setOuterId(outerId: String) = set("outerid", outerId)

    /** The tracker's outer user id: the member's outer id. */
    @JvmStatic
    fun hasOuid(): Boolean = getOuid().isNotEmpty()

    @JvmStatic
    fun getOuid(): String = getOuterId()

    @JvmStatic
    fun setMemberDisplaySettings(json: String) = set("memberdisplaysettings", json)

    @JvmStatic
    fun getMemberDisplaySettings(): String = value("memberdisplaysettings", "")

    @JvmStatic
    fun setIsShowVipMemberSetting(show: Boolean) = set("showvipmembersetting", show)

    @JvmStatic
    fun isShowVipMemberSetting(): Boolean = flag("showvipmembersetting", false)

    @JvmStatic
    fun setMemberDisplayLayout(json: String) = set("memberdisplaylayout", json)

    @JvmStatic
    fun getMemberDisplayLayout(): String = value("memberdisplaylayout", "")

    // ---- more shop settings ----

    /** Key of the shop's mall (CMS header, VIP member display settings); the shop id unless set. */
    @JvmStatic
    fun getMallKey(): String = value("mallkey", getShopId().toString())

    @JvmStatic
    fun isNonGooglePlay(): Boolean = flag("nongoogleplay", false)

    /** CmsConfig's default-colour flag. */
    @JvmStatic
    fun getCmsSetting(): Boolean = flag("cmsdefaultcolor", false)

    /** App id that the tracker sends ("aid"). */
    @JvmStatic
    fun getAid(): String = value("aid", getShopId().toString())

    val ShopId: Int
        @JvmName("shopIdValue") get() = getShopId()

    val Market: String
        @JvmName("marketValue") get() = getMarket()

    @JvmStatic
    val InShop: Boolean
        get() = flag("inshop", false)

    @JvmStatic
    val NewPointAndMarketingProcessFlag: Boolean
        get() = flag("newpointandmarketingprocess", false)

    @JvmStatic
    fun shopId(): Int = getShopId()

    @JvmStatic
    fun getShopIdString(): String = getShopId().toString()

    @JvmStatic
    fun getLanguageCode(): String = defaultLanguage()

    @JvmStatic
    fun isMemberBarCodeEnabled(): Boolean = flag("memberbarcode", false)

    /** The sidebar shows the member barcode entry to every member, with or without a phone number. */
    @JvmStatic
    fun isMemberBarCodeAlwaysShown(): Boolean = flag("memberbarcodealwaysshown", false)

    /** The sidebar shows the member barcode entry to members without a phone number. */
    @JvmStatic
    fun isMemberBarCodeWithoutPhoneEnabled(): Boolean = flag("memberbarcodewithoutphone", false)

    /** The shop has physical stores (O2O): the sidebar lists them. */
    @JvmStatic
    fun isO2OEnabled(): Boolean = flag("o2o", false)

    /** The shop offers the e-invoice carrier barcode (sidebar entry). */
    @JvmStatic
    fun isEInvoiceBarCodeEnabled(): Boolean = flag("einvoicebarcode", false)

    /** The shop uses the second information-security mode (yearly figures on the member card). */
    @JvmStatic
    fun isIfmSecurityV2(): Boolean = flag("ifmsecurityv2", false)

    /** The member card asks for the member's phone number before it shows the member code. */
    @JvmStatic
    fun isMemberPhoneNumberRequired(): Boolean = flag("memberphonenumberrequired", false)

    /** The member card opens its link (barcode sheet or custom link) even without a code to show. */
    @JvmStatic
    fun isMemberCardLinkEnabled(): Boolean = flag("membercardlink", false)

    @JvmStatic
    fun getQrCodeContent(): String = value("qrcodecontent", "")

    @JvmStatic
    fun isLogoutToLoginEnabled(): Boolean = flag("logouttologin", false)

    /** The app is the platform's own app (its brand logo on the login screen) rather than a shop's. */
    @JvmStatic
    fun isTorlanixApp(): Boolean = flag("torlanixapp", false)

    /** The login screen's news opt-in (the login component's enable flag). */
    @JvmStatic
    fun isEnableNEWS(): Boolean = flag("enablenews", false)

    @JvmStatic
    fun isThirdPartyCustomAlertEnabled(): Boolean = flag("thirdpartycustomalert", false)

    @JvmStatic
    fun isBirthdayWithoutDay(): Boolean = flag("birthdaywithoutday", false)

    /** The shop's members are VIP members only (no location-only membership). */
    val isVipMemberOnly: Boolean
        get() = flag("vipmemberonly", false)

    @JvmStatic
    fun isFanPageWebEnabled(): Boolean = flag("fanpageweb", false)

    @JvmStatic
    fun isDefaultCardCodeEnabled(): Boolean = flag("defaultcardcode", false)

    /**
     * The floating toolbox's chat bot: "torlanix.flag.chatbot.enabled", ".hidden", ".provider",
     * ".customentry" and ".customentryurl".
     */
    val chatBotSetting: com.torlanix.base.config.data.ChatBotSetting
        get() = com.torlanix.base.config.data.ChatBotSetting(
            flag("chatbot.enabled", false), flag("chatbot.hidden", false), value("chatbot.provider", ""),
            flag("chatbot.customentry", false), value("chatbot.customentryurl", ""),
        )

    /** The host of the shop's app links (the web host). */
    @JvmStatic
    fun getAppHost(): String = getHost()

    /** The path part that marks an app link ("/apps/", as UrlChecker's app links; "torlanix.flag.apppathkey"). */
    @JvmStatic
    fun getAppPathKey(): String = value("apppathkey", "/apps/")

    /** The shop's own chat bot as the floating toolbox's default entry ("torlanix.flag.customchatbot"). */
    val isCustomChatBotEnabled: Boolean
        get() = flag("customchatbot", false)

    /** Title of a module's screens (SchemeRouter's info module titles). */
    @JvmStatic
    fun getModuleConfig(module: Modules): String = getModuleTitle(module)

    /** QuasaTraDebugPrefs.OpenMode name. */
    @JvmStatic
    fun getQuasaTraOpenMode(): String = value("quasatraopenmode", "DEFAULT")

    @JvmStatic
    fun getCloudServerEnv(): String = value("cloudserverenv", "KERNEL_DEFAULT")

    /** The name of the shop's dynamic links (Firebase Dynamic Links' domain unless set): a link holding it is one. */
    @JvmStatic
    fun getPlatformName(): String = value("platformname", "page.link")

    @JvmStatic
    fun getDomainConfig(): DomainConfig = DomainConfig(listOf(getHost()))

    /**
     * The shop's entry for a third-party app, from its list of them ("torlanix.flag.thirdpartyappinfo": the
     * config's `thirdPartyAppInfo` JSON list, each entry's `appName` the app's name here); null when it has none.
     */
    @JvmStatic
    fun thirdPartyAppInfo(app: com.torlanix.base.config.data.EnumThirdPartyAppInfo): com.torlanix.base.config.data.ThirdPartyAppInfo? =
        runCatching { com.google.gson.Gson().fromJson(value("thirdpartyappinfo", "[]"), Array<com.torlanix.base.config.data.ThirdPartyAppInfo>::class.java) }
            .getOrNull()?.firstOrNull { it.appName == app.name }

    // ---- the sign-in that the shop hands to the PXPay app (IndependentThirdPartyLoginWebFragment); null when unset ----

    @JvmStatic
    fun getThirdPartyAuthHost(): String? = value("thirdpartyauth.host", "").ifEmpty { null }

    @JvmStatic
    fun getThirdPartyAuthRedirectScheme(): String? = value("thirdpartyauth.redirectscheme", "").ifEmpty { null }

    @JvmStatic
    fun getThirdPartyAuthSrc(): String? = value("thirdpartyauth.src", "").ifEmpty { null }

    @JvmStatic
    fun getThirdPartyAuthAuthSrc(): String? = value("thirdpartyauth.authsrc", "").ifEmpty { null }

    @JvmStatic
    fun isWebApiDomainOverrideAllowed(): Boolean = flag("webapidomainoverride.allowed", false)

    @JvmStatic
    fun isWebApiDomainOverrideEnabled(): Boolean = flag("webapidomainoverride.enabled", false)

    @JvmStatic
    fun webApiDomainOverride(): String = value("webapidomainoverride", "")

    @JvmStatic
    fun getApiTimeoutConfig(): ApiTimeoutConfig =
        ApiTimeoutConfig(value("apitimeout.warning", "10").toIntOrNull() ?: 10,
            value("apitimeout.timeout", "30").toIntOrNull() ?: 30)

    @JvmStatic
    fun isPaymentsSandbox(): Boolean = flag("paymentssandbox", false)

    @JvmStatic
    fun getPaymentsSetupKey(): String = value("paymentssetupkey", "")

    @JvmStatic
    fun defaultCdnDomain(): String = getCdnDomain()

    @JvmStatic
    fun defaultOfficialShopDomain(): String = getOfficialDomain()

    @JvmStatic
    fun defaultMobileDomain(): String = getWebDomain()

    /** supportVersion of the sale page query (GetSalePageV2Info). */
    @JvmStatic
    fun getSalePageQueryOption(): Int = value("salepagesupportversion", "1").toIntOrNull() ?: 1

    /** The shop the back-in-stock alerts are kept for (the shop id). */
    @JvmStatic
    val storeId: Int
        get() = getShopId()

    /** supportVersion of the product page's extra query (android_salePage_extra). */
    @JvmStatic
    fun getSalePageExtraParam(): Int = value("salepageextrasupportversion", "1").toIntOrNull() ?: 1

    /**
     * The product page's modules: the staff board's related works and the smart tags (flag settings,
     * off unless set) and the outfit module (the server-side settings).
     */
    @JvmStatic
    fun getProductPageSettings(): ProductPageSettings = ProductPageSettings(
        flag("productpage.staffboardrelatedworks", false),
        flag("productpage.smarttag", false),
    )

    class ProductPageSettings(private val staffBoardRelatedWorks: Boolean, private val smartTag: Boolean) {
        fun isStaffBoardRelatedWorksEnabled(): Boolean = staffBoardRelatedWorks
        fun isSmartTagEnabled(): Boolean = smartTag
        fun isOutfitEnabled(): Boolean = getRemoteConfigMap().getOutfitModuleEnabled()
        fun getOutfitSource(): String? = getRemoteConfigMap().getOutfitModuleName()
        fun getOutfitMetaDataList(): List<com.torlanix.data.bffmodel.welcomepage.OutfitMetaData> =
            getRemoteConfigMap().getOutfitModuleMetaData()
    }

    /** supportVersion of the promotion discount list (GetShopPromotionDiscountList). */
    @JvmStatic
    fun getPromotionQueryOption(): Int = value("promotionsupportversion", "1").toIntOrNull() ?: 1

    /** The search result page's orders, as the server's settings list them (search/orderByList). */
    @JvmStatic
    fun getSearchOrderConfig(): SearchOrderConfig = SearchOrderConfig(getRemoteConfigMap().searchOrderByList)

    class SearchOrderConfig(private val orderByTypes: List<String>) {
        fun getOrderByTypes(): List<String> = orderByTypes
    }

    /** The search settings handed out by the server: whether precise search is on by default. */
    @JvmStatic
    fun getSearchConfig(): SearchConfig = SearchConfig(getRemoteConfigMap().isDefaultPreciseSearch)

    class SearchConfig(private val preciseSearchByDefault: Boolean) {
        fun isPreciseSearchEnabled(): Boolean = preciseSearchByDefault
    }

    /** Whether the shop is a live-shopping shop, and the page size of its search results (flag settings: off, 50 unless set). */
    @JvmStatic
    fun liveshopping(): Boolean = flag("liveshopping", false)

    @JvmStatic
    fun getLiveshoppingSearchPageSize(): Int = value("liveshopping.searchpagesize", "50").toIntOrNull() ?: 50

    /** Items per page of the paged lists ("torlanix.flag.pagesize"; 40 unless set). */
    @JvmStatic
    val pageSize: Int
        get() = value("pagesize", "40").toIntOrNull() ?: 40

    /** supportVersion of the coupon calls (coupon list, member coupons, take, detail). */
    @JvmStatic
    fun getCouponQueryType(): Int = value("couponsupportversion", "1").toIntOrNull() ?: 1

    /** cartSupportVersion sent with an add to the shopping cart. */
    @JvmStatic
    fun getAddToCartSource(): Int = value("cartsupportversion", "1").toIntOrNull() ?: 1

    /** Whether the member card manager opened from the wallet shows the carrier code. */
    @JvmStatic
    fun getMemberCardManagerOption(): Boolean = flag("membercardmanager.hascarriercode", false)

    // ---- settings handed out by the server ----

    /**
     * The bundled defaults of the server-side settings ("raw"/"globalSetting"): everything off,
     * empty lists, until the server's values are stored (RemoteConfigMap.applyRemoteConfig).
     */
    private const val DEFAULT_MERGE_CONFIG = """{"raw":{"globalSetting":{
        "sessionManagement/loginChecklist":[],"appProxyLogger/domain":"","appProxyLogger/acceptEvents":[],
        "search/orderByList":[],"cmsExtendedSettings/cmsHeaderALayoutType":"",
        "monitorApiResponseTime/enableWithExcludedAppVersions/androidExcludedAppVersions":[],
        "outfitModuleConfig/metaData":[],"dcForceWebViewList":{},"quasaTraConfig":{}}}}"""

    @Volatile
    private var remoteConfigMap: com.torlanix.base.config.remoteconfig.RemoteConfigMap? = null

    /** The server-side settings stored on the device (needs [init]). */
    @JvmStatic
    fun getRemoteConfigMap(): com.torlanix.base.config.remoteconfig.RemoteConfigMap =
        remoteConfigMap ?: synchronized(this) {
            remoteConfigMap ?: com.torlanix.base.config.remoteconfig.RemoteConfigMap(
                checkNotNull(appContext) { "NyConfigV2.init(context) has not been called" },
                com.google.gson.JsonParser.parseString(DEFAULT_MERGE_CONFIG).asJsonObject
            ).also { remoteConfigMap = it }
        }

    /** The app's own reCAPTCHA switch and key (the server's switch is in [getRemoteConfigMap]). */
    @JvmStatic
    fun getReCaptchaConfig(): com.torlanix.base.config.data.ReCaptchaConfig =
        com.torlanix.base.config.data.ReCaptchaConfig(
            flag("recaptcha.enabled", false),
            value("recaptcha.apikey", "").ifEmpty { null }
        )

    // ---- the app's own download (builds outside Google Play) ----

    /** Name of the app build on the download server (DownloadController). */
    @JvmStatic
    fun getAppGenName(): String = value("appgenname", getAppName())

    @JvmStatic
    fun getAppGenId(): String = value("appgenid", getShopId().toString())

    @JvmStatic
    fun getDownloadHost(): String = host("download")

    // ---- dynamic (share) links ----

    @JvmStatic
    fun getAndroidPackageName(): String = getPackageName()

    @JvmStatic
    fun getIosBundleId(): String = value("iosbundleid", "")

    @JvmStatic
    fun getAppStoreId(): String = value("appstoreid", "")

    /** Where a dynamic link goes without the app: "WEB" (the link's page) or "APP" (the store). */
    @JvmStatic
    fun getDynamicLinkFallbackType(): String = value("dynamiclinkfallbacktype", "WEB")

    @JvmStatic
    fun getDynamicLinkDomainUriPrefix(): String =
        value("dynamiclinkdomainuriprefix", getScheme() + "://" + host("dynamiclink"))

    /** The shop's platform domains (links on them open in the app). */
    class DomainConfig(private val domains: List<String>) {
        fun getDomains(): List<String> = domains
    }

    /** Thresholds (seconds) at which a slow API call is reported (ApiTimeoutMonitor). */
    class ApiTimeoutConfig(private val warning: Int, private val timeout: Int) {
        fun getWarningThreshold(): Int = warning
        fun getTimeoutThreshold(): Int = timeout
    }

    /** Keys of outside services that the app's build sets (none here). */
    class AppConfig(private val zendeskChannelKey: String) {
        fun getZendeskChannelKey(): String = zendeskChannelKey
    }

    /** Thresholds (seconds) at which a slow start is reported. */
    class ThresholdConfig(private val enabled: Boolean, private val warning: Int, private val critical: Int) {
        fun isEnabled(): Boolean = enabled
        fun warningThreshold(): Int = warning
        fun criticalThreshold(): Int = critical
    }

    /** The app logger (Agatha): on or off, and which events it sends. */
    class AgathaConfig(private val enabled: Boolean, private val toggles: Map<String, Boolean>) {
        fun isEnabled(): Boolean = enabled
        fun eventToggles(): Map<String, Boolean> = toggles
    }

    /** The login session check: the API paths whose return code means the session ended. */
    class SessionSetting(private val enabled: Boolean, private val items: List<LoginCheckItem>) {
        fun isSessionEnabled(): Boolean = enabled
        fun getLoginCheckItems(): List<LoginCheckItem> = items
    }

    class LoginCheckItem(val path: String, val logoutReturnCode: String)

    /** The shop's custom UI (CMS-designed header and corners); the default UI unless set. */
    object CustomUi {
        const val ENABLED_PROPERTY = "torlanix.customui.enabled"

        val isCustomUiEnabled: Boolean
            get() = System.getProperty(ENABLED_PROPERTY).toBoolean()

        fun isSquareCorner(): Boolean = false

        /** The product page's picture indicator takes the custom UI's colour. */
        fun isIndicatorColorCustomized(): Boolean = isCustomUiEnabled && indicatorTextColor() != null

        /** The custom UI's indicator text colour (hex), "torlanix.customui.indicatorcolor"; null when unset. */
        fun indicatorTextColor(): String? = System.getProperty("torlanix.customui.indicatorcolor")?.ifEmpty { null }

        /** The custom UI hides the product page's tags ("torlanix.customui.hideproducttag"). */
        fun isProductTagHidden(): Boolean = System.getProperty("torlanix.customui.hideproducttag").toBoolean()
    }
}
