/*
 * Starts the Insider SDK and removes its in-app messages, each only when the shop config's Insider
 * entry is enabled. That entry and its parsed options are read once and cached by lazy delegates.
 */
package com.torlanix.thirdpartysdk

import android.app.Activity
import android.app.Application
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.ShopConfig
import com.torlanix.base.config.sdkinfo.InsiderSdkOptionInfo
import com.torlanix.base.config.sdkinfo.ThirdPartySdkType
import com.torlanix.base.utils.PartialImplementService
import com.torlanix.data.TorlaNixWSConfig
import com.useinsider.insider.Insider

object InsiderService : PartialImplementService() {

    private val thirdPartySdkInfoLazy by lazy { loadThirdPartySdkInfo() }
    val thirdPartySdkInfo: ShopConfig.ThirdPartySDKInfo?
        get() = thirdPartySdkInfoLazy

    private fun loadThirdPartySdkInfo(): ShopConfig.ThirdPartySDKInfo? {
        return NyConfigV2.getThirdPartySdkInfo(ThirdPartySdkType.Insider.value)
    }

    private val sdkOptionInfoLazy by lazy { loadSdkOptionInfo() }
    val sdkOptionInfo: InsiderSdkOptionInfo?
        get() = sdkOptionInfoLazy

    private fun loadSdkOptionInfo(): InsiderSdkOptionInfo? {
        return thirdPartySdkInfo?.option?.let {
            TorlaNixWSConfig.gson.fromJson(it, InsiderSdkOptionInfo::class.java)
        }
    }

    @JvmStatic
    fun removeInAppMessages(activity: Activity) {
        if (isEnabled()) {
            // This call is guarded the same way as init, so this object never uses
            // Insider.Instance for a disabled shop.
            Insider.Instance.removeInapp(activity)
        }
    }

    @JvmStatic
    fun init(application: Application) {
        if (isEnabled()) {
            // A missing partnerName becomes an empty string, and init still proceeds with it.
            val partnerName = sdkOptionInfo?.partnerName.orEmpty()
            "partnerName: $partnerName"
            Insider.Instance.init(application, partnerName)

            // GDPR consent is granted unconditionally right after init; this code checks no user
            // choice first.
            Insider.Instance.setGDPRConsent(true)
        }
    }

    @JvmStatic
    fun isEnabled(): Boolean = thirdPartySdkInfo?.isEnable ?: false
}
