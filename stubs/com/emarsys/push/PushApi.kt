// Stand-in for the Emarsys SDK (com.emarsys, not served here): push settings (nothing is sent).
package com.emarsys.push

import com.emarsys.mobileengage.api.event.EventHandler

class PushApi internal constructor() {
    fun setPushToken(pushToken: String) {
    }

    fun setNotificationEventHandler(notificationEventHandler: EventHandler) {
    }
}
