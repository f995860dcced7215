package com.garravio.sdk.wallet

/**
 * The status string of a wallet payment or transaction (pending payments, payments and the
 * transactions looked up afterwards). A status this app does not know becomes [Unknown].
 */
enum class PaymentStatus(val code: String) {
    Pending("Pending"),
    Success("Success"),
    Fail("Fail"),
    Cancel("Cancel"),
    PaymentSuccessful("PaymentSuccessful"),
    Unknown("");

    companion object {
        fun fromCode(code: String?): PaymentStatus = entries.firstOrNull { it != Unknown && it.code == code } ?: Unknown
    }
}
