/*
 * Forwards view-item-list web events to the analytics manager and never sends a reply. The caller
 * supplies the annotation metadata, so eventName and method are null when it is absent. parse
 * decodes the incoming JSON with Gson, then onReceive maps each item into a tracking record, with
 * defaults for missing fields.
 */
package com.torlanix.web.nywebview.quasatra.jsi

import com.google.gson.Gson
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.thirdpartyrecommend.data.TrackingViewItemListItem

class DcViewItemListDelegate(event: JsiEvent?) : JsiEventReceiver<DcViewItemListEventData> {

    override val eventName = event?.eventName
    override val method = event?.method

    override fun onReceive(
        scope: NyWebControllerScope,
        data: DcViewItemListEventData?,
        requestCode: String?
    ): String? {
        // A null payload skips tracking entirely; the reply is null either way.
        if (data != null) {
            // Missing text fields become empty strings, a missing price becomes "0" and any other
            // price is sent as its toString text, a null item list becomes an empty list, and
            // currency is passed on as it is, possibly null.
            AnalyticsManager.getInstance().trackViewItemList(
                data.contentType.orEmpty(),
                data.contentSource.orEmpty(),
                data.viewType.orEmpty(),
                data.items?.map { item ->
                    TrackingViewItemListItem(
                        item.itemId.orEmpty(),
                        item.itemName.orEmpty(),
                        item.price?.toString() ?: "0",
                        item.affiliation.orEmpty()
                    )
                }.orEmpty(),
                data.currency
            )
        }
        return null
    }

    override fun parse(json: String): DcViewItemListEventData? {
        return Gson().fromJson(json, DcViewItemListEventData::class.java)
    }
}
