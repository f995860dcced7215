/*
 * Maps the raw strings of the SalePageGroupShowType schema enum to Kotlin constants. Any string
 * outside Normal, Show and Hide becomes UNKNOWN__, so parsing a response value never throws.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumType

/**
 * 商品群組顯示設定列舉
 */
enum class SalePageGroupShowType(val rawValue: kotlin.String) {
    Normal("Normal"),
    
    Show("Show"),
    
    Hide("Hide"),
    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__")
    ;
    
    companion object {
        val type: EnumType = EnumType(
            "SalePageGroupShowType",
            listOf(
            "Normal",
            "Show",
            "Hide")
        )
        
        /**
         * Leaves out UNKNOWN__ and builds a new list on each read.
         */
        val knownEntries: List<SalePageGroupShowType>
            get() = listOf(
            Normal,
            Show,
            Hide)
        
        @Deprecated(
            message = "Use knownEntries instead",
            replaceWith = ReplaceWith("this.knownEntries")
        )
        fun knownValues(): Array<SalePageGroupShowType> = knownEntries.toTypedArray()
        
        /**
         * Scans every constant, UNKNOWN__ included, with an exact and case-sensitive match: "Show"
         * returns Show, while "show" returns UNKNOWN__.
         */
        fun safeValueOf(rawValue: kotlin.String): SalePageGroupShowType = SalePageGroupShowType.values().firstOrNull {
            it.rawValue == rawValue
        } ?:
        UNKNOWN__
    }
}
