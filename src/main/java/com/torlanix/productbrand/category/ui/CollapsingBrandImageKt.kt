/*
 * Draws a brand header whose height and image opacity follow a collapse factor. At 0 the header is
 * expanded, and at 1 it is collapsed. The height is interpolated between the start and end values.
 * When an image URL is present, a cropped image and a gradient scrim both fade out as the factor
 * rises. With no URL, only a plain white box is drawn.
 */
package com.torlanix.productbrand.category.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.lerp

import coil3.compose.AsyncImage

import com.torlanix.ui.compose.colorCmsPrimary
import com.torlanix.ui.compose.colorScrim

/**
 * This is linear and unclamped: 200dp to 56dp at factor 0.5 gives 128dp, and factors outside 0..1
 * extrapolate beyond the ends.
 */
fun calculateHeight(start: Dp, end: Dp, heightFactor: State<Float>): Dp {
    return lerp(start, end, heightFactor.value)
}

@Composable
fun collapsingBrandImage(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    startHeight: Dp,
    endHeight: Dp,
    collapsingFactor: State<Float>,
) {
    // Keying on the factor value recomputes the height on each collapse step.
    val height = remember(collapsingFactor.value) {
        derivedStateOf { calculateHeight(startHeight, endHeight, collapsingFactor) }
    }

    Box(
        modifier = modifier
            .height(height.value)
            .fillMaxWidth()
            .background(
                color = if (imageUrl.isNullOrEmpty()) Color.White else colorCmsPrimary,
            ),
        contentAlignment = Alignment.BottomCenter,
    ) {
        if (!imageUrl.isNullOrEmpty()) {
            AsyncImage(
                model = imageUrl,
                contentDescription = "brandImage",
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(1 - collapsingFactor.value),
                contentScale = ContentScale.Crop,
            )

            // Drawn after the image so it sits on top, darkening the bottom edge and fading along
            // with the image.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(1 - collapsingFactor.value)
                    .background(brush = Brush.verticalGradient(listOf(Color.Transparent, colorScrim))),
            )
        }
    }
}
