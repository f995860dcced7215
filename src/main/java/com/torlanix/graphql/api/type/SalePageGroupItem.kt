/*
 * Builds the SalePageGroupItem GraphQL object type once, carrying only its name.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class SalePageGroupItem {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "SalePageGroupItem").build()
    }
}
