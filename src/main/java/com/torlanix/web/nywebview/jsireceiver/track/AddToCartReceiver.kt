/*
 * Wires AddToCartJsiEventReceiver to AddToCartEvent by delegation, reading the JsiEvent annotation
 * on that class; if none is present, eventName and method are null.
 */
package com.torlanix.web.nywebview.jsireceiver.track

import android.content.Context
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.track.AddToCartEvent

class AddToCartReceiver(private val context: Context) : JsiEventReceiver<AddToCartEvent> by AddToCartJsiEventReceiver(
    AddToCartEvent::class.annotations.filterIsInstance<JsiEvent>().firstOrNull(),
    context,
)
