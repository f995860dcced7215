package com.torlanix.data.model.memberzone.presentvalidation

/**
 * The occasion a member present is validated for: registering, or opening the member card.
 */
enum class RequestPresentType(val value: String) {
    Register("Register"),
    OpenCard("OpenCard"),
}
