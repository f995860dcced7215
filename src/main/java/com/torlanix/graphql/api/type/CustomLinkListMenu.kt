/*
 * Exposes the Apollo ObjectType named CustomLinkListMenu through its companion.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class CustomLinkListMenu {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "CustomLinkListMenu").build()
    }
}
