/*
 * Draws a brand header: an optional round logo followed by a bold brand name. Their positions,
 * size and fade follow collapsingFactor, where 0 is expanded and 1 is fully collapsed. Both
 * children measure normally in custom layout blocks and then place themselves at offsets
 * interpolated between an expanded and a collapsed position. The logo's layout block writes its
 * width plus spacing into a shared state. The title's layout block reads that value to shift right
 * and narrow itself, so the title clears the logo while expanded.
 */
package com.torlanix.productbrand.category.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.google.android.material.math.MathUtils
import com.torlanix.base.utils.ui.getStatusBarHeight
import com.torlanix.module.base.R
import com.torlanix.ui.compose.colorCmsTertiary
import com.torlanix.ui.compose.customtext.VerticalColorSplitText
import kotlin.math.roundToInt

/**
 * The logo is drawn at this fixed size, and logoSpacing is added to its measured width to form the
 * gap before the title.
 */
private val logoSize = 52.dp
private val logoSpacing = 12.dp

/**
 * collapsingFactor is expected to run from 0 to 1. It is read inside layout and graphics-layer
 * blocks, so a change re-runs placement and scaling. Alpha and maxLines read it during
 * composition.
 */
@Composable
fun CollapsingBrandTitle(
    logoUrl: String?,
    brand: String,
    minToolbarHeight: Dp,
    collapseRange: Dp,
    collapsingFactor: State<Float>,
    isBrandIconDark: Boolean,
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val defaultInset = dimensionResource(R.dimen.toolbar_default_inset)
    val statusBarHeightPx = getStatusBarHeight(context)
    val centerPx = with(density) { (minToolbarHeight / 2).toPx() }
    // Example at density 1: minToolbarHeight 56, collapseRange 100 and a 24 px status bar give
    // centerPx 28, maxPx 180 and minPx 124.
    val maxPx = with(density) { (minToolbarHeight + collapseRange).toPx() } + statusBarHeightPx
    val minPx = statusBarHeightPx + with(density) { collapseRange.toPx() }
    val defaultInsetPx = with(density) { defaultInset.toPx() }
    // The logo's measure writes this value and the title's measure reads it. It stays 0 when no
    // logo is shown.
    val logoPlaceableWidth = remember { mutableStateOf(0f) }

    Box(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
            .statusBarsPadding()
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        // A null or empty URL skips the logo, so the title starts at x 0 with its width narrowed
        // only by the collapse inset.
        if (!logoUrl.isNullOrEmpty()) {
            val logoSpacingPx = with(density) { logoSpacing.toPx() }
            // Alpha drops from fully visible at 0 to invisible at 1, while measureLogo moves the
            // logo up from its expanded top to the Box's top.
            AsyncImage(
                model = logoUrl,
                contentDescription = "logo",
                modifier = Modifier
                    .size(logoSize)
                    .layout { measurable, constraints ->
                        measureLogo(
                            logoPlaceableWidth,
                            logoSpacingPx,
                            maxPx,
                            centerPx,
                            collapsingFactor,
                            measurable,
                            constraints
                        )
                    }
                    .clip(CircleShape)
                    .alpha(1f - collapsingFactor.value)
            )
        }

        // measureTitle sets the title's horizontal inset and vertical offset, and
        // applyCollapseScale shrinks it. It wraps to up to three lines until the factor is exactly
        // 1, and minPx is passed as the split line between its two colors.
        VerticalColorSplitText(
            modifier = Modifier
                .wrapContentSize()
                .layout { measurable, constraints ->
                    measureTitle(
                        defaultInsetPx,
                        logoPlaceableWidth,
                        collapsingFactor,
                        maxPx,
                        centerPx,
                        minPx,
                        statusBarHeightPx,
                        measurable,
                        constraints
                    )
                }
                .graphicsLayer {
                    applyCollapseScale(collapsingFactor)
                },
            text = brand,
            aboveColor = colorCmsTertiary,
            belowColor = if (isBrandIconDark) Color.White else Color.Black,
            splitLine = minPx,
            fontSize = with(density) { 20.dp.toSp() },
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (collapsingFactor.value == 1f) 1 else 3
        )
    }
}

