package com.torlanix.data.model.login

/**
 * The answer of most login and register calls: ReturnCode tells the outcome (API3xxx codes),
 * Message is the text to show, Data the value some calls hand back. The property names are the
 * JSON keys.
 */
class LoginReturnCode {
    @JvmField
    var ReturnCode: String? = null

    @JvmField
    var Message: String? = null

    @JvmField
    var Data: String? = null
}
