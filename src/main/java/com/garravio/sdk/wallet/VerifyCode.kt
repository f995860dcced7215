/*
 * Moshi maps the JSON field "code" to this holder, which defaults to empty.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

internal data class VerifyCode (@field:Json(name = "code") val code: String = "")
