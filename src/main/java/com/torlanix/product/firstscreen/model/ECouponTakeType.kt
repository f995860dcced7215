/*
 * Maps a coupon's type string, compared ignoring case, plus its system-offer flag to a take type.
 * Strings that match nothing become Unknown, which ApplicableActivityParser uses to drop the
 * coupon.
 */
package com.torlanix.product.firstscreen.model

enum class ECouponTakeType {
    Code,
    OfferBySystem,
    PointExchange,
    DrawOut,
    OtherOldType,
    Unknown;

    companion object {
        fun from(typeDef: String, isOfferBySystem: Boolean) =
            when {
                typeDef.equals("drawout", ignoreCase = true) -> DrawOut
                typeDef.equals("pointexchange", ignoreCase = true) -> PointExchange
                // The flag matters only for "code": false gives Code and true gives OfferBySystem,
                // so "CODE" with true is OfferBySystem.
                typeDef.equals("code", ignoreCase = true) && !isOfferBySystem -> Code
                typeDef.equals("code", ignoreCase = true) && isOfferBySystem -> OfferBySystem
                typeDef.equals("opencard", ignoreCase = true) || typeDef.equals("birthday", ignoreCase = true) ||
                    typeDef.equals("firstdownload", ignoreCase = true) -> OtherOldType
                else -> Unknown
            }
    }
}
