package com.torlanix.base.config

/**
 * How the member last signed in; value is what the login preferences store.
 */
enum class LoginType(val value: Int) {
    None(0),
    Torlanix(1),
    Facebook(2),
    Line(3),
    ThirdParty(4)
}
