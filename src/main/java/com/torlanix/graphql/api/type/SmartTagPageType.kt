/*
 * Enumerates the page kinds SalePage, Category and TagCategory of the SmartTagPageType schema
 * enum. type names only these three, while safeValueOf falls back to UNKNOWN__ for any other
 * string rather than throwing.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumType

enum class SmartTagPageType(val rawValue: kotlin.String) {
    SalePage("SalePage"),
    Category("Category"),
    TagCategory("TagCategory"),
    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__")
    ;
    
    companion object {
        val type: EnumType = EnumType(
            "SmartTagPageType",
            listOf(
            "SalePage",
            "Category",
            "TagCategory")
        )
        
        val knownEntries: List<SmartTagPageType>
            get() = listOf(
            SalePage,
            Category,
            TagCategory)
        
        @Deprecated(
            message = "Use knownEntries instead",
            replaceWith = ReplaceWith("this.knownEntries")
        )
        fun knownValues(): Array<SmartTagPageType> = knownEntries.toTypedArray()
        
        /**
         * values() includes UNKNOWN__, so the scan checks four constants: "TagCategory" returns
         * TagCategory, while "Tag" returns UNKNOWN__.
         */
        fun safeValueOf(rawValue: kotlin.String): SmartTagPageType = SmartTagPageType.values().firstOrNull {
            it.rawValue == rawValue
        } ?:
        UNKNOWN__
    }
}
