/*
 * Maps the ScreenType schema enum's raw strings Home and SideBar to constants. safeValueOf turns
 * any other string into UNKNOWN__, and type lists only the two known names.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumType

enum class ScreenType(val rawValue: kotlin.String) {
    Home("Home"),
    SideBar("SideBar"),
    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__")
    ;
    
    companion object {
        val type: EnumType = EnumType(
            "ScreenType",
            listOf(
            "Home",
            "SideBar")
        )
        
        val knownEntries: List<ScreenType>
            get() = listOf(
            Home,
            SideBar)
        
        @Deprecated(
            message = "Use knownEntries instead",
            replaceWith = ReplaceWith("this.knownEntries")
        )
        fun knownValues(): Array<ScreenType> = knownEntries.toTypedArray()
        
        /**
         * The comparison is exact and case-sensitive: "Home" gives Home, while "home" gives
         * UNKNOWN__.
         */
        fun safeValueOf(rawValue: kotlin.String): ScreenType = ScreenType.values().firstOrNull {
            it.rawValue == rawValue
        } ?:
        UNKNOWN__
    }
}
