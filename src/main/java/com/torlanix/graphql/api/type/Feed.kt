/*
 * Holds the Feed ObjectType, which both coupon trees wrap with list().
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class Feed {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "Feed").build()
    }
}
