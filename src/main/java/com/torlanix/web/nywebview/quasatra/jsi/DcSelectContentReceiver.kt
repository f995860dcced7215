package com.torlanix.web.nywebview.quasatra.jsi

import com.torlanix.analytics.AnalyticsManager
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver

/**
 * Drops a null payload and returns null whether or not anything was tracked.
 */
internal class DcSelectContentReceiver
    : JsiEventReceiver<DcSelectContentEventData> by JsiEventReceiver(
    onReceive = { _, data, _ ->
        if (data != null) {
            // The view title and item list id are always null; the rest pass straight through
            // from the payload, including nulls.
            AnalyticsManager.getInstance().trackContentSelect(
                data.contentType,
                data.itemId,
                data.itemName,
                data.viewType,
                data.viewId,
                null,
                data.contentLink,
                data.contentSource,
                null,
            )
        }
        null
    },
)
