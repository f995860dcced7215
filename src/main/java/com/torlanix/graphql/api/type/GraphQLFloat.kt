/*
 * Maps the GraphQL Float scalar to the Kotlin class name kotlin.Double.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLFloat {
    companion object {
        val type: CustomScalarType = CustomScalarType("Float", "kotlin.Double")
    }
}
