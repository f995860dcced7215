/*
 * Holds the payload of the Tracking JSI event named SelectContent; each nullable field is read
 * from the JSON key given in @SerializedName, and DcSelectContentReceiver passes all seven to
 * trackContentSelect.
 */
package com.torlanix.web.nywebview.quasatra.jsi

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod

@JsiEvent(eventName = "SelectContent", method = JsiMethod.Tracking)
internal data class DcSelectContentEventData(
    @SerializedName("viewType") var viewType: String?,
    @SerializedName("contentType") var contentType: String?,
    @SerializedName("viewId") var viewId: String?,
    @SerializedName("itemId") var itemId: String?,
    @SerializedName("itemName") var itemName: String?,
    @SerializedName("contentLink") var contentLink: String?,
    @SerializedName("contentSource") var contentSource: String?,
)
