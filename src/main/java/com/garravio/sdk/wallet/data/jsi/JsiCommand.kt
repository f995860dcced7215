package com.garravio.sdk.wallet.data.jsi

/**
 * The commands a wallet web page sends through the page's "android" bridge (triggerApp), named by
 * the payload's eventType.
 */
internal enum class JsiCommand {
    UpdateToken,
    CloseWallet,
    Back;

    companion object {
        /** The command named [eventType]; null for a missing or unknown one. */
        fun parse(eventType: String?): JsiCommand? = entries.firstOrNull { it.name == eventType }
    }
}
