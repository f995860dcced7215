/*
 * Exposes the Apollo ObjectType named AppProxyEventConfig through its companion object.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class AppProxyEventConfig {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "AppProxyEventConfig").build()
    }
}
