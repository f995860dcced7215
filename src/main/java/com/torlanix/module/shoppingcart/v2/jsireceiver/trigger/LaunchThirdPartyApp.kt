/*
 * Exposes a web-bridge receiver for the launch-app event by delegating every call to
 * LaunchThirdPartyAppJsiReceiver.
 */
package com.torlanix.module.shoppingcart.v2.jsireceiver.trigger

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.trigger.Launch3rdPartyAppEvent

/**
 * The JsiEvent annotation is read from the event class; without one, method and eventName become
 * null.
 */
@StabilityInferred(parameters = 0)
class LaunchThirdPartyApp(context: Context): JsiEventReceiver<Launch3rdPartyAppEvent> by ((Launch3rdPartyAppEvent::class.annotations.firstOrNull { it is JsiEvent } as? JsiEvent).let { annotationEvent ->
    LaunchThirdPartyAppJsiReceiver(annotationEvent, context)
})
