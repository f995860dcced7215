/*
 * Moshi-mapped access token holder; the property is a var, so it can be replaced after parsing.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class TriggerAppTokenData(
    @Json(name = "accessToken")
    var accessToken: String
) : WalletMarkerEight
