/*
 * Moshi-mapped wallet branding; each field has a default, so an absent JSON key keeps it, and the
 * JSON key logo fills logoUrl.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class ThemeData(
        @Json(name = "appName") val appName: String = "",
        @Json(name = "walletName") val walletName: String = "",
        @Json(name = "logo") val logoUrl: String = "",
        @Json(name = "color") val color: WalletColor = WalletColor(),
        @Json(name = "icon") val icon: WalletIcon = WalletIcon(),
) : TextHolderBase()
