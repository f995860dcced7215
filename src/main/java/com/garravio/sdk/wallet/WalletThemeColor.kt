package com.garravio.sdk.wallet

import androidx.core.graphics.toColorInt

/**
 * Every default builds a fresh WalletColor and parses its hex string. An invalid string throws
 * when the default is used.
 */
internal data class WalletThemeColor(
    val primary: Int = WalletColor().primaryColor.toColorInt(),
    val minor: Int = WalletColor().minorColor.toColorInt(),
    val highlight: Int = WalletColor().highlightColor.toColorInt(),
)
