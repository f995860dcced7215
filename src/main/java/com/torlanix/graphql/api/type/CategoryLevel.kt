/*
 * Exposes the Apollo ObjectType named CategoryLevel through its companion.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class CategoryLevel {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "CategoryLevel").build()
    }
}
