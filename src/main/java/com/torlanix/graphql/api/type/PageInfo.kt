/*
 * Exposes the Apollo ObjectType named PageInfo through its companion.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class PageInfo {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "PageInfo").build()
    }
}
