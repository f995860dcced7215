/*
 * Starts the Adobe Mobile SDK from shop configuration. The Adobe entry comes from NyConfigV2 once,
 * and its option payload is parsed into AdobeSdkOptionInfo once; lazy delegates keep both for the
 * life of the process, null results included. init registers extensions only for an enabled entry
 * that has an envFileId, while onPause and onResume drive lifecycle tracking under a stricter
 * gate.
 */
package com.torlanix.thirdpartysdk

import android.app.Application
import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Assurance
import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.UserProfile
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.ShopConfig
import com.torlanix.base.config.sdkinfo.AdobeSdkOptionInfo
import com.torlanix.base.config.sdkinfo.ThirdPartySdkType
import com.torlanix.base.config.sdkinfo.TrackingTemplate
import com.torlanix.base.utils.PartialImplementService
import com.torlanix.data.TorlaNixWSConfig
import integrations.AdobeAppIdHolder

object AdobeService : PartialImplementService() {

    /**
     * Computed on first access and never reloaded, so later config changes are not seen;
     * sdkOptionInfoLazy reads through this value, so it is always resolved first.
     */
    private val thirdPartySdkInfoLazy by lazy { loadThirdPartySdkInfo() }
    private fun loadThirdPartySdkInfo() = NyConfigV2.getThirdPartySdkInfo(ThirdPartySdkType.Adobe.value)

    private val sdkOptionInfoLazy by lazy { loadSdkOptionInfo() }
    private fun loadSdkOptionInfo(): AdobeSdkOptionInfo? {
        return thirdPartySdkInfo?.option?.let {
            TorlaNixWSConfig.gson.fromJson(it, AdobeSdkOptionInfo::class.java)
        }
    }

    @JvmStatic
    fun getTrackingTemplate(): TrackingTemplate {
        // Falls back to UnKnown when there is no Adobe entry, no option payload, or no template
        // inside it.
        return sdkOptionInfo?.trackingTemplate ?: TrackingTemplate.UnKnown
    }

    val thirdPartySdkInfo: ShopConfig.ThirdPartySDKInfo?
        get() = thirdPartySdkInfoLazy

    val sdkOptionInfo: AdobeSdkOptionInfo?
        get() = sdkOptionInfoLazy

    fun getExtensions(): List<Class<out Extension>> {
        return listOf(
            Assurance.EXTENSION,
            Identity.EXTENSION,
            UserProfile.EXTENSION,
            Lifecycle.EXTENSION,
            Signal.EXTENSION,
            Analytics.EXTENSION
        )
    }

    @JvmStatic
    fun init(application: Application) {
        val envFileId = sdkOptionInfo?.envFileId
        val isEnabled = isEnabled()

        // An enabled entry without envFileId, or an envFileId on a disabled entry, leaves
        // MobileCore untouched.
        if (isEnabled && envFileId != null) {
            // The order is application, then log level (VERBOSE in debug mode, ERROR otherwise),
            // then extension registration.
            MobileCore.setApplication(application)
            if (NyConfigV2.isDebugMode()) {
                MobileCore.setLogLevel(LoggingMode.VERBOSE)
            } else {
                MobileCore.setLogLevel(LoggingMode.ERROR)
            }

            // envFileId is wrapped in AdobeAppIdHolder, which registerExtensions receives together
            // with the six extensions from getExtensions.
            MobileCore.registerExtensions(getExtensions(), AdobeAppIdHolder(envFileId))
        }
    }

    @JvmStatic
    fun isEnabled(): Boolean = thirdPartySdkInfo?.isEnable ?: false

    @JvmStatic
    fun onPause() {
        // Both lifecycle hooks need the entry enabled and debug mode on; outside debug mode they
        // do nothing even for an enabled shop.
        if (isEnabled() && NyConfigV2.isDebugMode()) {
            MobileCore.lifecyclePause()
        }
    }

    @JvmStatic
    fun onResume(application: Application) {
        if (isEnabled() && NyConfigV2.isDebugMode()) {
            // The application is set again before lifecycleStart, and its null argument supplies
            // no additional context data.
            MobileCore.setApplication(application)
            MobileCore.lifecycleStart(null)
        }
    }
}
