/*
 * Moshi-mapped stored-value payment details; a missing account becomes an empty string, while
 * other missing fields stay null.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class StoredValuePayTypeData (
	@Json(name = "title")
	val title: String? = null,

	@Json(name = "imageUrl")
	val imageUrl: String? = null,

	@Json(name = "account")
	val account: String = "",

	@Json(name = "balance")
	val balance: Int? = null,

	@Json(name = "currency")
	val currency: String? = null
): PayTypeData
