/*
 * Exposes the Apollo ObjectType named ActivityResult through its companion.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class ActivityResult {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "ActivityResult").build()
    }
}
