/*
 * Configures the Emarsys SDK from shop config and wires one event handler into it. init stores the
 * contact field value type and calls Emarsys.setup. registerEmarsysEventHandler then attaches a
 * single handler to both in-app and push events. Both steps are skipped when the Emarsys entry is
 * disabled.
 */
package com.torlanix.thirdpartysdk

import android.app.Application
import com.emarsys.Emarsys
import com.emarsys.config.EmarsysConfig
import com.emarsys.mobileengage.api.event.EventHandler
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.ShopConfig
import com.torlanix.base.config.sdkinfo.EmarsysSdkOptionInfo
import com.torlanix.base.config.sdkinfo.ThirdPartySdkType
import com.torlanix.base.utils.PartialImplementService
import com.torlanix.data.TorlaNixWSConfig
import integrations.EmarsysEventHandler

object EmarsysService : PartialImplementService() {

    private val thirdPartySdkInfoLazy by lazy { loadThirdPartySdkInfo() }
    private fun loadThirdPartySdkInfo() = NyConfigV2.getThirdPartySdkInfo(ThirdPartySdkType.Emarsys.value)

    private val sdkOptionInfoLazy by lazy { loadSdkOptionInfo() }
    private fun loadSdkOptionInfo(): EmarsysSdkOptionInfo? {
        return thirdPartySdkInfo?.option?.let {
            TorlaNixWSConfig.gson.fromJson(it, EmarsysSdkOptionInfo::class.java)
        }
    }

    /**
     * Assigned only in init for an enabled entry; reading it before that, or when the entry is
     * disabled, throws UninitializedPropertyAccessException.
     */
    lateinit var EMARSYS_CONTACT_FIELD_VALUE_TYPE: String

    val thirdPartySdkInfo: ShopConfig.ThirdPartySDKInfo?
        get() = thirdPartySdkInfoLazy

    val sdkOptionInfo: EmarsysSdkOptionInfo?
        get() = sdkOptionInfoLazy

    @JvmStatic
    fun getIntOption(): Int {
        // contactFieldId is text: "3" yields 3, while a missing or non-numeric value such as "abc"
        // yields 0.
        return sdkOptionInfo?.contactFieldId?.toIntOrNull() ?: 0
    }

    @JvmStatic
    fun init(application: Application) {
        if (isEnabled()) {
            // A missing appCode or merchantId becomes an empty string and is still passed to
            // setup.
            val appCode = sdkOptionInfo?.appCode.orEmpty()
            val merchantId = sdkOptionInfo?.merchantId.orEmpty()
            val contactFieldValue = sdkOptionInfo?.contactFieldValue.orEmpty()
            EMARSYS_CONTACT_FIELD_VALUE_TYPE = contactFieldValue
            Emarsys.setup(EmarsysConfig(application, appCode, merchantId))
        }
    }

    fun getEventHandlerByShopConfig(application: Application): EventHandler {
        return EmarsysEventHandler(application)
    }

    @JvmStatic
    fun registerEmarsysEventHandler(application: Application) {
        if (isEnabled()) {
            // The result of invokeOptional is taken as nullable; when it is null, neither the
            // in-app nor the push handler is set.
            val eventHandler: EventHandler? =
                invokeOptional { getEventHandlerByShopConfig(application) }
            if (eventHandler != null) {
                Emarsys.inApp.setEventHandler(eventHandler)
                Emarsys.push.setNotificationEventHandler(eventHandler)
            }
        }
    }

    @JvmStatic
    fun isEnabled(): Boolean = thirdPartySdkInfo?.isEnable ?: false
}
