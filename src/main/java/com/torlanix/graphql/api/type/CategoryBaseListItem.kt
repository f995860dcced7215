/*
 * Exposes the Apollo ObjectType named CategoryBaseListItem through its companion object.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class CategoryBaseListItem {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "CategoryBaseListItem").build()
    }
}
