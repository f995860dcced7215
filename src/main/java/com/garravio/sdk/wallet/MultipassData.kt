/*
 * Moshi-mapped pair of an access token and its User.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class MultipassData(
    @Json(name = "accessToken") var accessToken: String,
    @Json(name = "user") var user: User,
) : TextHolderBase()
