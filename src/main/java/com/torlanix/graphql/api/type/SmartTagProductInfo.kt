/*
 * Builds the SmartTagProductInfo GraphQL object type once, carrying only its name.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class SmartTagProductInfo {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "SmartTagProductInfo").build()
    }
}
