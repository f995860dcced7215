/*
 * Names the search filter option groups; from maps a stored string back to its constant by exact,
 * case-sensitive match, or returns null.
 */
package com.torlanix.search.result.filter

enum class SearchFilterOptionType(val value: String) {

    ExactlySearch("ExactlySearch"),
    Payment("Payment"),
    Shipping("Shipping");

    companion object {

        fun from(value: String): SearchFilterOptionType? = SearchFilterOptionType.values()
            .firstOrNull { it.value == value }
    }
}
