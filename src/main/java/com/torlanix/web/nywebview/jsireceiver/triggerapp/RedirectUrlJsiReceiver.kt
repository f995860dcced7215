/*
 * Handles the Redirect bridge event: parse decodes the JSON with Gson, and onReceive routes the
 * url by its action string to openUrl, the supplied onExcludeUrl callback, or an
 * external-destination route. No state is kept beyond the constructor values, and the result is
 * always null.
 */
package com.torlanix.web.nywebview.jsireceiver.triggerapp

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.JsiMethod

class RedirectUrlJsiReceiver(
    event: JsiEvent?,
    private val onExcludeUrl: (String) -> Unit,
    private val context: Context
) : JsiEventReceiver<RedirectEvent> {
    override val eventName: String? = event?.eventName
    override val method: JsiMethod? = event?.method

    override fun parse(json: String): RedirectEvent? {
        return Gson().fromJson(json, RedirectEvent::class.java)
    }

    override fun onReceive(
        scope: NyWebControllerScope,
        data: RedirectEvent?,
        requestCode: String?,
    ): String? {
        // Gson does not enforce Kotlin non-null types, so url can still be null when the key is
        // missing; in that case nothing happens.
        val url = data?.url
        url?.let {
            val action = data?.action
            // Matching is exact and case-sensitive: a null action, or "direct" in lower case,
            // falls to else and still goes to openUrl.
            when (action) {
                "Direct" -> {
                    openUrl(context,it)
                }
                "Exclude" -> {
                    onExcludeUrl(it)
                }
                "ExternalBrowser" -> {
                    val externalDestination = NyRouteDestinations.externalDestinationRoute(
                        it,
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        action = Intent.ACTION_VIEW
                    )
                    externalDestination.navigate(context)
                }
                else -> openUrl(context,it)
            }
        }
        return null
    }
}
