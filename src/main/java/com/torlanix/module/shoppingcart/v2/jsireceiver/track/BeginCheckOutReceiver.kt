/*
 * Binds BeginCheckOutJsiReceiver to the JsiEvent annotation read by reflection from
 * BeginCheckOutEvent, delegating all receiver members to it; a missing annotation passes null.
 */
package com.torlanix.module.shoppingcart.v2.jsireceiver.track

import android.content.Context
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.track.BeginCheckOutEvent

class BeginCheckOutReceiver(
    val context: Context
) : JsiEventReceiver<BeginCheckOutEvent> by BeginCheckOutJsiReceiver(
    BeginCheckOutEvent::class.annotations.find { it is JsiEvent } as? JsiEvent,
    context
)
