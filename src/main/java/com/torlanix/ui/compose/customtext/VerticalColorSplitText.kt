/*
 * Paints one string in two colours split at a horizontal line by stacking two identical Text
 * composables in a Box and clipping each one as it draws. After layout, the Box writes its own y
 * offset within its parent into a shared Float state. The draw lambdas read that state at draw
 * time and turn splitLine, given in the parent's coordinates, into a cut position local to the
 * text. The upper copy keeps only what lies above the cut and the lower copy only what lies below.
 */
package com.torlanix.ui.compose.customtext

import androidx.compose.foundation.layout.Box
import androidx.compose.material.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

@Composable
fun VerticalColorSplitText(
    modifier: Modifier, text: String,
    aboveColor: Color, belowColor: Color, splitLine: Float,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onLayout: (TextLayoutResult) -> Unit = {},
    textStyle: TextStyle = LocalTextStyle.current
) {
    // The draw lambdas read this state while drawing, so when the position changes, the draw phase
    // re-runs without recomposition.
    val yView = remember { mutableStateOf(0f) }
    Box(
        modifier = modifier.onGloballyPositioned {
            yView.storeYPosition(it)
        }
    ) {
        // Both copies get the same style arguments and sit at the Box's top-left, so their glyphs
        // overlap exactly and the Box offset is also the text's offset. onLayout is passed to both
        // copies, so it fires for each of them. remember is keyed only on splitLine because
        // position changes reach the lambda through the state.
        Text(
            text = text,
            modifier = Modifier.drawWithContent(remember(splitLine) { yView.clipAboveLine(splitLine) }),
            color = aboveColor,
            fontSize = fontSize,
            fontStyle = fontStyle,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textDecoration = textDecoration,
            textAlign = textAlign,
            lineHeight = lineHeight,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            onTextLayout = onLayout,
            style = textStyle,
        )

        // The lower copy's clip starts at the same local y where the upper copy's clip ends.
        Text(
            text = text,
            modifier = Modifier.drawWithContent(remember(splitLine) { yView.clipBelowLine(splitLine) }),
            color = belowColor,
            fontSize = fontSize,
            fontStyle = fontStyle,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textDecoration = textDecoration,
            textAlign = textAlign,
            lineHeight = lineHeight,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            onTextLayout = onLayout,
            style = textStyle,
        )
    }
}

/**
 * positionInParent measures from the Box's parent, so splitLine must use that parent's pixel
 * coordinates.
 */
private fun MutableState<Float>.storeYPosition(layoutCoordinates: LayoutCoordinates) {
    value = layoutCoordinates.positionInParent().y
}

// Draws only the part of the content that lies above the split line.
private fun MutableState<Float>.clipAboveLine(yCoord: Float): (ContentDrawScope.() -> Unit) = {
    if (value < yCoord) {
        // A Box at y=100 with splitLine 130 gives clipBottom 30, keeping the top 30 px. If the
        // line is below the text's bottom, the whole text shows.
        val clipBottom = yCoord - value
        with(drawContext) {
            val contentSize = size
            canvas.save()
            // finally restores the canvas even if drawContent throws, so the clip cannot leak into
            // later drawing.
            try {
                transform.clipRect(0f, 0f, size.width, clipBottom, ClipOp.Intersect)
                drawContent()
            } finally {
                canvas.restore()
                // Sets the draw context size back to the value read before clipping.
                size = contentSize
            }
        }
    }
}

// Draws only the part of the content that lies below the split line.
private fun MutableState<Float>.clipBelowLine(yCoord: Float): (ContentDrawScope.() -> Unit) = {
    val clipTop = (yCoord - value).coerceAtLeast(0f)
    if (value + size.height > yCoord) {
        with(drawContext) {
            val contentSize = size
            canvas.save()
            try {
                // A Box at 100 with height 50 and splitLine 130 gives clipTop 30, keeping rows 30
                // to 50. A Box starting below the line gets clipTop 0 and draws in full.
                transform.clipRect(
                    top = clipTop,
                    right = size.width,
                    bottom = size.height,
                    left = 0f,
                    clipOp = ClipOp.Intersect
                )
                drawContent()
            } finally {
                canvas.restore()
                size = contentSize
            }
        }
    }
}
