/*
 * Exposes the Apollo ObjectType named ActivityMenu through its companion.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class ActivityMenu {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "ActivityMenu").build()
    }
}
