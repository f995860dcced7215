package com.torlanix.module.shoppingcart.v2.jsireceiver.track

import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.track.ShippingMethodEvent

// Event name and method are taken from the @JsiEvent annotation on the event class
class ShippingMethodReceiver : JsiEventReceiver<ShippingMethodEvent> by ShippingMethodJsiReceiver(
    ShippingMethodEvent::class.annotations.firstOrNull { it is JsiEvent } as? JsiEvent
)
