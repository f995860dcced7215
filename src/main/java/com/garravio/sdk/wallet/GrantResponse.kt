/*
 * Moshi response holding an optional grant read from the JSON field grant.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

class GrantResponse(
    @field:Json(name = "grant")
    val grant: GrantData? = null
) : TextHolderBase() {

    /**
     * Equality and hash use only grant, so responses with equal grants match; a null grant hashes
     * to 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GrantResponse) return false
        if (grant != other.grant) return false
        return true
    }

    override fun hashCode(): Int {
        return grant?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "GrantResponse(grant=$grant)"
    }

}
