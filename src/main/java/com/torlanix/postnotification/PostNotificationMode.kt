package com.torlanix.postnotification

/** What the notification prompt offers: [TO_SETTING] sends the user to the app's system settings. */
enum class PostNotificationMode {
    TO_SETTING,
}
