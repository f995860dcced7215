/*
 * Defines the SmartTagCompoundTag GraphQL object type as a name-only schema descriptor.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class SmartTagCompoundTag {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "SmartTagCompoundTag").build()
    }
}
