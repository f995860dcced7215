/*
 * Moshi-mapped pair of nullable type and value strings, both null by default.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

class TypeValueData(
    @Json(name = "type")
    val type : String? = null,
    @Json(name = "value")
    val value : String? = null,
)
