/*
 * Draws a text button with 5dp rounded corners, and any null color parameter falls back to a theme
 * value. ComposeCmsColor supplies the default enabled background and text color, while Material's
 * MaterialTheme supplies the default disabled background. The enabled and onClick values are
 * passed straight to TextButton.
 */
package com.torlanix.base.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

@Composable
fun PrimaryBtn(
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit = dpToSp(16.dp),
    textColor: Color? = null,
    backgroundColor: Color? = null,
    disabledBackgroundColor: Color? = null,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    val cmsColor = ComposeCmsColor.current
    val buttonShape = RoundedCornerShape(5.dp)
    // A null backgroundColor falls back to the CMS secondary red.
    val buttonBackgroundColor = backgroundColor ?: cmsColor.getSecondaryRedColor()
    // Without an explicit disabled color, onSurface at 0.12 alpha is blended over surface with
    // compositeOver. This gives an opaque color instead of a translucent one.
    val disabledBackgroundColor = disabledBackgroundColor
        ?: MaterialTheme.colors.onSurface.copy(alpha = 0.12f)
            .compositeOver(MaterialTheme.colors.surface)
    TextButton(
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
        shape = buttonShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = buttonBackgroundColor,
            disabledBackgroundColor = disabledBackgroundColor,
        )
    ) {
        // The text color is set explicitly and defaults to CMS white, so it does not come from the
        // button's content color.
        Text(
            modifier = textModifier,
            text = text,
            color = textColor ?: cmsColor.getWhiteColor(),
            fontSize = fontSize,
        )
    }
}
