/*
 * Exposes the Apollo ObjectType named MainImageVideo through its companion.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class MainImageVideo {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "MainImageVideo").build()
    }
}
