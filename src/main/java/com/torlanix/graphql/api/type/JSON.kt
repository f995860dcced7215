/*
 * Maps the GraphQL JSON scalar to the class name com.torlanix.data.bffmodel.scalar.NyBffJson.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.CustomScalarType

class JSON {
    companion object {
        val type: CustomScalarType = CustomScalarType("JSON", "com.torlanix.data.bffmodel.scalar.NyBffJson")
    }
}
