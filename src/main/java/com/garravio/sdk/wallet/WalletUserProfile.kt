/*
 * Holds a user's cellphone and optional carrier code, each mapped to a JSON key of the same name,
 * and compares by value on both fields, with a null carrier code hashing as 0.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

class WalletUserProfile(
    @field:Json(name = "cellphone") val cellphone: String = "",
    @field:Json(name = "carrierCode") val carrierCode: String? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WalletUserProfile) return false
        if (cellphone != other.cellphone) return false
        return carrierCode == other.carrierCode
    }

    override fun hashCode(): Int {
        var result = cellphone.hashCode()
        result = 31 * result + (carrierCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The text starts with Profile rather than the class name.
        return "Profile(cellphone=$cellphone, carrierCode=$carrierCode)"
    }
}
