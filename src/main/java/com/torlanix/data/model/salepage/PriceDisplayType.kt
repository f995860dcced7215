/*
 * Resolves a price display mode from a GraphQL enum or from a raw string.
 */
package com.torlanix.data.model.salepage

import com.google.gson.annotations.SerializedName

enum class PriceDisplayType(val raw: String) {
    @SerializedName("Price")
    Price("Price"),

    @SerializedName("PointPay")
    PointPay("PointPay");

    companion object {
        fun from(data: com.torlanix.graphql.api.type.PriceDisplayType?): PriceDisplayType {
            return this.from(data?.rawValue)
        }

        /**
         * Matches raw case-insensitively, and unknown or null input falls back to Price, so
         * "pointpay" gives PointPay and "Cash" gives Price.
         */
        fun from(data: String?): PriceDisplayType {
            return values()
                .firstOrNull { it.raw.equals(data, ignoreCase = true) }
                ?: Price
        }
    }
}
