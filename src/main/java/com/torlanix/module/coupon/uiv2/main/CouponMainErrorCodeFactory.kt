package com.torlanix.module.coupon.uiv2.main

import android.util.Log
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.base.utils.NyCrashlytics
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil

/**
 * Factory for creating ErrorCode exceptions for ViewModel
 * Provides transform functions (mappers) from throwables to DisplayCodeException
 */
class CouponMainErrorCodeFactory {

    /**
     * Captured once per factory instance, so every mapper below reports through the same
     * crashlytics object.
     */
    private val crashlytics: NyCrashlytics = NyCrashlytics.getInstance()

    /**
     * Create a DisplayCodeException with crashlytics reporting
     * @param originalException The original throwable to report
     * @param host Error host (ApiServer, ECoupon)
     * @param api API identifier
     * @param serial Error serial (default "99")
     */
    fun createDisplayCodeException(
        originalException: Throwable,
        host: ErrorDisplayCodeUtil.Host,
        api: String,
        serial: String = "99"
    ): DisplayCodeException {
        // The code is built from host, api and serial on the CouponV2 page, e.g. ECoupon, "004",
        // "09"; the exact string layout is decided by ErrorDisplayCodeUtil.format.
        val errorCode = ErrorDisplayCodeUtil.format(host, api, serial, ErrorDisplayCodeUtil.Page.CouponV2)
        // Reporting happens on every mapping, so a mapper invoked twice for one failure logs the
        // error twice.
        crashlytics.logErrorCode(errorCode, originalException)
        Log.e("ErrorCodeError", "ErrorCode $errorCode", originalException)
        // Only the formatted code is carried forward; the original throwable is kept in the crash
        // report and logcat, not in the returned exception.
        return DisplayCodeException(errorCode)
    }

    /**
     * Transform function for coupon API errors
     * API: 004
     */
    val couponApiErrorMapper: (Throwable) -> DisplayCodeException = { throwable ->
        val serial = when {
            // Only a CouponV2Exception whose returnCode is exactly "API0009" gets serial "09"; a
            // null returnCode or any other throwable falls back to "99".
            throwable is CouponV2Exception && throwable.returnCode == "API0009" -> "09"
            else -> "99"
        }
        createDisplayCodeException(
            originalException = throwable,
            host = ErrorDisplayCodeUtil.Host.ECoupon,
            api = "004",
            serial = serial
        )
    }

    /**
     * Transform function for ECoupon errors
     * API: 005
     */
    val eCouponErrorMapper: (Throwable) -> DisplayCodeException = { throwable ->
        createDisplayCodeException(
            originalException = throwable,
            host = ErrorDisplayCodeUtil.Host.ECoupon,
            api = "005"
        )
    }

    /**
     * Transform function for couponV2 errors
     * API: 006
     */
    val couponV2ErrorMapper: (Throwable) -> DisplayCodeException = { throwable ->
        val serial = when {
            // Same "API0009" to "09" rule as the coupon API mapper, but reported under api "006".
            throwable is CouponV2Exception && throwable.returnCode == "API0009" -> "09"
            else -> "99"
        }
        createDisplayCodeException(
            originalException = throwable,
            host = ErrorDisplayCodeUtil.Host.ECoupon,
            api = "006",
            serial = serial
        )
    }

    /**
     * Transform function for coupon detail errors
     * API: 008
     */
    val couponDetailErrorMapper: (Throwable) -> DisplayCodeException = { throwable ->
        createDisplayCodeException(
            originalException = throwable,
            host = ErrorDisplayCodeUtil.Host.ECoupon,
            api = "008"
        )
    }

    /**
     * Transform function for ApiServer errors
     * API: 003
     */
    val apiServerErrorMapper: (Throwable) -> DisplayCodeException = { throwable ->
        createDisplayCodeException(
            originalException = throwable,
            host = ErrorDisplayCodeUtil.Host.ApiServer,
            api = "003"
        )
    }
}
