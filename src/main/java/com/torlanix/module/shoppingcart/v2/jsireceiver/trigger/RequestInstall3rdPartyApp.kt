/*
 * Exposes a web-bridge receiver for the install-app event by delegating every call to
 * RequestInstall3rdPartyAppJsiReceiver.
 */
package com.torlanix.module.shoppingcart.v2.jsireceiver.trigger

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.trigger.RequestInstall3rdPartyAppEvent

/**
 * The JsiEvent annotation is looked up on the event class at construction; if it is absent, a null
 * event is passed.
 */
@StabilityInferred(parameters = 0)
class RequestInstall3rdPartyApp(context: Context): JsiEventReceiver<RequestInstall3rdPartyAppEvent> by ((RequestInstall3rdPartyAppEvent::class.annotations.firstOrNull { it is JsiEvent } as? JsiEvent).let { annotationEvent ->
    RequestInstall3rdPartyAppJsiReceiver(annotationEvent, context)
})
