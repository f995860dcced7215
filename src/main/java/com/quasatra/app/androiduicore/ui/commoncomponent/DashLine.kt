/*
 * Draws a full-width red dashed line along the top of its Canvas with round 5-pixel strokes.
 */
package com.quasatra.app.androiduicore.ui.commoncomponent

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap

@Composable
fun DashLine() {
    // Pattern is 20 px drawn then a 10 px gap, with phase 0, so the first dash starts at the left
    // end.
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(20f, 10f), 0f)
    Canvas(modifier = Modifier
        .fillMaxWidth()) {
        // Each end is inset 2 px, and a round cap reaches 2.5 px past it.
        drawLine(
            color = Color.Red,
            start = Offset(2f, 0f),
            end = Offset(this.size.width - 2, 0f),
            strokeWidth = 5f,
            cap = StrokeCap.Round,
            pathEffect = pathEffect
        )
    }
}
