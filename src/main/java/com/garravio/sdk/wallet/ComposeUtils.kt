/*
 * Compose helpers for the wallet UI: dp-to-sp conversion, an animated tab indicator, a blinking
 * text cursor, a click handler with no press feedback, and a card-brand icon lookup. The modifier
 * builders use composed, so each remembered value belongs to the one element it is applied to.
 */
package com.garravio.sdk.wallet

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * Cursor alpha is 1 from 0 to 499 ms and 0 from 500 to 999 ms, repeated forever, so the cursor
 * shows for half of each second.
 */
private val blinkSpec: AnimationSpec<Float> = infiniteRepeatable<Float>(
    keyframes {
        durationMillis = 1000
        1f at 0
        1f at 499
        0f at 500
        0f at 999
    }
)

/**
 * Divides by the font scale: at scale 2, 16.dp gives 8.sp, so the text keeps its dp size whatever
 * the user's font setting.
 */
@Composable
fun Dp.dpToSp(): TextUnit {
    val density = LocalDensity.current
    return with(density) {
        this@dpToSp.toSp()
    }
}
fun Modifier.textTabIndicatorOffset(
    currentTabPosition: TabPosition,
    width: Dp
): Modifier = composed {
    val indicatorWidth by animateDpAsState(
        targetValue = width,
        animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing)
    )
    // Centres the bar under the tab: a tab from 100dp to 200dp with width 40dp gives (100 + 200 -
    // 40) / 2 = 130dp.
    val indicatorOffset by animateDpAsState(
        targetValue = (currentTabPosition.left + currentTabPosition.right - width) / 2,
        animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing)
    )
    // Bottom-start alignment makes the offset count from the row's left edge.
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = indicatorOffset)
        .width(indicatorWidth)
}

fun Modifier.cursor(
    value: AnnotatedString,
    color: Color,
    isVisible: Boolean = true,
    width: Dp = 2.dp
) = composed {
    val animatable = remember { Animatable(1f) }
    val brush = SolidColor(color)
    if (isVisible) {
        // force blink animation
        LaunchedEffect(value) {
            // Each text change snaps to fully visible so the cursor shows at once while typing;
            // leaving the visible branch cancels the blinking.
            animatable.snapTo(1f)
            animatable.animateTo(0f, blinkSpec)
        }
        this.drawWithContent {
            // draw text
            drawContent()
            // make sure that the value of animation in range [0, 1]
            // in case of any weird behaviour
            val alpha = animatable.value.coerceIn(0f, 1f)
            // draw cursor line only when needed
            if (alpha != 0f) {
                // Drawn at the right edge over the full height, so it trails the text only if the
                // element ends where the text does.
                drawLine(
                    brush = brush,
                    start = Offset(size.width, 0f),
                    end = Offset(size.width, size.height),
                    strokeWidth = width.toPx(),
                    alpha = alpha
                )
            }
        }
    } else Modifier
}

fun Modifier.noIndicationClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier = composed {
    // With no indication, presses show no ripple or highlight.
    val interactionSource = remember { MutableInteractionSource() }
    return@composed clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClick = onClick
    )
}

@Composable
fun creditCardPainter(brand: CardBrand?): Painter {
    return painterResource(
        id = when (brand) {
            CardBrand.JCB -> R.drawable.icon_jcb
            CardBrand.Visa -> R.drawable.icon_visa
            CardBrand.MasterCard -> R.drawable.icon_master
            CardBrand.UnionPay -> R.drawable.icon_unionpay
            else -> R.drawable.creditcard_input
        }
    )
}
