/*
 * Handles page-view tracking messages. parse turns the JSON string into PageViewEventData with
 * Gson, and onReceive forwards its fields to the analytics tracker's screen call. The event name
 * and method are copied from the annotation passed in.
 */
package com.torlanix.web.nywebview.jsireceiver.track

import com.google.gson.Gson
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.JsiMethod

internal class PageViewedJsiEventReceiver(
    event: JsiEvent?
) : JsiEventReceiver<PageViewEventData> {

    override val eventName: String? = event?.eventName
    override val method: JsiMethod? = event?.method

    override fun onReceive(scope: NyWebControllerScope, data: PageViewEventData?, requestCode: String?): String? {

        // A null payload is skipped, so nothing is tracked. isPopupView == true turns a null flag
        // into false.
        data?.let {
            AnalyticsManager.AnalyticsTracker.getInstance().trackScreen(
                it.viewType,
                it.viewTitle,
                it.viewId,
                it.isPopupView == true,
                it.viewFrom,
                it.viewDetail,
            )
        }
        // No reply string goes back to the page.
        return null
    }

    override fun parse(json: String): PageViewEventData? {
        return Gson().fromJson(json, PageViewEventData::class.java)
    }
}
