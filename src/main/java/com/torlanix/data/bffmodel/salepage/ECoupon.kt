/*
 * Copies a coupon from the extra sale page query result into a plain data class, keeping the
 * nullable fields exactly as received.
 */
package com.torlanix.data.bffmodel.salepage

import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.graphql.api.Android_salePage_extraQuery

data class ECoupon(
    val eCouponWording: String?,
    val typeDef: String?,
    val startDateTime: NyTimestamp?,
    val endDateTime: NyTimestamp?,
    val id: Int?,
    val name: String?,
    val discountTypeDef: String?,
    val isOfferBySystem: Boolean
) {
    /**
     * A missing isOfferBySystem becomes false, so the flag is never null here.
     */
    constructor(eCoupon: Android_salePage_extraQuery.ECoupon) : this(
        eCoupon.eCouponWording,
        eCoupon.typeDef,
        eCoupon.startDateTime,
        eCoupon.endDateTime,
        eCoupon.id,
        eCoupon.name,
        eCoupon.discountTypeDef,
        eCoupon.isOfferBySystem ?: false
    )
}
