/*
 * Wraps the cart contents for the event tagged "TrackCart" as a list of SimpleTrackingSalePage
 * entries, read from the "cartItemList" key.
 */
package com.torlanix.nineyiwebview.jsievent.track

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod

@JsiEvent(
    eventName = "TrackCart",
    method = JsiMethod.Tracking,
)
/**
 * The list type is non-null, while every field inside each entry stays nullable.
 */
data class TrackCartEvent(
    @SerializedName("cartItemList")
    val cartItemList: List<SimpleTrackingSalePage>,
)
