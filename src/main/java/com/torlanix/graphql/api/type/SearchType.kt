/*
 * Lists the search modes Normal, PartNumber and Tag as the raw strings of the SearchType schema
 * enum. safeValueOf returns UNKNOWN__ for any string that matches none of them.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumType

enum class SearchType(val rawValue: kotlin.String) {
    Normal("Normal"),
    PartNumber("PartNumber"),
    Tag("Tag"),
    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__")
    ;
    
    companion object {
        val type: EnumType = EnumType(
            "SearchType",
            listOf(
            "Normal",
            "PartNumber",
            "Tag")
        )
        
        /**
         * Leaves out UNKNOWN__ and returns a new list on each read; knownValues copies that list
         * into an array.
         */
        val knownEntries: List<SearchType>
            get() = listOf(
            Normal,
            PartNumber,
            Tag)
        
        @Deprecated(
            message = "Use knownEntries instead",
            replaceWith = ReplaceWith("this.knownEntries")
        )
        fun knownValues(): Array<SearchType> = knownEntries.toTypedArray()
        
        fun safeValueOf(rawValue: kotlin.String): SearchType = SearchType.values().firstOrNull {
            it.rawValue == rawValue
        } ?:
        UNKNOWN__
    }
}
