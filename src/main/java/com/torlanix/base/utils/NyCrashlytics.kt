/*
 * Funnels app diagnostics into Firebase Crashlytics through one lazily created shared instance.
 * Breadcrumb methods format a message and pass it to log or logMessage, which append it to the
 * crash log. Error methods wrap text or a cause in an Exception and send it through
 * recordException as a non-fatal report. Custom-key setters attach shop and host configuration,
 * auth values and a cart flag to later reports. The Crashlytics object is created, with collection
 * switched on, only on first use.
 */
package com.torlanix.base.utils

import android.net.Uri
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.retrofit.NyJsonSyntaxException
import java.util.concurrent.CancellationException

class NyCrashlytics {
    companion object {
        /**
         * Default lazy is synchronized, so concurrent first calls to getInstance share one
         * instance.
         */
        private val sharedInstance: NyCrashlytics by lazy { NyCrashlytics() }

        @JvmStatic
        fun getInstance(): NyCrashlytics = sharedInstance

        private fun createCrashlytics(): FirebaseCrashlytics {
            val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
            // Collection is switched on at runtime, so reports are sent whatever the default
            // collection setting is.
            firebaseCrashlytics.setCrashlyticsCollectionEnabled(true)
            return firebaseCrashlytics
        }
    }

    /**
     * Resolved on the first logging or key call, so constructing the singleton alone does not
     * touch Firebase.
     */
    private val crashlytics: FirebaseCrashlytics by lazy { createCrashlytics() }
    /**
     * Checked by the log, record and setConfigKeys paths; setAuthKeys and setWebShoppingCartEnable
     * write their keys without checking it.
     */
    private var crashlyticsEnabled = true

    fun logScreenName(screenName: String) {
        logScreenNameWithTitle(screenName, null)
    }

    fun logEvent(category: String?, action: String?) {
        // Null parts print as the text null, so category null and action tap give I/event:
        // null_tap.
        log(Log.INFO, "event", "${category}_$action")
    }

    fun logEventWithLabel(category: String?, action: String?, label: String?) {
        log(Log.INFO, "event", "${category}_${action}_$label")
    }

    fun logScreenNameWithTitle(screenName: String, title: String?) {
        // The title is appended only when present: (Home, null) gives Home, while (Home, Sale)
        // gives Home_Sale.
        val message = if (title == null) {
            screenName
        } else {
            "${screenName}_$title"
        }

        log(Log.INFO, "screen_name", message)
    }

    fun logSalePageId(salePageId: Int, title: String?) {
        log(Log.INFO, "salepage_id", "${salePageId}_$title")
    }

    fun logPromotionId(promoteId: Int) {
        log(Log.INFO, "promotion_id", promoteId.toString())
    }

    fun logImageUrl(url: String) {
        log(Log.INFO, "image_url", url)
    }

    fun logAddToCart(salePageId: Int, title: String) {
        log(Log.INFO, "add_to_cart", "${salePageId}_$title")
    }

    fun logOpenUri(uri: Uri) {
        log(Log.INFO, "open_uri", uri.toString())
    }

    fun logWebViewLog(url: String, packageName: String) {
        logMessage("WebView Log , Packagename:${packageName},Url:${url}")
    }

    private fun log(priority: Int, tag: String, msg: String) {
        // Only INFO priority is written and other priorities are dropped. For example, tag
        // screen_name with message Home is logged as I/screen_name: Home.
        if (crashlyticsEnabled && priority == Log.INFO) {
            // Added "I" at the beginning of a string is Like logcat print
            crashlytics.log("I/$tag: $msg")
        }
    }

    fun logMessage(string: String) {
        if (crashlyticsEnabled) {
            crashlytics.log(string)
        }
    }

    fun setUserId(id: String) {
        if (crashlyticsEnabled) {
            crashlytics.setUserId(id)
        }
    }

    fun logShopIdMismatch(responseShopId: String, appShopId: String, requestUrl: String) {
        this.recordException(
            "ErrorCode: 91400, " +
                    "Shop ID mismatch error : Expect" + appShopId + "but" + responseShopId +
                    ", Request url: " + requestUrl
        )
    }

    fun logGetGCMTokenReturnCodeNotApi0001Exception(message: String) {
        this.recordException("logGetGCMTokenReturnCodeNotApi0001Exception, returnCode: $message")
    }

    fun logLoadImageSyncException(url: String, e: Exception) {
        this.recordException("LoadImageSyncException , Url:$url,Exception:$e")
    }

