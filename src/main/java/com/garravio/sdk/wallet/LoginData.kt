/*
 * Moshi-mapped login result holding the multipass token and the verified flag.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class LoginData(
    @Json(name = "multipassToken")
    val multipassToken: String,
    @Json(name = "verified")
    val verified: Boolean
) : TextHolderBase()
