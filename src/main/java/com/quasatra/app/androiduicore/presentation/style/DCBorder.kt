package com.quasatra.app.androiduicore.presentation.style

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.nativeCanvas

import com.quasatra.app.morpheus.model.valueobject.Border
import com.quasatra.app.morpheus.model.valueobject.Radius

/**
 * Apply a border to the element with border radius support.
 *
 * The border is drawn behind the content: the rounded outline of the element is filled with
 * the border color, then the inner rounded rectangle (the element bounds minus the border
 * widths) is cleared.
 *
 * @param border Border styling configuration
 * @param radius The border radius values for corners
 */

fun Modifier.dcBorder(border: Border?, radius: Radius?): Modifier {
    // Return early if no border properties are provided
    if (border == null) {
        return this
    }
    // Default to 0 if no border radius is applied
    val topLeftRadius = radius?.topLeft?.dpToPx() ?: 0f
    val topRightRadius = radius?.topRight?.dpToPx() ?: 0f
    val bottomRightRadius = radius?.bottomRight?.dpToPx() ?: 0f
    val bottomLeftRadius = radius?.bottomLeft?.dpToPx() ?: 0f

    val color = border.color
    var topBorderWidth = 0f
    var bottomBorderWidth = 0f
    var leftBorderWidth = 0f
    var rightBorderWidth = 0f

    // horizontal sets both left and right widths and vertical sets top and bottom; the per-side
    // values read after these override them.
    border.horizontal?.toDouble()?.takeIf { it > 0 }?.let {
        leftBorderWidth = dpToPx(it).toFloat()
        rightBorderWidth = dpToPx(it).toFloat()
    }
    border.vertical?.toDouble()?.takeIf { it > 0 }?.let {
        topBorderWidth = dpToPx(it).toFloat()
        bottomBorderWidth = dpToPx(it).toFloat()
    }

    // Apply specific border styles (left, right, top, bottom) if defined
    border.top?.toDouble()?.takeIf { it > 0 }?.let {
        topBorderWidth = dpToPx(it).toFloat()
    }

    border.left?.toDouble()?.takeIf { it > 0 }?.let {
        leftBorderWidth = dpToPx(it).toFloat()
    }

    border.bottom?.toDouble()?.takeIf { it > 0 }?.let {
        bottomBorderWidth = dpToPx(it).toFloat()
    }

    border.right?.toDouble()?.takeIf { it > 0 }?.let {
        rightBorderWidth = dpToPx(it).toFloat()
    }

    return this.drawBehind {
        val nativeCanvas = drawContext.canvas.nativeCanvas

        // Create new layer for proper alpha blending
        val checkPoint = nativeCanvas.saveLayer(null, null)

        // Create outer rectangle path (element bounds with radius)
        val outerPath = Path().apply {
            addRoundRect(
                RoundRect(
                    rect = Rect(offset = Offset.Zero, size = size),
                    topLeft = CornerRadius(topLeftRadius),
                    topRight = CornerRadius(topRightRadius),
                    bottomRight = CornerRadius(bottomRightRadius),
                    bottomLeft = CornerRadius(bottomLeftRadius)
                )
            )
        }

        // getColor only applies opacity when both value and opacity are set, and it returns
        // Transparent for anything it cannot parse.
        val boxColor = DCStyleUtils.getColor(color?.value, color?.opacity)

        drawPath(path = outerPath, color = boxColor)

        // Calculate inner rectangle dimensions (element bounds minus border widths)

        val widthOffSet = leftBorderWidth + rightBorderWidth
        // A summed width under one pixel becomes -1, so the hole ends up one pixel wider than the
        // element and no hairline border is left where no width was set.
        val finalWidthOffSet = if (widthOffSet < 1) -1f else widthOffSet
        val heightOffSet = topBorderWidth + bottomBorderWidth
        val finalHeightOffSet = if (heightOffSet < 1) -1f else heightOffSet

        // Create inner rectangle path (hole in the border)
        val innerPath = Path().apply {
            // The inner rectangle reuses the outer corner radii without subtracting the border
            // widths, so the border is not of even thickness around the curved corners.
            addRoundRect(
                RoundRect(
                    rect = Rect(
                        offset = Offset(leftBorderWidth, topBorderWidth),
                        size = Size(
                            width = size.width - finalWidthOffSet,
                            height = size.height - finalHeightOffSet
                        )
                    ),
                    topLeft = CornerRadius(topLeftRadius),
                    topRight = CornerRadius(topRightRadius),
                    bottomRight = CornerRadius(bottomRightRadius),
                    bottomLeft = CornerRadius(bottomLeftRadius)
                )
            )
        }

        // Clear the center of the rectangle to create the border effect
        drawPath(
            path = innerPath,
            color = Color.Transparent,
            blendMode = BlendMode.Clear
        )

        // Restoring to the saved count also pops any saves made after saveLayer.
        nativeCanvas.restoreToCount(checkPoint)
    }
}


private fun Double.dpToPx(): Float {
    return dpToPx(this).toFloat()
}
