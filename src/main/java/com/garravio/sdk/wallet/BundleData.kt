/*
 * Moshi-mapped payload pairing type and value strings with an EmptyState.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

internal data class BundleData(
    @Json(name = "type") val type: String,
    @Json(name = "value") val value: String,
    @Json(name = "data") val data: EmptyState
)
