/*
 * Describes the JSON payload of a page-view tracking message; every field is nullable, so a
 * missing key simply leaves that property null.
 */
package com.torlanix.web.nywebview.jsireceiver.track

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod

/**
 * PageViewedReceiver reads this annotation by reflection to get its event name and method.
 */
@JsiEvent(
    method = JsiMethod.Tracking,
    eventName = "PageViewed",
)
data class PageViewEventData(
    @SerializedName("viewType")
    val viewType: String?,
    @SerializedName("viewTitle")
    val viewTitle: String?,
    @SerializedName("viewId")
    val viewId: String?,
    @SerializedName("viewDetail")
    val viewDetail: String?,
    @SerializedName("viewFrom")
    val viewFrom: String?,
    @SerializedName("isPopupView")
    val isPopupView: Boolean?,
)
