/*
 * Moshi maps the JSON keys code and expiredAt here; both default to null.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class GrantData(
    @field:Json(name = "code") val code: String? = null,
    @field:Json(name = "expiredAt") val expiredAt: String? = null
)
