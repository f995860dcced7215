/*
 * Exposes the Apollo ObjectType named FavoriteResult through its companion.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class FavoriteResult {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "FavoriteResult").build()
    }
}
