package com.torlanix.data.model.memberzone.presentvalidation

/**
 * The occasion a member present is validated for: registering, opening the member card, or the
 * app's first download.
 */
enum class RequestPresentType(val value: String) {
    Register("Register"),
    OpenCard("OpenCard"),
    FirstDownload("FirstDownload"),
}
