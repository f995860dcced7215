/*
 * Describes the SalePageModule GraphQL object type plus three name-only argument definitions,
 * layoutCode, targetType and templateCode, which the property names pair with layoutTemplate.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class SalePageModule {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "SalePageModule").build()

        /**
         * Only the argument name is given to the builder; each definition is built once with the
         * companion and then shared.
         */
        val __layoutTemplate_layoutCode: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "layoutCode"
        ).build()

        val __layoutTemplate_targetType: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "targetType"
        ).build()

        val __layoutTemplate_templateCode: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "templateCode"
        ).build()
    }
}
