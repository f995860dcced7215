/*
 * Input for email notification settings: a switch list, a language type and an email. Each field
 * stays Optional.Absent, and is left out, unless it is set.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Optional

data class EmailNotificationInput(
    val notificationSwitches: Optional<List<EmailNotificationSwitchInput?>?> = Optional.Absent,
    val languageType: Optional<String?> = Optional.Absent,
    val email: Optional<String?> = Optional.Absent
)
