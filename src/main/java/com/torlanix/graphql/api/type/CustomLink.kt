/*
 * Exposes the Apollo ObjectType named CustomLink through its companion.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class CustomLink {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "CustomLink").build()
    }
}
