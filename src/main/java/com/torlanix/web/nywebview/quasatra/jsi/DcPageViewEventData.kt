package com.torlanix.web.nywebview.quasatra.jsi

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod

/**
 * Data class for PageViewed tracking event from JSI bridge.
 */
@JsiEvent(eventName = "PageViewed", method = JsiMethod.Tracking)
data class DcPageViewEventData(
    @SerializedName("viewType") val viewType: String?,
    @SerializedName("viewTitle") val viewTitle: String?,
    @SerializedName("viewId") val viewId: String?,
    @SerializedName("viewFrom") val viewFrom: String?,
    @SerializedName("contentSource") val contentSource: String?,
)
