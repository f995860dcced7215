/*
 * Exposes the Apollo ObjectType named Mutation through its companion.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class Mutation {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "Mutation").build()
    }
}
