/*
 * Builds the SessionManagement GraphQL object type once, carrying only its name.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class SessionManagement {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "SessionManagement").build()
    }
}