/**
 * The available width is narrowed by an inset that moves from the logo's width plus spacing to 90%
 * of the default inset. Example: logo 52 plus spacing 12 gives 64, and a default inset of 16 gives
 * 14.4. At factor 0 the max width loses 64 px; at 1 it loses 14.4 px.
 */
private fun MeasureScope.measureTitle(
    defaultInsetPx: Float,
    logoPlaceableWidth: MutableState<Float>,
    collapsingFactor: State<Float>,
    maxPx: Float,
    centerPx: Float,
    minPx: Float,
    statusBarHeightPx: Int,
    measurable: Measurable,
    constraints: Constraints,
): MeasureResult {
    val titleEndPadding = defaultInsetPx * .9f
    val horizontalInsetLerp = MathUtils.lerp(
        logoPlaceableWidth.value,
        titleEndPadding,
        collapsingFactor.value
    )
    val placeable = measurable.measure(
        constraints.copy(
            maxWidth = (constraints.maxWidth - horizontalInsetLerp).roundToInt()
        )
    )
    // layout reports only the title's own size, so the offsets applied in placeTitle do not
    // enlarge the Box.
    return layout(placeable.width, placeable.height) {
        placeTitle(
            maxPx,
            centerPx,
            placeable,
            minPx,
            statusBarHeightPx,
            logoPlaceableWidth,
            titleEndPadding,
            collapsingFactor
        )
    }
}

/**
 * At full collapse the x offset is half of titleEndPadding. Because measureTitle removed the full
 * titleEndPadding from the width, the title gets equal margins, 7.2 px on each side in the
 * example.
 */
private fun Placeable.PlacementScope.placeTitle(
    maxPx: Float,
    centerPx: Float,
    placeable: Placeable,
    minPx: Float,
    statusBarHeightPx: Int,
    logoPlaceableWidth: State<Float>,
    titleEndPadding: Float,
    collapsingFactor: State<Float>,
) {
    // The expanded top centers the title centerPx above maxPx. Integer division of the height
    // drops half a pixel for odd heights. Example: 180 − 28 − 12 = 140 for a 24 px title.
    val logoTopMax =
        maxPx - centerPx - placeable.height / 2
    // The lerp below halves this value. With minPx 124, status bar 24 and height 24 it is 124, so
    // at factor 1 the title's top ends at 62.
    val logoTopMin =
        minPx - placeable.height + statusBarHeightPx
    placeable.placeRelative(
        MathUtils.lerp(
            logoPlaceableWidth.value,
            titleEndPadding / 2,
            collapsingFactor.value
        )
            .roundToInt(),
        MathUtils.lerp(logoTopMax, logoTopMin / 2, collapsingFactor.value)
            .roundToInt()
    )
}

/**
 * Scales the title from full size at 0 to 90% at 1, for example 0.95 at 0.5. As a layer transform
 * this leaves the measured size unchanged.
 */
private fun GraphicsLayerScope.applyCollapseScale(collapsingFactor: State<Float>) {
    val lerp = MathUtils.lerp(1f, .9f, collapsingFactor.value)
    scaleX = lerp
    scaleY = lerp
}

/**
 * Measures the logo with the incoming constraints and publishes its width plus spacing for
 * measureTitle. It then lerps the logo from its expanded top down to 0.
 */
private fun MeasureScope.measureLogo(
    logoPlaceableWidth: MutableState<Float>,
    logoSpacingPx: Float,
    maxPx: Float,
    centerPx: Float,
    collapsingFactor: State<Float>,
    measurable: Measurable,
    constraints: Constraints,
): MeasureResult {
    val placeable = measurable.measure(constraints)
    logoPlaceableWidth.value =
        placeable.width + logoSpacingPx // save width

    // Example: maxPx 180, centerPx 28 and a 52 px logo give 126, so factor 0.5 yields 63 and
    // factor 1 yields 0.
    val logoTopMax =
        maxPx - centerPx - placeable.height / 2
    val logoTopMin = 0f
    val y = MathUtils.lerp(logoTopMax, logoTopMin, collapsingFactor.value)
    return layout(placeable.width, placeable.height) {
        placeLogo(
            placeable,
            y
        )
    }
}

/**
 * The logo stays at the left edge; only y changes with the collapse.
 */
private fun Placeable.PlacementScope.placeLogo(placeable: Placeable, y: Float) {
    placeable.placeRelative(
        0,
        y.roundToInt()
    )
}