    fun logErrorCode(code: String, e: Throwable) {
        // On the JVM, coroutine cancellation surfaces as this type, so cancelled work is not
        // reported. Other throwables are wrapped with the code as the message and the original as
        // the cause.
        if (e !is CancellationException) {
            this.recordException(Exception("ErrorCode $code", e))
        }
    }

    fun logUseCmsDefaultColor() {
        recordException(Exception("Use CMS Default Color!"))
    }

    fun logJsonSyntaxException(exception: NyJsonSyntaxException) {
        // The cause is nullable, and toString on null gives the text null rather than throwing.
        val cause = exception.cause.toString()
        val url = exception.url
        val body = exception.body
        val errMsg = "Cause: $cause Request: $url Response: $body"

        recordException(Exception(errMsg))
    }

    fun logDynamicLinkFailure(e: Exception) {
        this.recordException("Create Firebase Dynamic Link Failed!", e)
    }

    fun logGalleryViewPagerInterceptException(e: Exception) {
        this.recordException(Exception("TorlanixGalleryViewPager_onInterceptTouchEvent: $e"))
    }

    fun logGalleryViewPagerTouchException(e: Exception) {
        this.recordException(Exception("TorlanixGalleryViewPager_onTouchEvent: $e"))
    }

    fun logBannerInterceptTouchException(e: Exception) {
        this.recordException(Exception("BannerViewFlipper_onInterceptTouchEvent: $e"))
    }

    fun logBannerTouchException(e: Exception) {
        this.recordException(Exception("BannerViewFlipper_onTouchEvent: $e"))
    }

    fun logGooglePlayServiceTooOld() {
        this.recordException("google play service too old")
    }

    fun logHeightWidthRatioException(e: Exception, ratio: String) {
        this.recordException("HeightWidthRatio calculate failed, origin ratio text: $ratio", e)
    }

    fun logPromotionDetailV3NoViewPagerFragmentException(message: String) {
        this.recordException("logPromotionDetailV3NoViewPagerFragmentException: $message")
    }

    fun logPythiaApiFail(apiName: String, errMsg: String) {
        this.recordException("PythiaApiFail: ApiName:$apiName, ErrorMsg:$errMsg")
    }

    fun logForceLogoutWrongVersion(wrongInput: String) {
        this.recordException("[ForceLogoutHelper.breakdown()] wrong input version with \"$wrongInput\"")
    }

    fun logLoginApiFailure(throwable: Throwable) {
        this.recordException("Call api failed after login successfully", throwable)
    }

    fun logCmsConfigError(action: String) {
        this.recordException("CmsConfig error, Exception: $action")
    }

    fun logDeprecatedMethodCall(message: String) {
        this.recordException("Deprecated method called, message: $message")
    }

    fun setAuthKeys(nyAuth: String?, nyAuthU: String?) {
        // Null values are stored as empty strings, so both keys are always written.
        crashlytics.setCustomKey("auth", nyAuth ?: "")
        crashlytics.setCustomKey("uAuth", nyAuthU ?: "")
    }

    fun setWebShoppingCartEnable(webShoppingCartEnable: Boolean) {
        crashlytics.setCustomKey("isWebShoppingCartEnable", webShoppingCartEnable)
    }

    fun setConfigKeys() {
        if (crashlyticsEnabled) {
            // Values are read from NyConfigV2 at call time, so a later call picks up the current
            // configuration.
            crashlytics.setCustomKey("NyConfig.SHOP_ID", NyConfigV2.getShopId())
            crashlytics.setCustomKey("NyConfig.API_SERVER_HOST_NAME", NyConfigV2.getApiServerHostName())
            crashlytics.setCustomKey("NyConfig.API2_SERVER_HOST_NAME", NyConfigV2.getApi2ServerHostName())
            crashlytics.setCustomKey("NyConfig.CDN_SERVER_HOST_NAME", NyConfigV2.getCdnServerHostName())
            crashlytics.setCustomKey("NyConfig.WEB_SERVER_HOST_NAME", NyConfigV2.getWebServerHostName())
        }
    }

    /**
     * A message-only report still carries a stack trace, captured where the Exception is built
     * inside this class.
     */
    private fun recordException(message: String) {
        recordException(Exception(message))
    }

    fun recordException(throwable: Throwable) {
        if (crashlyticsEnabled) {
            crashlytics.recordException(throwable)
        }
    }

    /**
     * A null throwable gives an Exception with no cause.
     */
    fun recordException(message: String, throwable: Throwable?) {
        recordException(Exception(message, throwable))
    }
}
