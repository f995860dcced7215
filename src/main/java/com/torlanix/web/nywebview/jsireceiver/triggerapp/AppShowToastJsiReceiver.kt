/*
 * Turns a ShowToast bridge message into an Android toast: parse decodes the JSON with Gson, then
 * onReceive shows the message text using the context passed to the constructor.
 */
package com.torlanix.web.nywebview.jsireceiver.triggerapp

import android.content.Context
import com.google.gson.Gson
import com.torlanix.base.utils.ContextUtils
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.JsiMethod

class AppShowToastJsiReceiver(event: JsiEvent?, private val context: Context) :
    JsiEventReceiver<AppShowToastEventData> {
    override val eventName: String? = event?.eventName
    override val method: JsiMethod? = event?.method

    override fun parse(json: String): AppShowToastEventData? {
        return Gson().fromJson(json, AppShowToastEventData::class.java)
    }

    override fun onReceive(
        scope: NyWebControllerScope,
        data: AppShowToastEventData?,
        requestCode: String?,
    ): String? {
        val message = data?.message
        // A null payload or a missing message key skips the toast entirely.
        message?.let {
            ContextUtils.showToast(context, it)
        }
        // Always answers with null, so no response string goes back to the caller.
        return null
    }
}
