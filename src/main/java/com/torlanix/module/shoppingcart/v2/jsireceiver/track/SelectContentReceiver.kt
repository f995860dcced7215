package com.torlanix.module.shoppingcart.v2.jsireceiver.track

import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.track.SelectContentEvent

// Event name and method are taken from the @JsiEvent annotation on the event class
class SelectContentReceiver : JsiEventReceiver<SelectContentEvent> by SelectContentJsiReceiver(
    SelectContentEvent::class.annotations.firstOrNull { it is JsiEvent } as? JsiEvent
)
