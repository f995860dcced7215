/*
 * Exposes the Apollo ObjectType named OutfitModuleMetaData through its companion object.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class OutfitModuleMetaData {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "OutfitModuleMetaData").build()
    }
}
