/*
 * A record that Moshi maps from JSON, carrying a new passcode, a confirmation flag and a
 * GrantCode.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class NewPasscodeData(
    @Json(name = "newPasscode")
    val newPasscode: String,
    @Json(name = "isConfirmation")
    val isConfirmation: Boolean,
    @Json(name = "grant")
    val grant: GrantCode
)
