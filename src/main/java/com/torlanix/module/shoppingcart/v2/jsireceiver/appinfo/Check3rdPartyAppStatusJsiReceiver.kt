/*
 * Answers a web request on whether a named third-party app is usable: the name selects an
 * EnumThirdPartyAppInfo constant, NyConfigV2 supplies its package and minimum version,
 * ThirdPartyUtils checks the device, and the result is returned as ThirdPartyAppStatus JSON.
 */
package com.torlanix.module.shoppingcart.v2.jsireceiver.appinfo

import android.content.Context
import com.google.gson.Gson
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.EnumThirdPartyAppInfo
import com.torlanix.base.utils.ThirdPartyUtils
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.core.util.toJson
import com.torlanix.nineyiwebview.jsievent.appinfo.AppInfoEvent

class Check3rdPartyAppStatusJsiReceiver(
    private val context: Context
) : JsiEventReceiver<AppInfoEvent.Check3rdPartyAppStatus> {

    /**
     * Found by reflection once per instance; it is null when the annotation is absent, which also
     * makes eventName and method null.
     */
    private val event =
        AppInfoEvent.Check3rdPartyAppStatus::class.annotations.find { it is JsiEvent } as? JsiEvent
    override val eventName = event?.eventName
    override val method = event?.method

    override fun onReceive(
        scope: NyWebControllerScope,
        data: AppInfoEvent.Check3rdPartyAppStatus?,
        requestCode: String?
    ): String? {
        // Unknown app names are reported as unavailable
        val appInfo = EnumThirdPartyAppInfo.values().find {
            // Names must equal a constant's name exactly; null data or a null appName never match.
            it.name == data?.appName
        } ?: return ThirdPartyAppStatus(false).toJson()

        val thirdPartyAppInfo = NyConfigV2.thirdPartyAppInfo(appInfo)

        // Inside let, data is the config entry, not the parameter; a missing entry yields false.
        val appStatus = thirdPartyAppInfo?.let { data ->
            ThirdPartyUtils.isAppAvailable(
                context,
                data.packageName,
                data.minSupportVersion
            )
        } ?: false

        return ThirdPartyAppStatus(appStatus).toJson()
    }

    override fun parse(json: String): AppInfoEvent.Check3rdPartyAppStatus? {
        return Gson().fromJson(json, AppInfoEvent.Check3rdPartyAppStatus::class.java)
    }
}
