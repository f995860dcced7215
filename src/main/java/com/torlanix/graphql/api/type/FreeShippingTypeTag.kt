/*
 * Exposes the Apollo ObjectType named FreeShippingTypeTag through its companion object.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class FreeShippingTypeTag {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "FreeShippingTypeTag").build()
    }
}
