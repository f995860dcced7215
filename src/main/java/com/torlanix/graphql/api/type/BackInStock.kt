/*
 * Exposes the Apollo ObjectType named BackInStock through its companion.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class BackInStock {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "BackInStock").build()
    }
}
