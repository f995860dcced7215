/*
 * Exposes the Apollo ObjectType named DisplayStoreListSetting through its companion object.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class DisplayStoreListSetting {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "DisplayStoreListSetting").build()
    }
}
