/*
 * One push switch, pairing its type with an enabled flag, both Optional.Absent by default.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Optional

data class AppPushNotificationSwitchInput(
    val type: Optional<AppPushNotificationEnum?> = Optional.Absent,
    val isEnable: Optional<Boolean?> = Optional.Absent
)
