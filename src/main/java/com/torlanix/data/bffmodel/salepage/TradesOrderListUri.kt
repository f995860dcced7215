/*
 * Wraps the trades order list path from the extra sale-page query; the secondary constructor
 * copies it unchanged.
 */
package com.torlanix.data.bffmodel.salepage

import com.torlanix.graphql.api.Android_salePage_extraQuery

data class TradesOrderListUri(
    val path: String?,
) {
    constructor(tradesOrderListUri: Android_salePage_extraQuery.TradesOrderListUri) : this(
        path = tradesOrderListUri.path,
    )
}
