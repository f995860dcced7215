/*
 * Maps the GraphQL String scalar to the Kotlin class name kotlin.String.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLString {
    companion object {
        val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
    }
}
