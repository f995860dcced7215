/*
 * Maps the GraphQL Boolean scalar to the Kotlin class name kotlin.Boolean.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLBoolean {
    companion object {
        val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
    }
}
