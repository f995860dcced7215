/*
 * Exposes the Apollo ObjectType named CateringOrderInfo through its companion.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class CateringOrderInfo {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "CateringOrderInfo").build()
    }
}
