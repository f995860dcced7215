/*
 * Moshi-mapped request body wrapping a single GrantCode under key grant.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class GrantRequest(
    @Json(name = "grant") val grant: GrantCode
)
