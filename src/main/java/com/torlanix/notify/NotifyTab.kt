package com.torlanix.notify

/**
 * The tabs of the notification screen: the shop's messages and the member's own messages.
 * ActivityNavUtils.notifyTabNavigator passes the tab by its name.
 */
enum class NotifyTab {
    NormalMessage,
    MemberMessage,
}
