/*
 * Reacts to a barcode-popup trigger from web content. A logged-in user sees the member barcode at
 * once, while a logged-out user is sent to login with an event queued so the popup can follow. The
 * payload is parsed, but onReceive never reads its contents.
 */
package com.torlanix.web.nywebview.jsireceiver.track

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.torlanix.base.deferredEvent.DeferredEventService
import com.torlanix.base.deferredEvent.Event
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.memberzone.GenerateBarCodeHelper
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.JsiMethod
import com.torlanix.nineyiwebview.jsievent.trigger.ShowBarcodePopupEvent

internal class ShowBarcodePopupJsiEventReceiver(
    event: JsiEvent?,
    private val context: Context,
    private val deferredEventService: DeferredEventService?,
) : JsiEventReceiver<ShowBarcodePopupEvent> {
    override val eventName: String? = event?.eventName
    override val method: JsiMethod? = event?.method

    override fun onReceive(
        scope: NyWebControllerScope,
        data: ShowBarcodePopupEvent?,
        requestCode: String?
    ): String? {
        // The login check runs on each message, so the branch follows the current session rather
        // than the state at construction.
        if (LoginStatusHelper.isLoggedIn()) {
            val barCodeHelper = GenerateBarCodeHelper()
            // The context must be a FragmentActivity for this cast to succeed.
            barCodeHelper.showBarCode(context as FragmentActivity)
        } else {
            // Show the barcode popup once the user has logged in
            deferredEventService?.enqueueEvent(
                Event.ShowBarcodePopupAfterLogin
            )
            // With a null deferredEventService, nothing is queued before the login screen opens.
            NyRouteDestinations.loginMainRoute().navigate(context)
        }

        return null
    }

    override fun parse(json: String): ShowBarcodePopupEvent? {
        return Gson().fromJson(json, ShowBarcodePopupEvent::class.java)
    }
}
