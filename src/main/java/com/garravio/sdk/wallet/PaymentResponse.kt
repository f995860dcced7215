/*
 * Moshi-mapped response carrying the URL from the JSON redirectUrl field.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class PaymentResponse(
    @field:Json(name = "redirectUrl")
    var redirectUrl: String
) : TextHolderBase()
