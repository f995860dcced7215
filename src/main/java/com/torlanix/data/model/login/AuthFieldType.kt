package com.torlanix.data.model.login

/**
 * The fields a password reset can ask for (the reset verify popup's birthday, e-mail and ID
 * number). A value the app does not know reads as null, which callers map to Unknown.
 */
enum class AuthFieldType {
    Birthday,
    Email,
    IdNumber,
    Unknown,
}
