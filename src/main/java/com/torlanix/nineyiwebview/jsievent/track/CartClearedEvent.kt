/*
 * Registers "CartCleared" as a tracking event whose class has no fields, so it carries no payload
 * data.
 */
package com.torlanix.nineyiwebview.jsievent.track

import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod

@JsiEvent(
    eventName = "CartCleared",
    method = JsiMethod.Tracking,
)
class CartClearedEvent
