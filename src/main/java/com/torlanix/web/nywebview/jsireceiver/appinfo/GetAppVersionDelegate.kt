/*
 * Answers the GetAppVersion web event with a JSON object holding the app version, the Android SDK
 * level and the user agent. The event name and method come from the JsiEvent annotation on the
 * event class, which is read once when the delegate is constructed.
 */
package com.torlanix.web.nywebview.jsireceiver.appinfo

import android.os.Build
import com.google.gson.Gson
import com.torlanix.base.config.NyConfigV2
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.core.util.toJson
import com.torlanix.nineyiwebview.jsievent.appinfo.AppInfoEvent

class GetAppVersionDelegate(
    private val userAgent: String?
) : JsiEventReceiver<AppInfoEvent.GetAppVersion> {

    /**
     * Null when the event class has no JsiEvent annotation, and then eventName and method are null
     * too.
     */
    private val event = AppInfoEvent.GetAppVersion::class.annotations.filterIsInstance<JsiEvent>().firstOrNull()

    override val eventName = event?.eventName

    override val method = event?.method

    override fun onReceive(
        scope: NyWebControllerScope,
        data: AppInfoEvent.GetAppVersion?,
        requestCode: String?
    ): String? {
        // The incoming data and requestCode are not read; a null user agent is sent as an empty
        // string, and the SDK level is sent as text, so 34 becomes "34".
        return AppVersionInfo(
            appVersion = NyConfigV2.getAppVersion(),
            osVersion = Build.VERSION.SDK_INT.toString(),
            userAgent = userAgent.orEmpty()
        ).toJson()
    }

    /**
     * Decodes the payload with a new Gson instance on each call.
     */
    override fun parse(json: String): AppInfoEvent.GetAppVersion? {
        return Gson().fromJson(json, AppInfoEvent.GetAppVersion::class.java)
    }
}
