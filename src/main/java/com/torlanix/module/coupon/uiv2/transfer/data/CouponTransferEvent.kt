package com.torlanix.module.coupon.uiv2.transfer.data

/** What the transfer page tells the member: the phone number's check and the transfer's result. */
sealed class CouponTransferEvent {
    object OnPhoneEmpty : CouponTransferEvent()
    object OnPhoneFormatError : CouponTransferEvent()
    data class OnPhoneCheckError(val message: String) : CouponTransferEvent()

    /** The number is valid: the member confirms the transfer to it ([countryCode] empty with one country). */
    data class TransferDoubleConfirm(val countryCode: String, val phoneNumber: String) : CouponTransferEvent()

    object OnTransferSuccess : CouponTransferEvent()
    data class OnTransferCouponInvalidError(val message: String) : CouponTransferEvent()
    data class OnTransferError(val message: String) : CouponTransferEvent()
}
