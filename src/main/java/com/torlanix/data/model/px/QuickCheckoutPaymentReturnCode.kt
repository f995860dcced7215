package com.torlanix.data.model.px

/**
 * Get returnCode from QuickCheckout API
 */
enum class QuickCheckoutPaymentReturnCode(val value: String) {

    API7001("API7001"),

    API7002("API7002"),

    API7003("API7003"),

    API7004("API7004"),

    API0009("API0009"),

    /**
     * Fallback for a return code that matches no other value
     */
    UnKnown("UnKnown");

    companion object {

        fun from(returnCode: String?): QuickCheckoutPaymentReturnCode {

            // Matching is exact and case-sensitive, so a null, empty or differently cased code
            // maps to UnKnown instead of throwing.
            val enumValue = values().firstOrNull { returnCode == it.value }

            return enumValue ?: UnKnown
        }
    }
}
