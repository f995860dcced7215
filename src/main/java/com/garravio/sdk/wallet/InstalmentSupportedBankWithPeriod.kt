/*
 * Holds a bank name and the instalment periods it supports, both read by Moshi. Equality and
 * hashing use both fields.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

class InstalmentSupportedBankWithPeriod {


    @Json(name = "bankName")
    lateinit var bankName: String

    /**
     * Equality compares this list element by element, so the same periods in a different order are
     * not equal.
     */
    @Json(name = "instalments")
    lateinit var instalments: List<Int>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is InstalmentSupportedBankWithPeriod) return false
        if (bankName != other.bankName) return false
        if (instalments != other.instalments) return false

        return true
    }

    /**
     * Both lateinit fields must be set first, or hashCode, equals and toString throw.
     */
    override fun hashCode(): Int {
        var result = bankName.hashCode()
        result = 31 * result + instalments.hashCode()
        return result
    }

    override fun toString(): String {
        return "InstalmentSupportedBankWithPeriod(bankName=$bankName, instalments=$instalments)"
    }

}
