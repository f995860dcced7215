/*
 * Registers the TimeStamp schema scalar and names NyTimestamp as the Kotlin class it maps to.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.CustomScalarType

/**
 * 時間戳記
 */
class TimeStamp {
    companion object {
        val type: CustomScalarType = CustomScalarType(
            "TimeStamp",
            "com.torlanix.data.bffmodel.scalar.NyTimestamp"
        )
    }
}
