/*
 * Exposes the Apollo ObjectType named CmsSidebarInfo through its companion.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class CmsSidebarInfo {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "CmsSidebarInfo").build()
    }
}
