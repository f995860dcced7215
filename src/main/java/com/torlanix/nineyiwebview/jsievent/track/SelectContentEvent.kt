/*
 * Holds the payload of a tracking event tagged "SelectContent". Gson fills each property from the
 * JSON key with the same name.
 */
package com.torlanix.nineyiwebview.jsievent.track

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod

@JsiEvent(
    eventName = "SelectContent",
    method = JsiMethod.Tracking,
)
/**
 * All six properties are nullable, so a key missing from the JSON leaves that property null
 * instead of failing.
 */
data class SelectContentEvent(
    @SerializedName("contentType")
    val contentType: String?,
    @SerializedName("itemId")
    val itemId: String?,
    @SerializedName("itemName")
    val itemName: String?,
    @SerializedName("viewType")
    val viewType: String?,
    @SerializedName("viewId")
    val viewId: String?,
    @SerializedName("contentLink")
    val contentLink: String?,
)
