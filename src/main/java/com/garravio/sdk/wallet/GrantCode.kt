/*
 * Holds one code string, which Moshi maps from the JSON field named code.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class GrantCode(
    @field:Json(name = "code") val code: String
)
