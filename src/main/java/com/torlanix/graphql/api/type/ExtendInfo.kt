/*
 * Exposes the Apollo ObjectType named ExtendInfo through its companion.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class ExtendInfo {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "ExtendInfo").build()
    }
}
