/*
 * Turns deferred events into UI actions. Each value from the service's flow passes through emit to
 * handleEvent. A barcode popup event shows the barcode only for a logged-in user, and onShown runs
 * just before it appears.
 */
package com.torlanix.quasatra.ui

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.torlanix.base.deferredEvent.DeferredEventService
import com.torlanix.base.deferredEvent.Event
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.memberzone.GenerateBarCodeHelper
import kotlinx.coroutines.flow.FlowCollector

// Collects the service's deferred events and hands each one to the collector below.
internal suspend fun DeferredEventService?.collectDeferredEvents(onShown: (() -> Unit)?, context: Context) {
    // With a null service or flow nothing is collected. Otherwise this suspends for as long as the
    // flow keeps emitting.
    this?.eventFlow?.collect(DetectDeferredEventCollector(onShown, context))
}

private class DetectDeferredEventCollector(private val onShown: (() -> Unit)?, private val context: Context) :
    FlowCollector<Event> {

    override suspend fun emit(value: Event) = handleEvent(value)

    private fun handleEvent(event: Event) {
        when (event) {
            is Event.ShowBarcodePopupAfterLogin -> {
                // When the user is logged out, the event is consumed and nothing is shown.
                if (LoginStatusHelper.isLoggedIn()) {
                    onShown?.invoke()
                    val helper = GenerateBarCodeHelper()
                    // The context given to DetectDeferredEvent must be a FragmentActivity for this
                    // cast to hold.
                    helper.showBarCode(context as FragmentActivity)
                } else Unit
            }
        }
    }
}
