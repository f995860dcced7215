/*
 * Maps the WorkFilterType GraphQL enum to Kotlin, with UNKNOWN__ covering any raw value this code
 * does not list.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumType

enum class WorkFilterType(val rawValue: kotlin.String) {
    Single("Single"),
    UNKNOWN__("UNKNOWN__")
    ;

    companion object {
        /**
         * Both the schema type and knownEntries list only Single and leave out UNKNOWN__;
         * knownEntries builds a new list on every read.
         */
        val type: EnumType = EnumType(
            "WorkFilterType",
            listOf(
            "Single"
            )
        )

        val knownEntries: List<WorkFilterType>
            get() = listOf(
            Single
            )

        fun safeValueOf(rawValue: kotlin.String): WorkFilterType = WorkFilterType.values().firstOrNull {
            it.rawValue == rawValue
        } ?: UNKNOWN__
    }
}
