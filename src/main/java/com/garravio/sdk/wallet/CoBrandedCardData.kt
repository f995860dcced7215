package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/** The co-brand of a credit card, by its name. */
data class CoBrandedCardData(
    @Json(name = "name")
    val name: String? = null,
)
