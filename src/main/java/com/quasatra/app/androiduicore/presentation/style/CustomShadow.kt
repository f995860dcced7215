package com.quasatra.app.androiduicore.presentation.style

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.scale
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

/**
 * Runs [block] with the inside of the given [path] clipped away, so that only drawing
 * outside of the path is kept.
 *
 * @param path The [Path] whose inside is excluded from the drawn content
 * @param block Lambda used to draw within the clipped region
 */
fun DrawScope.clipShadowByPath(path: Path, block: DrawScope.() -> Unit) =
    with(this.drawContext) {
        val clipOp = ClipOp.Difference
        // The clip and its size are restored in finally, so a throwing block still leaves the
        // canvas and the draw size as they were.
        val previousSize = size
        canvas.save()
        try {
            // Difference keeps only pixels outside the path, so a translucent element does not
            // show its own shadow through it.
            transform.clipPath(path, clipOp)
            block()
        } finally {
            canvas.restore()
            size = previousSize
        }
    }

/**
 *
 * Applies a Custom shadow to this element
 *
 * @param radius Radius of shadow
 * @param color Shadow color
 * @param shape Shape of shadow
 * @param spread Expands the shadow box according to the value
 * @param offset Shadow element offset
 * @param isAlphaContentClip Indicates whether to clip based on content outline
 */
fun Modifier.customShadow(
    radius: Dp = 0.dp,
    color: Color = Color.Unspecified,
    shape: Shape = RectangleShape,
    spread: Dp = 0.dp,
    offset: DpOffset = DpOffset.Zero,
    isAlphaContentClip: Boolean = true
) = this.drawWithCache {
    val shadowSize = radius.toPx()
    val hasShadow = shadowSize > 0f
    val paint = Paint().apply {
        // With a shadow layer the shape is filled transparent so only the blurred shadow shows;
        // without a radius the shape is drawn solid in the shadow color instead.
        this.color = if (hasShadow) Color.Transparent else color
    }
    paint.asFrameworkPaint().also {
        it.isDither = true
        it.isAntiAlias = true
        if (hasShadow) {
            it.setShadowLayer(
                shadowSize,
                offset.x.toPx(),
                offset.y.toPx(),
                color.toArgb()
            )
        }
    }
    val outline = shape.createOutline(size, layoutDirection, this)
    val path = Path()
    path.addOutline(outline)

    val shadowStyle: DrawScope.() -> Unit = {
        drawIntoCanvas { canvas ->
            try {
                canvas.save()
                // The shadow layer already carries the offset, so translating here too would
                // double it; only the solid fallback is moved by hand.
                if (hasShadow.not()) {
                    canvas.translate(
                        offset.x.toPx(),
                        offset.y.toPx()
                    )
                }
                // Scaling about the centre grows each side by spread, e.g. spread 10px on a 100px
                // width gives 1.2, so 120px wide.
                if (spread != 0.dp) {
                    canvas.scale(
                        spreadScale(spread.toPx(), size.width),
                        spreadScale(spread.toPx(), size.height),
                        center.x,
                        center.y
                    )
                }
                canvas.drawOutline(outline, paint)
            } finally {
                canvas.restore()
            }
        }
    }
    // onDrawBehind keeps the shadow under the element's own content.
    onDrawBehind {
        if (isAlphaContentClip) {
            clipShadowByPath(path, shadowStyle)
        } else {
            shadowStyle()
        }
    }
}.clip(shape)

// Scale factor that grows a box of the given size by [spread] on each side
fun spreadScale(spread: Float, size: Float) =
    spread / size * 2f + 1f
