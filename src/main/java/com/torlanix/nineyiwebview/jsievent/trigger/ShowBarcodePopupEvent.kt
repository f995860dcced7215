/*
 * Declares the event named ShowMemberBarcodePopup as a field-less singleton tagged with
 * JsiMethod.TriggerApp.
 */
package com.torlanix.nineyiwebview.jsievent.trigger

import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod

@JsiEvent(eventName = "ShowMemberBarcodePopup", method = JsiMethod.TriggerApp)
object ShowBarcodePopupEvent
