/*
 * Exposes the Apollo ObjectType named ExtraInfo through its companion.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class ExtraInfo {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "ExtraInfo").build()
    }
}
