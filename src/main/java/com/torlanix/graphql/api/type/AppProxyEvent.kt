/*
 * Exposes the Apollo ObjectType named AppProxyEvent through its companion.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class AppProxyEvent {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "AppProxyEvent").build()
    }
}
