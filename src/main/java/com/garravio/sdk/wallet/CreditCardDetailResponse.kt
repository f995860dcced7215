/*
 * Holds the pay type and card details that Moshi reads from a JSON response. Two instances are
 * equal when both fields match.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

internal class CreditCardDetailResponse : BaseEntity() {

    @Json(name = "payType")
    lateinit var payType: String

    @Json(name = "details")
    lateinit var details: CreditCardDetail

    /**
     * Both fields are lateinit, so equals, hashCode and toString throw
     * UninitializedPropertyAccessException if called before Moshi sets them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CreditCardDetailResponse) return false
        if (payType != other.payType) return false
        if (details != other.details) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is 31 times the payType hash plus the details hash. It uses the same two fields
        // as equals, so equal instances hash alike.
        var result = payType.hashCode()
        result = 31 * result + details.hashCode()
        return result
    }

    override fun toString(): String {
        return "CreditCardDetailResponse(payType=$payType, details=$details)"
    }


}
