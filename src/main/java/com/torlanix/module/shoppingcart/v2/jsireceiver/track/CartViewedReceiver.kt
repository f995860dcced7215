/*
 * Binds CartViewedJsiReceiver to the JsiEvent annotation read by reflection from CartViewedEvent
 * and delegates every receiver member to it.
 */
package com.torlanix.module.shoppingcart.v2.jsireceiver.track

import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.track.CartViewedEvent

class CartViewedReceiver : JsiEventReceiver<CartViewedEvent> by CartViewedJsiReceiver(
    CartViewedEvent::class.annotations.find { it is JsiEvent } as? JsiEvent
)
