/*
 * Maps the SalePageSourceType GraphQL enum to Kotlin, with UNKNOWN__ catching any raw value not
 * listed here.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumType

enum class SalePageSourceType(val rawValue: kotlin.String) {
    AndroidApp("AndroidApp"),
    UNKNOWN__("UNKNOWN__")
    ;

    companion object {
        val type: EnumType = EnumType(
            "SalePageSourceType",
            listOf(
            "AndroidApp"
            )
        )

        val knownEntries: List<SalePageSourceType>
            get() = listOf(
            AndroidApp
            )

        /**
         * The match on rawValue is exact and case-sensitive, so "androidapp" or any other
         * unmatched string returns UNKNOWN__ rather than throwing.
         */
        fun safeValueOf(rawValue: kotlin.String): SalePageSourceType = SalePageSourceType.values().firstOrNull {
            it.rawValue == rawValue
        } ?: UNKNOWN__
    }
}
