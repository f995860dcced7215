package com.garravio.sdk.wallet

import androidx.core.graphics.toColorInt

/**
 * Every default builds a fresh ThemeColors and parses its hex string. An invalid string throws
 * when the default is used.
 */
internal data class WalletThemeColor(
    val primary: Int = ThemeColors().primaryColor.toColorInt(),
    val minor: Int = ThemeColors().minorColor.toColorInt(),
    val highlight: Int = ThemeColors().highlightColor.toColorInt(),
)
