/*
 * Builds the ShopCategoryListV2 GraphQL object type once, carrying only its name.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class ShopCategoryListV2 {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "ShopCategoryListV2").build()
    }
}
