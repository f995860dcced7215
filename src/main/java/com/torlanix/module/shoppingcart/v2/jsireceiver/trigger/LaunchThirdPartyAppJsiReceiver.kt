/*
 * Handles a web-page request to open an installed third-party app. The event's appName is matched
 * to an EnumThirdPartyAppInfo constant, and NyConfigV2 supplies that app's package name. The
 * package manager's launch intent for that package is then started. Nothing is sent back to the
 * page.
 */
package com.torlanix.module.shoppingcart.v2.jsireceiver.trigger

import android.content.Context
import com.google.gson.Gson
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.EnumThirdPartyAppInfo
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.JsiMethod
import com.torlanix.nineyiwebview.jsievent.trigger.Launch3rdPartyAppEvent

class LaunchThirdPartyAppJsiReceiver(
    event: JsiEvent?,
    private val context: Context
) : JsiEventReceiver<Launch3rdPartyAppEvent> {

    override val method: JsiMethod? = event?.method

    override val eventName: String? = event?.eventName

    override fun onReceive(
        scope: NyWebControllerScope,
        data: Launch3rdPartyAppEvent?,
        requestCode: String?,
    ): String? {
        NyConfigV2.let { config ->
            val appInfo = EnumThirdPartyAppInfo.values().find { it.name == data?.appName }
            appInfo?.let { config.thirdPartyAppInfo(it) }?.packageName?.let { packageName ->
                val result = try {
                    context.packageManager?.getLaunchIntentForPackage(packageName)
                } catch (e: Exception) {
                    null
                }
                // A package that is not installed or has no launcher activity gives no intent, so
                // the call silently does nothing.
                result?.let { intent ->
                    context.startActivity(intent)
                }
            }
        }
        return null
    }

    override fun parse(json: String): Launch3rdPartyAppEvent? = Gson().fromJson(json, Launch3rdPartyAppEvent::class.java)

}
