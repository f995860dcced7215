/*
 * Exposes the Apollo ObjectType named MultiLayerCategoryListItem through its companion object.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class MultiLayerCategoryListItem {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "MultiLayerCategoryListItem").build()
    }
}
