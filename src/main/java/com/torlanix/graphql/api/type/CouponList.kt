/*
 * Holds the CouponList ObjectType, the type of couponList in its query.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class CouponList {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "CouponList").build()
    }
}
