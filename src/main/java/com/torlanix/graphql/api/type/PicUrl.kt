/*
 * Builds the PicUrl GraphQL object type once, carrying only its name.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class PicUrl {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "PicUrl").build()
    }
}
