/*
 * Starts Clarity session capture when the shop config enables it and supplies a project ID. The
 * config entry is private here, and both it and the parsed options are cached once per process by
 * lazy delegates.
 */
package com.torlanix.thirdpartysdk

import android.app.Application
import com.microsoft.clarity.Clarity
import com.microsoft.clarity.ClarityConfig
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.ShopConfig
import com.torlanix.base.config.sdkinfo.ClaritySdkOptionInfo
import com.torlanix.base.config.sdkinfo.ThirdPartySdkType
import com.torlanix.base.utils.PartialImplementService
import com.torlanix.data.TorlaNixWSConfig

object ClarityService : PartialImplementService() {

    private val thirdPartySdkInfoLazy by lazy { loadThirdPartySdkInfo() }
    private val thirdPartySdkInfo: ShopConfig.ThirdPartySDKInfo?
        get() = thirdPartySdkInfoLazy

    private fun loadThirdPartySdkInfo() = NyConfigV2.getThirdPartySdkInfo(ThirdPartySdkType.Clarity.value)

    private val sdkOptionInfoLazy by lazy { loadSdkOptionInfo() }
    private fun loadSdkOptionInfo(): ClaritySdkOptionInfo? {
        return thirdPartySdkInfo?.option?.let {
            TorlaNixWSConfig.gson.fromJson(it, ClaritySdkOptionInfo::class.java)
        }
    }

    val sdkOptionInfo: ClaritySdkOptionInfo?
        get() = sdkOptionInfoLazy

    @JvmStatic
    fun init(application: Application) {
        val isEnabled = isEnabled
        if (isEnabled) {
            val projectId = sdkOptionInfo?.projectId.orEmpty()
            // Unlike the enabled flag, an empty or missing projectId skips initialization
            // entirely.
            if (projectId.isNotEmpty()) {
                invokeOptional { initializeClarity(projectId, application) }
            }
        }
    }

    /**
     * Returns what Clarity.initialize reports, and init discards that result.
     */
    internal fun initializeClarity(projectId: String, application: Application): Boolean {
        return Clarity.initialize(application, ClarityConfig(projectId))
    }

    @JvmStatic
    val isEnabled: Boolean
        get() = thirdPartySdkInfo?.isEnable ?: false
}
