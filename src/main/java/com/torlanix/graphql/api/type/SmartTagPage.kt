/*
 * Builds the SmartTagPage GraphQL object type once, carrying only its name.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class SmartTagPage {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "SmartTagPage").build()
    }
}
