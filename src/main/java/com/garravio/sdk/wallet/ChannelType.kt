package com.garravio.sdk.wallet

/**
 * How a verification code is sent to the user; [value] is its name in the wallet API's requests.
 */
enum class ChannelType(val value: String) {
    SMS("SMS"),
}
