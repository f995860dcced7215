/*
 * Ties the SHOW_POPUP_TO_MAIN_APP event on the memberBarcodePopup channel to the given executor.
 */
package com.quasatra.app.morpheus.platformevent.actions.app

import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.platformevent.PlatformEventAction

class ShowMemberCardPopupAction(override val executor: (String) -> Unit) :
    PlatformEventAction<String> {
    override val channel: String = "memberBarcodePopup"

    override val eventName: String = "SHOW_POPUP_TO_MAIN_APP"

    /**
     * Nothing is extracted: the executor gets the whole payload's toString() text, and this parser
     * never returns null.
     */
    override val payloadParser: (EventPayload) -> String = { eventPayload -> eventPayload.toString() }
}
