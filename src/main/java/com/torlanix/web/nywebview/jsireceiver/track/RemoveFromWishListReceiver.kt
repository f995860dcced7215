/*
 * Exposes RemoveFromWishListJsiEventReceiver publicly by delegation, taking event name and method
 * from the first JsiEvent annotation on RemoveFromWishListEvent, or null without one.
 */
package com.torlanix.web.nywebview.jsireceiver.track

import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.track.RemoveFromWishListEvent

class RemoveFromWishListReceiver :
    JsiEventReceiver<RemoveFromWishListEvent> by RemoveFromWishListJsiEventReceiver(
        RemoveFromWishListEvent::class.annotations.filterIsInstance<JsiEvent>().firstOrNull()
    )
