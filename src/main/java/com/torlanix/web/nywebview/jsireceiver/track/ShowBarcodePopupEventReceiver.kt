/*
 * Public receiver for the barcode-popup trigger that delegates everything to
 * ShowBarcodePopupJsiEventReceiver. It passes along the context, the optional deferred-event
 * service and the JsiEvent annotation found on ShowBarcodePopupEvent.
 */
package com.torlanix.web.nywebview.jsireceiver.track

import android.content.Context
import com.torlanix.base.deferredEvent.DeferredEventService
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.trigger.ShowBarcodePopupEvent

class ShowBarcodePopupEventReceiver(
    private val context: Context,
    private val deferredEventService: DeferredEventService?
) : JsiEventReceiver<ShowBarcodePopupEvent> by ShowBarcodePopupJsiEventReceiver(
    ShowBarcodePopupEvent::class.annotations.filterIsInstance<JsiEvent>().firstOrNull(),
    context,
    deferredEventService,
)
