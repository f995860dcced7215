/*
 * Carries the Launch2C2P event payload under JsiMethod.Payment; Gson reads the JSON key launchUrl
 * into a nullable string.
 */
package com.torlanix.nineyiwebview.jsievent.payment

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod

@JsiEvent(
    eventName = "Launch2C2P",
    method = JsiMethod.Payment,
)
data class Launch2C2PEvent(
    @SerializedName("launchUrl")
    val launchUrl: String?,
)
