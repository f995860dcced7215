package com.garravio.sdk.wallet

/**
 * What a wallet web page asks the app for through the "android" bridge (getAppInfo), named by the
 * payload's eventType.
 */
internal enum class WebEventType {
    Wallet,
    User,
    CreditCardPage;

    companion object {
        /** The request named [eventType]; null for a missing or unknown one. */
        fun parse(eventType: String?): WebEventType? = entries.firstOrNull { it.name == eventType }
    }
}
