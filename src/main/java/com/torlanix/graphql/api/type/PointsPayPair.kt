/*
 * Builds the PointsPayPair GraphQL object type once, carrying only its name.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class PointsPayPair {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "PointsPayPair").build()
    }
}
