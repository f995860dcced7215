package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Optional

/**
 * One selected product tag (group and key) used to filter a sale page list or a search.
 */
data class ItemTagFilter(
    val groupId: Optional<String?> = Optional.Absent,
    val keyId: Optional<String?> = Optional.Absent,
)
