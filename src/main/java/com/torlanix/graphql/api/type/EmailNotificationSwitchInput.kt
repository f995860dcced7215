/*
 * One email switch, pairing an EmailNotificationEnum type with an enabled flag, both Absent by
 * default.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Optional

data class EmailNotificationSwitchInput(
    val type: Optional<EmailNotificationEnum?> = Optional.Absent,
    val isEnable: Optional<Boolean?> = Optional.Absent
)
