/*
 * Moshi model carrying one pay type string under JSON key payType.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

internal data class PayTypeRequest(@field:Json(name = "payType") val payType: String)
