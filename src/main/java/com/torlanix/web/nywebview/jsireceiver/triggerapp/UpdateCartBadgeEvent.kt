/*
 * Field-less JSI event tied to the UpdateCartBadge name through the TriggerApp method.
 */
package com.torlanix.web.nywebview.jsireceiver.triggerapp

import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod

@JsiEvent(eventName = "UpdateCartBadge", method = JsiMethod.TriggerApp)
object UpdateCartBadgeEvent
