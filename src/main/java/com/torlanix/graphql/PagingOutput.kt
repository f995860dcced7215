package com.torlanix.graphql

import com.torlanix.graphql.api.fragment.Paging

/**
 * The paging of a GraphQL list answer: how many items this page holds, the offset of the next page
 * (-1 when there is none) and the total. Without a paging (before the first page) all are 0.
 */
class PagingOutput(val paging: Paging? = null) {
    val length: Int get() = paging?.length ?: 0
    val next: Int get() = paging?.next ?: 0
    val totalLength: Int get() = paging?.totalLength ?: 0
}
