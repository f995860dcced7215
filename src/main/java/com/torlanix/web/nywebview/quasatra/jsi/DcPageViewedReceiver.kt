/*
 * Turns page-view JSI events into analytics: each non-null DcPageViewEventData is logged as a
 * screen view through AnalyticsManager, then as a staffboard view through the injected
 * AdastriaTrackingHelper. Null payloads are ignored, and the handler always returns null.
 */
package com.torlanix.web.nywebview.quasatra.jsi

import com.torlanix.analytics.AnalyticsManager
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.web.nywebview.quasatra.adastria.AdastriaTrackingHelper

internal class DcPageViewedReceiver(
    val adastriaTrackingHelper: AdastriaTrackingHelper,
)
        : JsiEventReceiver<DcPageViewEventData> by JsiEventReceiver(
    onReceive = { _, data, _ ->
        if (data != null) {
            // The sixth parameter is left at its default value
            AnalyticsManager.getInstance().trackScreen(
                data.viewType,
                data.viewTitle,
                data.viewId,
                false,
                data.viewFrom,
                contentSource = data.contentSource,
            )

            // Reuses the view type, id and content source that were just sent to trackScreen.
            adastriaTrackingHelper.trackStaffboardView(data.viewType, data.viewId, data.contentSource)
        }
        null
    },
)
