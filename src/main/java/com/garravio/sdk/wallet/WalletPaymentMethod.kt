/*
 * Moshi-mapped wallet payment method whose fields all have defaults, so it can be built with no
 * arguments, giving empty strings, false, EmptyPayTypeData and no connections.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class WalletPaymentMethod(
    @Json(name = "uuid") val uuid: String = "",
    @Json(name = "payType") val payType: String = "",
    @Json(name = "payTypeData") val payTypeData: PayTypeData = EmptyPayTypeData,
    @Json(name = "isDefault") val isDefault: Boolean = false,
    @Json(name = "isExpired") val isExpired: Boolean = false,
    @Json(name = "bundledUtcDateTime") val bundledUtcDateTime: String = "",
    @Json(name = "connections") val connections: List<TypeValueData> = emptyList()
)
