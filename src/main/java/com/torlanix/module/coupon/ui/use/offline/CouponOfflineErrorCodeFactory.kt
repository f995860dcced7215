package com.torlanix.module.coupon.ui.use.offline

import com.torlanix.data.ReturnCodeType
import com.torlanix.module.coupon.service.CouponVerifyException
import com.torlanix.module.coupon.service.CouponVerifyException.ErrorCode

/**
 * The errors of the offline-use calls: a call that failed or answered nothing usable is a data
 * error (the screen says the coupon can't be shown). The request errors are handed over as
 * suppliers, so that each failure throws a new exception.
 */
class CouponOfflineErrorCodeFactory {

    private fun dataError() = CouponVerifyException(ErrorCode.GET_DATA_ERROR)

    fun barcodeRequestError(): () -> CouponVerifyException = ::dataError
    fun barcodeApi0009Error() = dataError()
    fun barcodeUnexpectedError() = dataError()

    fun detailRequestError(): () -> CouponVerifyException = ::dataError
    fun detailEmptyError() = dataError()
    fun detailReturnCodeError(type: ReturnCodeType?) = dataError()

    fun verifyRequestError(): () -> CouponVerifyException = ::dataError
    fun verifyApi0009Error() = dataError()
    fun verifyUnexpectedError() = dataError()

    fun shopCouponDetailRequestError(): () -> CouponVerifyException = ::dataError
    fun shopCouponDetailEmptyError() = dataError()
    fun shopCouponVerifyRequestError(): () -> CouponVerifyException = ::dataError
    fun shopCouponUseStatusError() = dataError()

    fun couponVerifyError() = dataError()
}
