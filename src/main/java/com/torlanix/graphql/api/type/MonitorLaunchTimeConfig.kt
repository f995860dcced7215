/*
 * Exposes the Apollo ObjectType named MonitorLaunchTimeConfig through its companion object.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class MonitorLaunchTimeConfig {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "MonitorLaunchTimeConfig").build()
    }
}
