/*
 * Exposes the Apollo ObjectType named MoreInfoVideo through its companion.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class MoreInfoVideo {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "MoreInfoVideo").build()
    }
}
