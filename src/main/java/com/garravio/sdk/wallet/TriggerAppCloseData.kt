/*
 * Moshi model holding one mutable resultCode string, typed as WalletMarkerEight.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

internal data class TriggerAppCloseData(
    @Json(name = "resultCode")
    var resultCode: String

) : WalletMarkerEight
