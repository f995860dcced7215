/*
 * Builds the Brush used to paint loading placeholders. When enabled, it is a light-grey gradient
 * whose end point slides back and forth along the diagonal. When disabled, it is a fully
 * transparent gradient.
 */
package com.torlanix.base.compose

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
fun shimmerBrush(
        enable: Boolean = true,
        durationMillis: Float = 1000f,
): Brush {
    return if (enable) {
        val shimmerColors = listOf(
                Color(0xFFF0F0F0),
                Color(0xFFDDDDDD),
                Color(0xFFF0F0F0),
        )

        val transition = rememberInfiniteTransition()
        // durationMillis is used as the travel distance of the end point, not as a time; the tween
        // is fixed at 800 ms. With the default 1000f, the end point moves from (0,0) to
        // (1000,1000) in 800 ms and then reverses.
        val translateAnimation = transition.animateFloat(
                initialValue = 0f,
                targetValue = durationMillis,
                animationSpec = infiniteRepeatable(
                        animation = tween(durationMillis = 800),
                        repeatMode = RepeatMode.Reverse,
                ),
        )

        // Reading translateAnimation.value during composition makes the caller recompose on each
        // animation frame.
        Brush.linearGradient(
                shimmerColors,
                start = Offset.Zero,
                end = Offset(x = translateAnimation.value, y = translateAnimation.value),
        )
    } else {
        val shimmerColors = listOf(
                Color.Transparent,
                Color.Transparent
        )
        // Start and end both sit at Offset.Zero and both colours are transparent, so this brush
        // paints nothing visible.
        Brush.linearGradient(
                colors = shimmerColors,
                start = Offset.Zero,
                end = Offset.Zero
        )
    }
}
