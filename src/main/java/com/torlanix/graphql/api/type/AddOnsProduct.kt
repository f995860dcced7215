/*
 * Exposes the Apollo ObjectType named AddOnsProduct through its companion.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class AddOnsProduct {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "AddOnsProduct").build()
    }
}
