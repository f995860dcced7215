/*
 * Exposes the Apollo ObjectType named AppProxyLogger through its companion.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class AppProxyLogger {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "AppProxyLogger").build()
    }
}
