/*
 * Defines the SkuPrice1 GraphQL object type as a name-only schema descriptor.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class SkuPrice1 {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "SkuPrice1").build()
    }
}
