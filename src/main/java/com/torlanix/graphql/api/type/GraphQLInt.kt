/*
 * Maps the GraphQL Int scalar to the Kotlin class name kotlin.Int.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLInt {
    companion object {
        val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
    }
}
