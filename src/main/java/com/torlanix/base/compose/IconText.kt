/*
 * Renders a string as a glyph in the icon font by passing it to a Material 3 Text. The color
 * defaults to the current Material text style color, and the font size stays unspecified unless a
 * size is given.
 */
package com.torlanix.base.compose

import androidx.compose.material.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.TextUnit

@Composable
fun IconText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = LocalTextStyle.current.color,
    fontSize: TextUnit = TextUnit.Unspecified,
) {
    val isInspectionMode = LocalInspectionMode.current
    // In inspection mode the font family is null, so Text uses its default font. Otherwise the
    // family comes from iconFontFamily().
    val fontFamily = if (isInspectionMode) null else iconFontFamily()
    Text(
        modifier = modifier,
        text = text,
        color = color,
        fontSize = fontSize,
        fontFamily = fontFamily,
    )
}
