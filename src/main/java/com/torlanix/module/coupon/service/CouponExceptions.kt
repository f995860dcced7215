package com.torlanix.module.coupon.service

import com.torlanix.data.model.ecoupon.v2.FirstDownloadCouponData

/**
 * Taking (collecting) a coupon failed: why, the server's message, and for a first-download coupon
 * the period that the server gave.
 */
class CollectCouponException @JvmOverloads constructor(
    @JvmField val errorCode: ErrorType,
    @JvmField val errorMessage: String? = null,
    @JvmField val firstDownloadData: FirstDownloadCouponData? = null,
) : Exception(errorMessage) {
    enum class ErrorType { FAIL, FIRST_DOWNLOAD_INVALID, FIRST_DOWNLOAD_ALREADY_COLLECTED, UNKNOWN }
}

/** Taking a coupon by its code failed; the message is the server's, for the member. */
class TakeCouponException(message: String) : Exception(message)

/** Exchanging points for a coupon failed; the message is the server's, for the member. */
class ExchangeCouponException(message: String) : Exception(message)

/** The coupon's detail could not be read: none came (EMPTY) or the server said why (MESSAGE). */
class GetCouponDetailException private constructor(
    @JvmField val errorCode: ErrorCode,
    message: String?,
) : Exception(message) {
    constructor() : this(ErrorCode.UNKNOWN, null)
    constructor(errorCode: ErrorCode) : this(errorCode, null)
    constructor(message: String?) : this(ErrorCode.MESSAGE, message)

    enum class ErrorCode { EMPTY, MESSAGE, UNKNOWN }
}

/** The coupon list could not be read, or it was empty. */
class GetCouponListException(@JvmField val errorCode: ErrorCode) : Exception(errorCode.name) {
    enum class ErrorCode { EMPTY, UNKNOWN }
}

/** The point-exchange coupon list could not be read, or it was empty. */
class GetCouponPointListException(@JvmField val errorCode: ErrorCode) : Exception(errorCode.name) {
    enum class ErrorCode { EMPTY, UNKNOWN }
}

/** The coupon history could not be read (with the server's message), or it was empty. */
class GetCouponHistoryException(
    @JvmField val errorType: ErrorCode,
    @JvmField val errorMessage: String?,
) : Exception(errorMessage) {
    enum class ErrorCode { EMPTY, UNKNOWN }
}

/** A coupon could not be used in store: its data could not be read, its period is over, or its kind is unknown. */
class CouponVerifyException(@JvmField val errorCode: ErrorCode) : Exception(errorCode.name) {
    enum class ErrorCode { GET_DATA_ERROR, OVER_USE_DATE, COUPON_TYPE_UNKNOWN }
}
