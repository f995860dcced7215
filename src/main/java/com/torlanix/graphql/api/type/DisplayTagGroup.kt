/*
 * Exposes the Apollo ObjectType named DisplayTagGroup through its companion.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class DisplayTagGroup {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "DisplayTagGroup").build()
    }
}
