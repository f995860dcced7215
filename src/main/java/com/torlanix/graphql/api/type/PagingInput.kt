package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Optional

/**
 * Paging of a list: how many items to take and from which offset.
 */
data class PagingInput(
    val pageSize: Optional<Int?> = Optional.Absent,
    val offset: Int,
)
