/*
 * Carries the six values of a pay request, each mapped by Moshi to a JSON key of the same name,
 * and gives the class value semantics by hand. Two requests are equal only when all six fields
 * match, and the hash mixes the same six fields, so equal requests always hash alike.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

class PayRequestData(
    @field:Json(name = "grant") val grant: GrantCode,
    @field:Json(name = "tradeId") val tradeId: String,
    @field:Json(name = "paymentMethodUuid") val paymentMethodUuid: String,
    @field:Json(name = "amount") val amount: Int,
    @field:Json(name = "currency") val currency: String,
    @field:Json(name = "instalment") val instalment: Int?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayRequestData) return false
        if (grant != other.grant) return false
        if (tradeId != other.tradeId) return false
        if (paymentMethodUuid != other.paymentMethodUuid) return false
        if (amount != other.amount) return false
        if (currency != other.currency) return false
        // A null instalment equals only another null instalment.
        return instalment == other.instalment
    }

    override fun hashCode(): Int {
        var result = grant.hashCode()
        result = 31 * result + tradeId.hashCode()
        result = 31 * result + paymentMethodUuid.hashCode()
        result = 31 * result + amount
        result = 31 * result + currency.hashCode()
        // A missing instalment adds 0, the same as an instalment whose hash is 0, which is allowed
        // because equal requests need equal hashes but not the reverse.
        result = 31 * result + (instalment?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PayRequestData(grant=$grant, " +
                "tradeId=$tradeId, " +
                "paymentMethodUuid=$paymentMethodUuid, " +
                "amount=$amount, " +
                "currency=$currency, " +
                "instalment=$instalment)"
    }
}
