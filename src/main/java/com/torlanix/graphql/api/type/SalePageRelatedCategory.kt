/*
 * Builds the SalePageRelatedCategory GraphQL object type once, carrying only its name.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class SalePageRelatedCategory {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "SalePageRelatedCategory").build()
    }
}
