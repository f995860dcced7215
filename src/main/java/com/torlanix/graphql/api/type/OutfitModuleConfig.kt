/*
 * Exposes the Apollo ObjectType named OutfitModuleConfig through its companion.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ObjectType

class OutfitModuleConfig {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "OutfitModuleConfig").build()
    }
}
