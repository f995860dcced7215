/*
 * Maps the raw strings of the GraphQL enum EmailNotificationEnum to constants. safeValueOf looks
 * for an exact rawValue match, so "PriceReduction" gives PriceReduction and any other string gives
 * UNKNOWN__. UNKNOWN__ appears in neither type nor knownEntries.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumType

enum class EmailNotificationEnum(val rawValue: kotlin.String) {
    PriceReduction("PriceReduction"),
    UNKNOWN__("UNKNOWN__")
    ;

    companion object {
        val type: EnumType = EnumType(
            "EmailNotificationEnum",
            listOf(
            "PriceReduction"
            )
        )

        val knownEntries: List<EmailNotificationEnum>
            get() = listOf(
            PriceReduction
            )

        fun safeValueOf(rawValue: kotlin.String): EmailNotificationEnum = EmailNotificationEnum.values().firstOrNull {
            it.rawValue == rawValue
        } ?: UNKNOWN__
    }
}
