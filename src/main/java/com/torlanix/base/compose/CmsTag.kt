/*
 * Both composables draw a short centered text label on a rounded, filled background, reading their
 * colors from ComposeCmsColor.current so that a CMS palette is used when one exists and resource
 * colors otherwise. They differ only in the colors they pick: EmphasisTag uses the emphasis
 * background and text colors, and GeneralTag uses the faint background with muted text.
 */
package com.torlanix.base.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

@Composable
fun EmphasisTag(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit = TextUnit.Unspecified,
    horizontalPadding: Dp = 0.dp,
    verticalPadding: Dp = 0.dp,
) {
    // Reading current builds a fresh ComposeCmsColor on each composition and must happen inside a
    // composable.
    val cmsColor = ComposeCmsColor.current

    // Clip comes before background so the fill gets the rounded corners, and padding comes last so
    // it sits inside the colored area.
    Text(
        text = text,
        modifier = modifier
            .clip(RoundedCornerShape(3.dp))
            .background(cmsColor.getRedBackgroundColor())
            .padding(horizontal = horizontalPadding, vertical = verticalPadding),
        color = cmsColor.getWhiteTextColor(),
        fontSize = fontSize,
        textAlign = TextAlign.Center,
    )
}

@Composable
fun GeneralTag(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit = TextUnit.Unspecified,
    horizontalPadding: Dp = 0.dp,
    verticalPadding: Dp = 0.dp,
) {
    val cmsColor = ComposeCmsColor.current

    // The modifier chain matches EmphasisTag; only the background and text colors differ.
    Text(
        text = text,
        modifier = modifier
            .clip(RoundedCornerShape(3.dp))
            .background(cmsColor.getRedFaintColor())
            .padding(horizontal = horizontalPadding, vertical = verticalPadding),
        color = cmsColor.getRedMutedColor(),
        fontSize = fontSize,
        textAlign = TextAlign.Center,
    )
}
