/*
 * Moshi-mapped stored-value deposit settings: upper, lower and total limits, preset deposit
 * options, and a currency that may be null.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class StoredValuesSettings(
        @field:Json(name = "depositUpperLimit") var depositUpperLimit: Int,
        @field:Json(name = "depositLowerLimit") var depositLowerLimit: Int,
        @field:Json(name = "depositTotalLimit") var depositTotalLimit: Int,
        @field:Json(name = "depositOptions") var depositOptions: List<Int>,
        @field:Json(name = "currency") var currency: String?
)
