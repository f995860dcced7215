/*
 * Moshi-mapped holder for an optional multipassToken that stays null when absent.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class DuplicateLogin(
	@Json(name = "multipassToken")
	val multipassToken: String? = null
)
