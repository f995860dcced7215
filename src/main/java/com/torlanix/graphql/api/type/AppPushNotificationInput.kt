package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Optional

/**
 * The app push notification switches sent with a notification settings change.
 */
data class AppPushNotificationInput(
    val notificationSwitches: Optional<List<AppPushNotificationSwitchInput?>?> = Optional.Absent,
)
