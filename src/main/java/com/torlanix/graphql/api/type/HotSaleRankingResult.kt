/*
 * Exposes the Apollo ObjectType named HotSaleRankingResult through its companion object.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class HotSaleRankingResult {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "HotSaleRankingResult").build()
    }
}
