package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/** The user's payment methods (GET users/{uuid}/payment-methods). */
data class WalletItemsBundle(
    @Json(name = "payTypes")
    val payTypes: List<WalletPaymentMethod> = emptyList(),
) : TextHolderBase()
