/*
 * Starts Zendesk messaging when the shop config enables it, using a channel key resolved from two
 * sources. init passes appKey, ZendeskIdentityCallback, ZendeskSupportCallback and
 * DefaultMessagingFactory to Zendesk.initialize. The config entry and its options are cached once
 * by lazy delegates.
 */
package com.torlanix.thirdpartysdk

import android.app.Application
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.ShopConfig
import com.torlanix.base.config.sdkinfo.ThirdPartySdkType
import com.torlanix.base.config.sdkinfo.ZendeskOptionInfo
import com.torlanix.base.utils.PartialImplementService
import com.torlanix.data.TorlaNixWSConfig
import integrations.ZendeskIdentityCallback
import integrations.ZendeskSupportCallback
import zendesk.android.Zendesk
import zendesk.messaging.android.DefaultMessagingFactory

object ZendeskService : PartialImplementService() {

    private val thirdPartySdkInfoLazy by lazy { loadThirdPartySdkInfo() }
    private fun loadThirdPartySdkInfo() = NyConfigV2.getThirdPartySdkInfo(ThirdPartySdkType.Zendesk.value)

    private val sdkOptionInfoLazy by lazy { loadSdkOptionInfo() }
    private fun loadSdkOptionInfo(): ZendeskOptionInfo? {
        return thirdPartySdkInfo?.option?.let {
            TorlaNixWSConfig.gson.fromJson(it, ZendeskOptionInfo::class.java)
        }
    }

    val thirdPartySdkInfo: ShopConfig.ThirdPartySDKInfo?
        get() = thirdPartySdkInfoLazy

    val sdkOptionInfo: ZendeskOptionInfo?
        get() = sdkOptionInfoLazy

    @JvmStatic
    fun init(application: Application) {
        // Only the enabled flag is checked, so initialization runs even when appKey resolves to an
        // empty string.
        if (isEnabled) {
            Zendesk.initialize(
                application,
                appKey,
                ZendeskIdentityCallback(),
                ZendeskSupportCallback(),
                DefaultMessagingFactory()
            )
        }
    }

    @JvmStatic
    val isEnabled: Boolean
        get() {
            return thirdPartySdkInfo?.isEnable ?: false
        }

    // A non-empty key from the app config takes precedence over the SDK option's channel key.
    val appKey: String
        get() {
            val configAppKey = NyConfigV2.getAppConfig().getZendeskChannelKey()
            val optionAppKey = sdkOptionInfo?.channelKey
            // Example: a config key of "" with an option channelKey of "k1" gives "k1"; a config
            // key of "k2" wins over "k1"; both missing gives "".
            return if (configAppKey.isNotEmpty()) configAppKey else optionAppKey.orEmpty()
        }
}
