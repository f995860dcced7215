// Stand-in for the Emarsys SDK (com.emarsys, not served here): in-app messages (none are shown).
package com.emarsys.inapp

import com.emarsys.mobileengage.api.event.EventHandler

class InAppApi internal constructor() {
    fun setEventHandler(eventHandler: EventHandler) {
    }
}
