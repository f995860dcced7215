/*
 * Defines the PayProfileType GraphQL object type as a name-only schema descriptor.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class PayProfileType {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "PayProfileType").build()
    }
}
