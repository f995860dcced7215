/*
 * Binds AddToWishListJsiEventReceiver to AddToWishListEvent through delegation, taking eventName
 * and method from that class's JsiEvent annotation, or null for both if it lacks one.
 */
package com.torlanix.web.nywebview.jsireceiver.track

import android.content.Context
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.track.AddToWishListEvent

class AddToWishListReceiver(private val context: Context) : JsiEventReceiver<AddToWishListEvent> by AddToWishListJsiEventReceiver(
    AddToWishListEvent::class.annotations.filterIsInstance<JsiEvent>().firstOrNull(),
    context,
)
