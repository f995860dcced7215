/*
 * Holds the Coupon ObjectType that both coupon selection trees use.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class Coupon {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "Coupon").build()
    }
}
