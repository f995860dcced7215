/*
 * Delegates every receiver member to a Check3rdPartyAppStatusJsiReceiver built from the given
 * context, exposing it under this name.
 */
package com.torlanix.module.shoppingcart.v2.jsireceiver.appinfo

import android.content.Context
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.appinfo.AppInfoEvent

class Check3rdPartyAppStatus(
    context: Context
) : JsiEventReceiver<AppInfoEvent.Check3rdPartyAppStatus> by Check3rdPartyAppStatusJsiReceiver(context)
