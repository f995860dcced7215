/*
 * Defines a closed hierarchy of SDK status codes. Intermediate sealed classes fix a shared prefix,
 * and each leaf object or class supplies its code, so getCodeKey builds keys such as N:001 from
 * the two. The object leaves override toString with readable labels. Because the hierarchy is
 * sealed, a when over StatusCode can be checked for exhaustiveness.
 */
package com.garravio.sdk.wallet

/**
 * Status codes reported by the wallet SDK, each made of a prefix and a code.
 * [getCodeKey] formats them as `prefix:code`.
 */
sealed class StatusCode {
    abstract val prefix: String
    abstract val code: String

    /**
     * Reads both properties at call time: TimeoutError gives N:001, HttpStatusError("404") gives
     * H:404, and UnknownStatus gives UN:999.
     */
    fun getCodeKey(): String {
        return "$prefix:$code"
    }

    /**
     * Every network leaf inherits prefix N. The codes run from 001 to 004 and then jump to 009 for
     * IoError.
     */
    sealed class NetworkError : StatusCode() {
        override val prefix: String = "N"

        data object TimeoutError : NetworkError() {
            override val code: String = "001"

            override fun toString(): String {
                return "Timeout"
            }
        }

        data object UnknownHostError : NetworkError() {
            override val code: String = "002"

            override fun toString(): String {
                return "UnknownHost"
            }
        }

        data object SslHandshakeError : NetworkError() {
            override val code: String = "003"

            override fun toString(): String {
                return "SSLHandshake"
            }
        }

        data object SocketConnectError : NetworkError() {
            override val code: String = "004"

            override fun toString(): String {
                return "SocketConnect"
            }
        }

        data object IoError : NetworkError() {
            override val code: String = "009"

            override fun toString(): String {
                return "IO"
            }
        }
    }

    /**
     * The code is exactly the string passed in, with no check on its form. Equality compares
     * codeNumber, and toString is the generated data-class one rather than a fixed label.
     */
    data class HttpStatusError(private val codeNumber: String) : StatusCode() {
        override val prefix: String = "H"
        override val code: String
            get() = codeNumber
    }

    sealed class PaymentSetupError : StatusCode() {
        /**
         * Shares prefix UN with UnknownStatus, so only the code separates these keys from UN:999.
         */
        override val prefix: String = "UN"

        data object WalletInitFailed : PaymentSetupError() {
            override val code: String = "001"

            override fun toString(): String {
                return "WalletInitFailed"
            }
        }

        data object TransactionIdNotFound : PaymentSetupError() {
            override val code: String = "002"

            override fun toString(): String {
                // Labels need not match the object name; this one reads
                // TransactionIdNotFoundInConfirmToPay.
                return "TransactionIdNotFoundInConfirmToPay"
            }
        }

        data object CodeNotFoundInPayUrl : PaymentSetupError() {
            override val code: String = "003"

            override fun toString(): String {
                return "CodeNotFoundInPayUrl"
            }
        }

        data object PasscodeNoDestination : PaymentSetupError() {
            override val code: String = "004"

            override fun toString(): String {
                return "PasscodeNoDestination"
            }
        }
    }

    /**
     * Sits directly under StatusCode rather than inside a group, so a when over the top level must
     * handle it beside the group classes.
     */
    data object UnknownStatus : StatusCode() {
        override val prefix: String = "UN"
        override val code: String = "999"

        override fun toString(): String {
            return "Unknown"
        }
    }

    sealed class UserStatusError : StatusCode() {
        override val prefix: String = "U"

        /**
         * UserStatusError has this single leaf, so its only key is U:001.
         */
        data object IllegalUser : UserStatusError() {
            override val code: String = "001"

            override fun toString(): String {
                return "IllegalUser"
            }
        }
    }

    sealed class OnlineStoredValueStatus : StatusCode() {
        override val prefix: String = "T"

        data object PayRequestResultError : OnlineStoredValueStatus() {
            override val code: String = "001"
            override fun toString(): String {
                return "PayRequestResultHasError"
            }
        }

        data object OnlineStoredValuePending : OnlineStoredValueStatus() {
            override val code: String = "002"

            override fun toString(): String {
                return "OnlineStoredValuePending"
            }
        }

        data object OnlineStoredValueRetried : OnlineStoredValueStatus() {
            override val code: String = "003"

            override fun toString(): String {
                return "OnlineStoredValueRetried"
            }
        }

        data object OnlineStoredTransactionUnrecognizable : OnlineStoredValueStatus() {
            override val code: String = "004"

            override fun toString(): String {
                return "OnlineStoredTransactionStatusUnrecognizable"
            }
        }

        /**
         * Not every StatusCode is an error: this leaf reports a successful payment and yields
         * T:005.
         */
        data object StoredValuePaymentSuccessful : OnlineStoredValueStatus() {
            override val code: String = "005"

            override fun toString(): String {
                return "StoredValuePaymentSuccessful"
            }
        }
    }
}
