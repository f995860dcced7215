package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Optional

/**
 * Arguments of the CMS module data: the requesting source and the app version.
 */
data class DataArguments(
    val source: String,
    val appVersion: Optional<Int?> = Optional.Absent,
)
