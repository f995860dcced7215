/*
 * Builds the SalePageAdditionInfo GraphQL object type once, carrying only its name.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class SalePageAdditionInfo {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "SalePageAdditionInfo").build()
    }
}
