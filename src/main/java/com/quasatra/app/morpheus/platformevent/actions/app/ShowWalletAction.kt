/*
 * Routes OPEN_WALLET_TO_MAIN_APP events on the wallet channel to the supplied executor.
 */
package com.quasatra.app.morpheus.platformevent.actions.app

import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.platformevent.PlatformEventAction

class ShowWalletAction(override val executor: (String) -> Unit) : PlatformEventAction<String> {
    override val channel: String = "wallet"

    override val eventName: String = "OPEN_WALLET_TO_MAIN_APP"

    /**
     * The payload's full toString() text is passed through unparsed, so any payload content
     * reaches the executor.
     */
    override val payloadParser: (EventPayload) -> String = { eventPayload -> eventPayload.toString() }
}
