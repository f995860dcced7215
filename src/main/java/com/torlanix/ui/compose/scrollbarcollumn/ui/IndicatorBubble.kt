/*
 * Draws a fixed-size grey circle holding a short white text hint, shifted vertically so that its
 * centre sits at a pixel offset supplied by the caller. Both the hint and the offset are passed as
 * lambdas and are read while this function composes.
 */
package com.torlanix.ui.compose.scrollbarcollumn.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.torlanix.ui.compose.colorGrey

@Composable
fun IndicatorBubble(
    modifier: Modifier = Modifier,
    hint: () -> String,
    bubbleSize: Dp = 36.dp,
    offsetY: () -> Float,
) {
    // offsetY is in pixels, so it is converted to dp, and half the bubble size is subtracted to
    // centre the bubble on it. For example, 100px at density 2 gives 50dp, minus 18dp for the
    // default size, so the top edge moves 32dp down.
    val yOffset = with(LocalDensity.current) { offsetY().toDp() - bubbleSize / 2 }
    // Font size is given in dp, so it does not follow the user's font scale
    val fontSize = with(LocalDensity.current) { 16.dp.toSp() }
    Surface(
        modifier = modifier
            .size(bubbleSize)
            .offset(y = yOffset),
        shape = CircleShape,
        color = colorGrey,
    ) {
        // The Box fills the circular Surface and centres the text in both directions.
        Box(contentAlignment = Alignment.Center) {
            Text(text = hint(), color = Color.White, fontSize = fontSize)
        }
    }
}
