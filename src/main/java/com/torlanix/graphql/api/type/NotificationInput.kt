/*
 * Groups the app push and email notification inputs, either of which may stay Optional.Absent so
 * that it is left out.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Optional

data class NotificationInput(
    val appPushNotification: Optional<AppPushNotificationInput?> = Optional.Absent,
    val emailNotification: Optional<EmailNotificationInput?> = Optional.Absent
)
