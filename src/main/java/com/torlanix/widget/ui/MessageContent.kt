/*
 * Renders a message string as centered black 14sp text inside a Glance box that spans the full
 * width.
 */
package com.torlanix.widget.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxWidth
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

/**
 * The caller's modifier gets fillMaxWidth appended. Box alignment centers the text block, while
 * TextAlign.Center centers each wrapped line within it.
 */
@Composable
internal fun MessageContent(
    modifier: GlanceModifier = GlanceModifier,
    message: String
) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = message,
            style = TextStyle(
                color = ColorProvider(Color.Black),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        )
    }
}
