package com.garravio.sdk.wallet.data.paytype

/**
 * The kind of a payment method (its "payType" in the wallet API): a bound credit card or the
 * wallet's stored-value card.
 */
enum class PaymentMethodType(val value: String) {
    CreditCard("CreditCard"),
    StoredValue("StoredValue");

    companion object {
        /** The pay type named [value], or null for a missing or unknown one. */
        fun from(value: String?): PaymentMethodType? = entries.firstOrNull { it.value == value }
    }
}
