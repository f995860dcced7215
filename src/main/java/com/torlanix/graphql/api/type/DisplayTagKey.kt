/*
 * Exposes the Apollo ObjectType named DisplayTagKey through its companion.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class DisplayTagKey {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "DisplayTagKey").build()
    }
}
