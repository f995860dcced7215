/*
 * Holds the payload of the event named AddToWishList, tagged TriggerApp; Gson fills itemId from
 * key itemId, null when absent.
 */
package com.torlanix.nineyiwebview.jsievent.trigger

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod

@JsiEvent(eventName = "AddToWishList", method = JsiMethod.TriggerApp)
data class AddToLocalWishListEvent(
    @SerializedName("itemId")
    val itemId: String?,
)
