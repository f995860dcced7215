package com.torlanix.module.coupon.model

/** A coupon taken for points: the code shown to the member and the member's copy (its id). */
data class CouponExchangePoint(val couponCode: String?, val exchangeId: Long)
