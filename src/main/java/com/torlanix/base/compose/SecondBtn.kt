/*
 * Draws an outlined secondary button: a Material TextButton with a 5dp rounded shape and a 1dp
 * border, whose label is a Material3 Text. The two overloads differ only in taking a String or an
 * AnnotatedString label. Any colour argument left null falls back to a colour read from the
 * ComposeCmsColor composition local. The default click handler is a private no-op, so a button
 * built without onClick still draws but does nothing when pressed.
 */
package com.torlanix.base.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

@Composable
fun SecondBtn(
        modifier: Modifier = Modifier,
        textModifier: Modifier = Modifier,
        text: String,
        fontSize: TextUnit = dpToSp(16.dp),
        color: Color? = null,
        borderColor: Color? = null,
        contentColor: Color? = null,
        onClick: () -> Unit = ::doNothing,
) {
    // Reading current resolves against the nearest provider above this call, so the fallback
    // colours follow whatever ComposeCmsColor is provided higher in the tree.
    val colorCMS = ComposeCmsColor.current
    val btnShape = RoundedCornerShape(5.dp)
    // A null borderColor gives a border in the red-alternate colour.
    val btnBorder = BorderStroke(1.dp, borderColor ?: colorCMS.getRedAlternateColor())
    // contentColor sets the button's background and falls back to the on-white colour, while the
    // label's colour comes from color and falls back to the red-tint colour.
    TextButton(
            modifier = modifier,
            shape = btnShape,
            onClick = onClick,
            colors = ButtonDefaults.buttonColors(
                    backgroundColor = contentColor ?: colorCMS.getOnWhiteColor()
            ),
            border = btnBorder,
            content = {
                Text(text = text,
                        modifier = textModifier,
                        fontSize = fontSize,
                        color = color ?: colorCMS.getRedTintColor()
                )
            }
    )
}

/**
 * Keep these defaults in step with the String overload. Colours set by spans inside the
 * AnnotatedString take precedence over the color argument for their ranges.
 */
@Composable
fun SecondBtn(
        modifier: Modifier = Modifier,
        textModifier: Modifier = Modifier,
        text: AnnotatedString,
        fontSize: TextUnit = dpToSp(16.dp),
        color: Color? = null,
        borderColor: Color? = null,
        contentColor: Color? = null,
        onClick: () -> Unit = ::doNothing,
) {
    val colorCMS = ComposeCmsColor.current
    val btnShape = RoundedCornerShape(5.dp)
    val btnBorder = BorderStroke(1.dp, borderColor ?: colorCMS.getRedAlternateColor())
    TextButton(
            modifier = modifier,
            shape = btnShape,
            onClick = onClick,
            colors = ButtonDefaults.buttonColors(
                    backgroundColor = contentColor ?: colorCMS.getOnWhiteColor()
            ),
            border = btnBorder,
            content = {
                Text(text = text,
                        modifier = textModifier,
                        fontSize = fontSize,
                        color = color ?: colorCMS.getRedTintColor()
                )
            }
    )
}

/**
 * Default onClick for both overloads.
 */
private fun doNothing() {
}
