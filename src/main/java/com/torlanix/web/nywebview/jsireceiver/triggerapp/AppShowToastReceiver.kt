/*
 * Wires AppShowToastJsiReceiver in by delegation. Its event name and method come from the JsiEvent
 * annotation on AppShowToastEventData, or are null if that annotation is absent.
 */
package com.torlanix.web.nywebview.jsireceiver.triggerapp

import android.content.Context
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver

class AppShowToastReceiver(
    context: Context
) : JsiEventReceiver<AppShowToastEventData> by AppShowToastJsiReceiver(
    AppShowToastEventData::class.annotations.filterIsInstance<JsiEvent>().firstOrNull(),
    context
)
