package com.garravio.sdk.wallet

/**
 * What the id of a stored-value card is (a connection's "type"): the member's membership card.
 */
enum class StoredValueIdType(val value: String) {
    MembershipCard("MembershipCard");

    companion object {
        /** The id type named [value], or null for a missing or unknown one. */
        fun fromValue(value: String?): StoredValueIdType? = entries.firstOrNull { it.value == value }
    }
}
