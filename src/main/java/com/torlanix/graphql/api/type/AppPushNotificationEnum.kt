/*
 * Maps the raw strings of the GraphQL enum AppPushNotificationEnum to constants. safeValueOf
 * compares each constant's rawValue exactly and case-sensitively, so "TraceList" gives TraceList
 * and any other string gives UNKNOWN__. UNKNOWN__ is left out of both type and knownEntries.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumType

enum class AppPushNotificationEnum(val rawValue: kotlin.String) {
    TraceList("TraceList"),
    UNKNOWN__("UNKNOWN__")
    ;

    companion object {
        val type: EnumType = EnumType(
            "AppPushNotificationEnum",
            listOf(
            "TraceList"
            )
        )

        val knownEntries: List<AppPushNotificationEnum>
            get() = listOf(
            TraceList
            )

        fun safeValueOf(rawValue: kotlin.String): AppPushNotificationEnum = AppPushNotificationEnum.values().firstOrNull {
            it.rawValue == rawValue
        } ?: UNKNOWN__
    }
}
