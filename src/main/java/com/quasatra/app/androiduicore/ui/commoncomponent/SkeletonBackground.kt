/*
 * Provides a skeleton-placeholder background modifier whose black tint pulses endlessly between
 * two faint alpha levels, drawn in the given shape.
 */
package com.quasatra.app.androiduicore.ui.commoncomponent

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/**
 * composed gives each modified element its own remembered transition, so separate placeholders
 * animate independently.
 */
fun Modifier.skeletonBackground(shape: Shape = RectangleShape) = composed {
    val transition = rememberInfiniteTransition(label = "")
    // Alpha goes from 0.04 to 0.08 in 750 ms and then reverses, so one full pulse takes 1.5 s.
    val animatedColor by transition.animateColor(
        initialValue = Color.Black.copy(alpha = 0.04f),
        targetValue = Color.Black.copy(alpha = 0.08f),
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 750, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = ""
    )
    // Shape defaults to RectangleShape; pass a rounded shape to match the content the placeholder
    // stands in for.
    this.background(color = animatedColor, shape = shape)
}
