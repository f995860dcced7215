/*
 * Wraps the GraphQL enum InfoModuleType, which has UNKNOWN__ as its only constant. The type and
 * knownEntries lists are both empty, and safeValueof returns UNKNOWN__ for every input string.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumType

enum class InfoModuleType(val rawValue: kotlin.String) {

    UNKNOWN__("UNKNOWN__")
    ;

    companion object {
        val type: EnumType = EnumType(
            "InfoModuleType",
            listOf(

            )
        )

        val knownEntries: List<InfoModuleType>
            get() = listOf(

            )

        fun safeValueOf(rawValue: kotlin.String): InfoModuleType = InfoModuleType.values().firstOrNull {
            it.rawValue == rawValue
        } ?: UNKNOWN__
    }
}
