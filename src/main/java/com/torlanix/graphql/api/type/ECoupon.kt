/*
 * Exposes the Apollo ObjectType named ECoupon through its companion.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class ECoupon {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "ECoupon").build()
    }
}
