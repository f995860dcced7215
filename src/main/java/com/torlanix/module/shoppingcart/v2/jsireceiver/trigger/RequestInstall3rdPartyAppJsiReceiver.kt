/*
 * Handles a web-page request to install a third-party app by opening its store listing. The
 * appName is matched to an EnumThirdPartyAppInfo constant, and its configured package name is read
 * from NyConfigV2. A market details URL for that package is then routed as an external
 * destination. Nothing is returned to the page.
 */
package com.torlanix.module.shoppingcart.v2.jsireceiver.trigger

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.EnumThirdPartyAppInfo
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.JsiMethod
import com.torlanix.nineyiwebview.jsievent.trigger.RequestInstall3rdPartyAppEvent

class RequestInstall3rdPartyAppJsiReceiver(
    event: JsiEvent?,
    private val context: Context
) : JsiEventReceiver<RequestInstall3rdPartyAppEvent> {

    override val method: JsiMethod? = event?.method

    override val eventName: String? = event?.eventName

    override fun onReceive(
        scope: NyWebControllerScope,
        data: RequestInstall3rdPartyAppEvent?,
        requestCode: String?,
    ): String? {
        NyConfigV2.let { config ->
            val appInfo = EnumThirdPartyAppInfo.values().find { it.name == data?.appName }
            // An unknown or null appName, or a missing config entry, ends here without navigating.
            appInfo?.let { config.thirdPartyAppInfo(it) }?.let { thirdPartyAppInfo ->
                val marketUrl = "market://details?id=${thirdPartyAppInfo.packageName}"
                // ACTION_VIEW with FLAG_ACTIVITY_NEW_TASK lets the URL be started from a
                // non-Activity context.
                NyRouteDestinations.externalDestinationRoute(marketUrl, Intent.FLAG_ACTIVITY_NEW_TASK, action = Intent.ACTION_VIEW).navigate(context)
            }
        }
        return null
    }

    override fun parse(json: String): RequestInstall3rdPartyAppEvent? = Gson().fromJson(json, RequestInstall3rdPartyAppEvent::class.java)

}
