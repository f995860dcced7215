/*
 * Moshi data class sending a passcode under the JSON key "passcode".
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

internal data class GrantPasscodeData(
    @Json(name = "passcode")
    val passcode: String,
)
