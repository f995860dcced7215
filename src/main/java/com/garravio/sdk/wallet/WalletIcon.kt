/*
 * Maps the JSON key app to appUrl, which defaults to an empty string when it is not supplied.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class WalletIcon(
    @field:Json(name = "app")
    val appUrl: String = "",
)
