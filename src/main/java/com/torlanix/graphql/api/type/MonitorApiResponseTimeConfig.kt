/*
 * Exposes the Apollo ObjectType named MonitorApiResponseTimeConfig through its companion object.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class MonitorApiResponseTimeConfig {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "MonitorApiResponseTimeConfig").build()
    }
}
