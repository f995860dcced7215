/*
 * Declares the event named CloseWebView as a field-less singleton tagged with
 * JsiMethod.TriggerApp.
 */
package com.torlanix.nineyiwebview.jsievent.trigger

import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod

@JsiEvent(eventName = "CloseWebView", method = JsiMethod.TriggerApp)
object CloseWebViewEvent
