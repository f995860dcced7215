package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.ui.text.font.FontFamily

/**
 * The host app's icon font and the names of its glyphs, handed to the engine for elements that
 * show an icon by name.
 */
class IconFontFamily private constructor(
    val fontFamily: FontFamily?,
    val iconNames: Map<String, String>,
) {
    companion object {
        fun create(fontFamily: FontFamily?, iconNames: Map<String, String>): IconFontFamily =
            IconFontFamily(fontFamily, iconNames)
    }
}

/** The host's icon font, for icon elements; none outside the engine's entry. */
val LocalIconFontFamily = androidx.compose.runtime.staticCompositionLocalOf<IconFontFamily?> { null }
