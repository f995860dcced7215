/*
 * Exposes the Apollo ObjectType named CategoryListItem through its companion.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class CategoryListItem {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "CategoryListItem").build()
    }
}
