/*
 * Exposes the Apollo ObjectType named ItemTag through its companion.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class ItemTag {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "ItemTag").build()
    }
}
