/*
 * Starts the Appier (QG) SDK when the shop config enables it, reading the Appier entry and its
 * parsed options once through lazy delegates that also cache a null result.
 */
package com.torlanix.thirdpartysdk

import android.app.Application
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.ShopConfig
import com.torlanix.base.config.sdkinfo.AppierSdkOptionInfo
import com.torlanix.base.config.sdkinfo.ThirdPartySdkType
import com.torlanix.base.utils.PartialImplementService
import com.torlanix.data.TorlaNixWSConfig
import com.quantumgraph.sdk.QG

object AppierService : PartialImplementService() {

    private val thirdPartySdkInfoLazy by lazy { loadThirdPartySdkInfo() }
    private fun loadThirdPartySdkInfo() = NyConfigV2.getThirdPartySdkInfo(ThirdPartySdkType.Appier.value)

    private val sdkOptionInfoLazy by lazy { loadSdkOptionInfo() }
    private fun loadSdkOptionInfo(): AppierSdkOptionInfo? {
        return thirdPartySdkInfo?.option?.let {
            TorlaNixWSConfig.gson.fromJson(it, AppierSdkOptionInfo::class.java)
        }
    }

    val thirdPartySdkInfo: ShopConfig.ThirdPartySDKInfo?
        get() = thirdPartySdkInfoLazy

    val sdkOptionInfo: AppierSdkOptionInfo?
        get() = sdkOptionInfoLazy

    @JvmStatic
    fun init(application: Application) {
        val isEnabled = isEnabled()
        if (isEnabled) {
            // A missing appId becomes an empty string, and the SDK is still initialized with it
            // rather than skipped.
            val appId = sdkOptionInfo?.appId.orEmpty()
            val senderId = sdkOptionInfo?.senderId

            // senderId picks the overload: a null or empty value, such as "", takes the
            // two-argument call without a sender ID.
            if (!senderId.isNullOrEmpty()) {
                QG.initializeSdk(application, appId, senderId)
            } else {
                QG.initializeSdk(application, appId)
            }
        }
    }

    @JvmStatic
    fun isEnabled(): Boolean = thirdPartySdkInfo?.isEnable ?: false
}
