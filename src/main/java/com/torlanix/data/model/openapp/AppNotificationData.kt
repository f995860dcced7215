package com.torlanix.data.model.openapp

/**
 * The app's online state: Status ("online" or not) and the message to show when offline.
 */
class AppNotificationData {
    var Status: String? = null
    var OfflineMessage: String? = null
}
