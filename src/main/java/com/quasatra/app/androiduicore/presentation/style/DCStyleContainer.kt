/*
 * Turns a Morpheus Style into Compose layout. DCStyleContainer takes an image-background path when
 * the style has a non-empty background image, and a plain path otherwise. Both paths turn margin,
 * spacing, border widths, radius, shadow and sizing into modifier chains, and they wrap the
 * element in a MeshItem when the style has a mesh. LayoutContent then publishes this element's
 * type, justify and items through LocalDCStyleLayoutContext. A child DCStyleLayout reads those
 * parent values to pick its Box content alignment in rememberContentAlignment.
 */
package com.quasatra.app.androiduicore.presentation.style

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.compose.rememberConstraintsSizeResolver
import coil3.request.ImageRequest
import com.quasatra.app.androiduicore.presentation.context.DCStyleContextProvider
import com.quasatra.app.androiduicore.presentation.context.DCStyleLayoutMeta
import com.quasatra.app.androiduicore.presentation.context.LocalDCStyleLayoutContext
import com.quasatra.app.androiduicore.ui.element.xleaf.mesh.MeshItem
import com.quasatra.app.androiduicore.ui.element.xleaf.mesh.MeshItemConfig
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.valueobject.Alignment as MorpheusAlignment
import com.quasatra.app.morpheus.model.valueobject.Arrangement
import com.quasatra.app.morpheus.model.valueobject.AutoSizeUnit
import com.quasatra.app.morpheus.model.valueobject.Border
import com.quasatra.app.morpheus.model.valueobject.PercentSizeUnit
import com.quasatra.app.morpheus.model.valueobject.PixelSizeUnit
import com.quasatra.app.morpheus.model.valueobject.Radius
import com.quasatra.app.morpheus.model.valueobject.Shadow
import com.quasatra.app.morpheus.model.valueobject.Sizing
import com.quasatra.app.morpheus.model.valueobject.Spacing
import com.quasatra.app.morpheus.model.valueobject.Style
import com.quasatra.app.morpheus.model.valueobject.UnknownSizeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun DCStyleContainer(
    elementType: String? = null,
    style: Style?,
    content: @Composable () -> Unit = {}
) {
    // A missing style, background or image all resolve to an empty string here, so each of those
    // cases takes the DCStyleLayout branch.
    val backgroundUrl = style?.background?.image ?: ""
    if (backgroundUrl.isNotEmpty()) {
        val border = style?.border
        val radius = style?.radius
        val shadow = style?.boxShadow
        // In the image branch, the outer modifier passes null as the colour, so a background
        // colour from the style is never painted on this path; only the image fills the element.
        DCStyleImageLayout(
            image = backgroundUrl,
            style = style,
            modifier = Modifier.dcBackgroundColorAndBorderAndRadiusAndShadow(
                null,
                border,
                radius,
                shadow
            )
        ) {
            // Content is inset by the per-side border widths from getPadding. For example, border
            // left 2 with horizontal 1 gives 2 dp on the left and 1 dp on the right.
            Box(
                modifier = Modifier.borderPadding(border),
                contentAlignment = Alignment.TopStart
            ) {
                LayoutContent(elementType, style) {
                    content()
                }
            }
        }
    } else {
        DCStyleLayout(elementType, style) {
            content()
        }
    }
}

@Composable
private fun DCStyleImageLayout(
    image: String,
    style: Style?,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {}
) {
    val context = LocalContext.current
    val imageSizeResolver = rememberConstraintsSizeResolver()
    // The request is built again on every recomposition, and its size comes from the remembered
    // constraints size resolver rather than a fixed size.
    val imageModel = ImageRequest.Builder(context)
        .data(image)
        .size(imageSizeResolver)
        .build()
    if (style?.mesh != null) {
        val meshStyle = style.mesh
        // Each missing mesh bound becomes 0 in the order colStart, colEnd, rowStart, rowEnd. For
        // example, colStart 1 with nothing else set gives MeshItemConfig(1, 0, 0, 0).
        val config = if (meshStyle != null) {
            MeshItemConfig(
                meshStyle.colStart ?: 0,
                meshStyle.colEnd ?: 0,
                meshStyle.rowStart ?: 0,
                meshStyle.rowEnd ?: 0,
            )
        } else {
            null
        }
        // MeshItem gets a bare Modifier, so all styling stays inside ImageBackgroundLayoutContent.
        MeshItem(
            modifier = Modifier,
            config = config
        ) {
            ImageBackgroundLayoutContent(
                style = style,
                request = imageModel,
                content = content,
            )
        }
    } else {
        ImageBackgroundLayoutContent(
            style = style,
            request = imageModel,
            content = content,
        )
    }
}

@Composable
private fun DCStyleLayout(
    elementType: String?,
    style: Style?,
    content: @Composable () -> Unit = {}
) {
    val border = style?.border
    // These values were put there by the enclosing element's LayoutContent, not by this style.
    // They decide only how this Box aligns its content.
    val layoutContext = LocalDCStyleLayoutContext.current
    val items = layoutContext.items
    val justify = layoutContext.justify
    val verticalArrangement = layoutContext.flowVerticalArrangement
    val horizontalAlignment = layoutContext.flowHorizontalArrangement
    val parentType = layoutContext.fromElementType
    if (style?.mesh != null) {
        val mesh = style.mesh
        val config = if (mesh != null) {
            MeshItemConfig(
                mesh.colStart ?: 0,
                mesh.colEnd ?: 0,
                mesh.rowStart ?: 0,
                mesh.rowEnd ?: 0,
            )
        } else {
            null
        }
        // Under a mesh, the styled MeshItem replaces the Box, so no content alignment is computed
        // on this path.
        MeshItem(
            modifier = Modifier.dcAllStyle(style),
            config = config
        ) {
            LayoutContent(elementType, style, content)
        }
    } else {
        // The parent's element type picks which mapping applies. The flow values feed only the
        // Flow mapping, and justify and items feed only Column and Row.
        val contentAlignment = rememberContentAlignment(
            elementType = parentType,
            justify = justify,
            items = items,
            arrangement = horizontalAlignment,
            alignment = verticalArrangement,
        )
        Box(
            modifier = Modifier.dcAllStyle(style),
            contentAlignment = contentAlignment,
        ) {
            LayoutContent(elementType, style, content)
        }
    }
}

/**
 * Layers the image beneath the content in one Box. Shadow, radius and border go on the outer Box.
 * The image matches the parent size minus the border widths, so it never sizes the Box itself.
 * Margin, spacing and sizing apply only to the inner content Box, so the content's size also
 * decides how large the image area becomes.
 */
@Composable
private fun ImageBackgroundLayoutContent(
    style: Style?,
    request: ImageRequest,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val border = style?.border
    val radius = style?.radius
    val shadow = style?.boxShadow
    Box(
        modifier = modifier.dcBackgroundColorAndBorderAndRadiusAndShadow(
            null,
            border,
            radius,
            shadow
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        // image
        AsyncImage(
            request,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .matchParentSize()
                .borderPadding(border)
        )

        // content
        val spacing = style?.spacing
        val margin = style?.margin
        val sizing = style?.sizing
        // Margin comes first, so it lies outside the spacing, and sizing then sets the area inside
        // both paddings.
        Box(
            modifier = Modifier
                .dcMargin(margin)
                .dcSpacing(spacing)
                .dcSizing(sizing),
            contentAlignment = Alignment.TopStart,
        ) {
            content()
        }
    }
}

@Composable
private fun LayoutContent(
    elementType: String?,
    style: Style?,
    content: @Composable () -> Unit
) {
    val oldMeta = LocalDCStyleLayoutContext.current
    // isBoxBlockLine is copied unchanged from the parent. The other three fields describe this
    // element for its own children.
    val newMeta = DCStyleLayoutMeta(
        fromElementType = elementType,
        justify = style?.justify,
        items = style?.items,
        isBoxBlockLine = oldMeta.isBoxBlockLine,
    )

    // produceState returns the unmerged newMeta on the first composition and swaps in the merged
    // result only after the Default-dispatcher coroutine finishes. Children can therefore compose
    // once with the unmerged meta and then recompose. The producer restarts whenever oldMeta or
    // newMeta compare unequal to the previous keys.
    val currentMeta = produceState(newMeta, oldMeta, newMeta) {
        withContext(Dispatchers.Default) {
            this@produceState.value = mergeLayoutMeta(
                oldMeta = oldMeta,
                newMeta = newMeta,
            )
        }
    }
    // Everything inside content reads currentMeta as its LocalDCStyleLayoutContext, replacing the
    // parent's value for that subtree.
    DCStyleContextProvider(layoutMeta = currentMeta.value) {
        content()
    }
}

/**
 * Adds padding equal to each resolved border width, so whatever follows in the chain sits inside
 * the border.
 */
private fun Modifier.borderPadding(
    border: Border?,
): Modifier {
    return this then Modifier
        .padding(
            getPadding(border)
        )
}

/**
 * Modifiers apply outer to inner. Margin lies outside shadow, background and border, then come
 * spacing and sizing, and border padding is innermost. With margin 8, spacing 4, a pixel width of
 * 100 and a 2 dp border, the element takes 124 dp, the background covers 108 dp and content gets
 * 96 dp.
 */
private fun Modifier.dcAllStyle(style: Style?): Modifier {
    val background = style?.background
    val color = background?.color
    val border = style?.border
    val radius = style?.radius
    val shadow = style?.boxShadow
    val spacing = style?.spacing
    val margin = style?.margin
    val sizing = style?.sizing
    return this then
            Modifier
                .dcMargin(margin)
                .dcBackgroundColorAndBorderAndRadiusAndShadow(
                    DCStyleUtils.getColor(color?.value, color?.opacity),
                    border,
                    radius,
                    shadow
                )
                .dcSpacing(spacing)
                .dcSizing(sizing)
                .borderPadding(border)
}

/**
 * Shadow is chained before background and border. A missing radius or shadow falls back to its
 * empty object, and each missing number becomes 0 dp. dcBorder still receives the original radius,
 * which may be null.
 */
private fun Modifier.dcBackgroundColorAndBorderAndRadiusAndShadow(
    backgroundColor: Color?,
    border: Border?,
    radius: Radius?,
    boxShadow: Shadow?
): Modifier {
    val borderRadius = radius ?: Radius.emptyRadius
    val shadow = boxShadow ?: Shadow.emptyShadow
    return this then
            Modifier
                .customShadow(
                    radius = (shadow.blur ?: 0.0).dp,
                    color = DCStyleUtils.getColor(
                        shadow.color?.value,
                        shadow.color?.opacity
                    ),
                    shape = RoundedCornerShape(
                        topStart = CornerSize((borderRadius.topLeft ?: 0.0).dp),
                        topEnd = CornerSize((borderRadius.topRight ?: 0.0).dp),
                        bottomStart = CornerSize((borderRadius.bottomLeft ?: 0.0).dp),
                        bottomEnd = CornerSize((borderRadius.bottomRight ?: 0.0).dp),
                    ),
                    offset = DpOffset((shadow.x ?: 0.0).dp, (shadow.y ?: 0.0).dp),
                    isAlphaContentClip = true,
                )
                .background(backgroundColor ?: Color.Transparent)
                .dcBorder(border, radius)
}

/**
 * Resolves per-side margins: the axis values are set first, and single sides then override them.
 * Only values above 0 count. For horizontal 10, left 4 and right -3, the result is left 4, right
 * 10, and top and bottom 0.
 */
private fun Modifier.dcMargin(spacing: Spacing?): Modifier {
    var leftMargin = 0.0f
    var topMargin = 0.0f
    var rightMargin = 0.0f
    var bottomMargin = 0.0f
    spacing?.let {
        spacing.horizontal?.let {
            if (it > 0) {
                leftMargin = it.toFloat()
                rightMargin = it.toFloat()
            }
        }
        spacing.vertical?.let {
            if (it > 0) {
                topMargin = it.toFloat()
                bottomMargin = it.toFloat()
            }
        }
        spacing.top?.let {
            if (it > 0) {
                topMargin = it.toFloat()
            }
        }
        spacing.left?.let {
            if (it > 0) {
                leftMargin = it.toFloat()
            }
        }
        spacing.bottom?.let {
            if (it > 0) {
                bottomMargin = it.toFloat()
            }
        }
        spacing.right?.let {
            if (it > 0) {
                rightMargin = it.toFloat()
            }
        }
    }
    // The margin is applied as padding, so it is space outside everything chained after this call.
    return this then Modifier.padding(
        PaddingValues(
            leftMargin.dp,
            topMargin.dp,
            rightMargin.dp,
            bottomMargin.dp,
        )
    )
}

/**
 * Height is applied before width. The closing widthIn and heightIn pass Dp.Unspecified for both
 * bounds, so they add no minimum or maximum.
 */
private fun Modifier.dcSizing(sizing: Sizing?): Modifier {
    var modifier = this
    modifier = modifier.dcSizingHeight(sizing)
    modifier = modifier.dcSizingWidth(sizing)
    modifier = modifier
        .widthIn(Dp.Unspecified, Dp.Unspecified)
        .heightIn(Dp.Unspecified, Dp.Unspecified)
    return modifier
}

/**
 * Auto leaves the width to the content. Pixel sets an exact width, with a null value giving 0 dp.
 * Percent fills that share of the incoming max width, so 50 gives fillMaxWidth(0.5f), and 0 or
 * less is skipped. Unknown units only log a warning.
 */
fun Modifier.dcSizingWidth(sizing: Sizing?): Modifier {
    var modifier = this
    val żsizing = sizing ?: Sizing.emptySizing
    val width = żsizing.width
    when (width) {
        is AutoSizeUnit -> {}
        is PixelSizeUnit -> {
            modifier = modifier then Modifier.width((width.value ?: 0.0).dp)
        }

        is PercentSizeUnit -> {
            val value = width.value ?: 0
            if (value > 0) {
                modifier = modifier then Modifier.fillMaxWidth(value.toFloat() / 100f)
            }
        }

        is UnknownSizeUnit -> {
            DCLogger.log(
                level = LogLevel.Warn,
            ) { "[UICORE] Style UnknownSizeUnit dcSizing width = $width" }
        }

        else -> {}
    }
    return modifier
}

/**
 * Uses the same rules as dcSizingWidth, applied to height. A percent height fills that share of
 * the incoming max height and has no effect when the max height is unbounded, as inside a vertical
 * scroll.
 */
fun Modifier.dcSizingHeight(sizing: Sizing?): Modifier {
    var modifier = this
    val żsizing = sizing ?: Sizing.emptySizing
    val height = żsizing.height
    when (height) {
        is AutoSizeUnit -> {}
        is PixelSizeUnit -> {
            modifier = modifier then Modifier.height((height.value ?: 0.0).dp)
        }

        is PercentSizeUnit -> {
            val value = height.value ?: 0
            if (value > 0) {
                modifier = modifier then Modifier.fillMaxHeight(value.toFloat() / 100f)
            }
        }

        is UnknownSizeUnit -> {
            DCLogger.log(
                level = LogLevel.Warn,
            ) { "[UICORE] Style UnknownSizeUnit dcSizing height = $height" }
        }

        else -> {}
    }
    return modifier
}

/**
 * Uses the same axis-then-side precedence as dcMargin, but dcAllStyle places it after the
 * background, so it acts as inner padding. For vertical 6 and top 0, top and bottom both stay 6,
 * because 0 is not above 0.
 */
private fun Modifier.dcSpacing(spacing: Spacing?): Modifier {
    var leftPadding = 0.0f
    var topPadding = 0.0f
    var rightPadding = 0.0f
    var bottomPadding = 0.0f
    spacing?.let {
        spacing.horizontal?.let {
            if (it > 0) {
                leftPadding = it.toFloat()
                rightPadding = it.toFloat()
            }
        }
        spacing.vertical?.let {
            if (it > 0) {
                topPadding = it.toFloat()
                bottomPadding = it.toFloat()
            }
        }
        spacing.top?.let {
            if (it > 0) {
                topPadding = it.toFloat()
            }
        }
        spacing.left?.let {
            if (it > 0) {
                leftPadding = it.toFloat()
            }
        }
        spacing.bottom?.let {
            if (it > 0) {
                bottomPadding = it.toFloat()
            }
        }
        spacing.right?.let {
            if (it > 0) {
                rightPadding = it.toFloat()
            }
        }
    }
    return this then Modifier.padding(
        PaddingValues(
            leftPadding.dp,
            topPadding.dp,
            rightPadding.dp,
            bottomPadding.dp,
        )
    )
}

private fun Modifier.deepRequiredHeight(requireHeightDp: Dp?): Modifier {
    // Adds a minimum height only for a positive value. Null or 0 dp leaves the modifier unchanged,
    // so the non-null assertion runs only after that check.
    return this then (if ((requireHeightDp ?: 0.dp) > 0.dp) Modifier.heightIn(min = requireHeightDp!!) else Modifier)
}

/**
 * Resolves border widths per side with the same axis-then-side precedence as dcMargin, and a null
 * border gives zero on every side. For example, vertical 1 with bottom 3 gives top 1, bottom 3,
 * and left and right 0.
 */
private fun getPadding(border: Border?): PaddingValues {
    var leftPadding = 0.0f
    var topPadding = 0.0f
    var rightPadding = 0.0f
    var bottomPadding = 0.0f
    border?.let {
        border.horizontal?.let {
            if (it > 0) {
                leftPadding = it.toFloat()
                rightPadding = it.toFloat()
            }
        }
        border.vertical?.let {
            if (it > 0) {
                topPadding = it.toFloat()
                bottomPadding = it.toFloat()
            }
        }
        border.top?.let {
            if (it > 0) {
                topPadding = it.toFloat()
            }
        }
        border.left?.let {
            if (it > 0) {
                leftPadding = it.toFloat()
            }
        }
        border.bottom?.let {
            if (it > 0) {
                bottomPadding = it.toFloat()
            }
        }
        border.right?.let {
            if (it > 0) {
                rightPadding = it.toFloat()
            }
        }
    }
    return PaddingValues(
        leftPadding.dp,
        topPadding.dp,
        rightPadding.dp,
        bottomPadding.dp,
    )
}

@Composable
private fun rememberContentAlignment(
    elementType: String?,
    justify: String?,
    items: String?,
    arrangement: Arrangement?,
    alignment: MorpheusAlignment?,
): Alignment {
    // The result is kept across recompositions until any of the five inputs changes.
    return remember(
        elementType,
        justify,
        items,
        arrangement,
        alignment,
    ) {
        // For Column, justify picks the vertical position and items the horizontal one, so justify
        // center with items end gives CenterEnd. Any other pair, including nulls or other strings,
        // gives Center.
        return@remember if (elementType == "Column") {
            when {
                justify == "center" && items == "center" ->
                    Alignment.Center

                justify == "start" && items == "start" ->
                    Alignment.TopStart

                justify == "end" && items == "end" ->
                    Alignment.BottomEnd

                justify == "center" && items == "start" ->
                    Alignment.CenterStart

                justify == "center" && items == "end" ->
                    Alignment.CenterEnd

                justify == "start" && items == "center" ->
                    Alignment.TopCenter

                justify == "end" && items == "center" ->
                    Alignment.BottomCenter

                justify == "start" && items == "end" ->
                    Alignment.TopEnd

                justify == "end" && items == "start" ->
                    Alignment.BottomStart

                else -> Alignment.Center
            }
        } else if (elementType == "Row") {
            // Row swaps the axes: justify is horizontal and items vertical. So justify center with
            // items end gives BottomCenter here instead of CenterEnd.
            when {
                justify == "center" && items == "center" ->
                    Alignment.Center

                justify == "start" && items == "start" ->
                    Alignment.TopStart

                justify == "end" && items == "end" ->
                    Alignment.BottomEnd

                justify == "center" && items == "start" ->
                    Alignment.TopCenter

                justify == "center" && items == "end" ->
                    Alignment.BottomCenter

                justify == "start" && items == "center" ->
                    Alignment.CenterStart

                justify == "end" && items == "center" ->
                    Alignment.CenterEnd

                justify == "start" && items == "end" ->
                    Alignment.BottomStart

                justify == "end" && items == "start" ->
                    Alignment.TopEnd

                else -> Alignment.Center
            }
        } else if (elementType == "Flow") {
            // For Flow, arrangement picks the horizontal side and alignment the vertical one.
            // Under start, center or end, an unmatched alignment falls back to the top edge.
            when (arrangement) {
                Arrangement.start -> {
                    when (alignment) {
                        MorpheusAlignment.top -> {
                            Alignment.TopStart
                        }

                        MorpheusAlignment.center -> {
                            Alignment.CenterStart
                        }

                        MorpheusAlignment.bottom -> {
                            Alignment.BottomStart
                        }

                        else -> {
                            Alignment.TopStart
                        }
                    }
                }

                Arrangement.center -> {
                    when (alignment) {
                        MorpheusAlignment.top -> {
                            Alignment.TopCenter
                        }

                        MorpheusAlignment.center -> {
                            Alignment.Center
                        }

                        MorpheusAlignment.bottom -> {
                            Alignment.BottomCenter
                        }

                        else -> {
                            Alignment.TopCenter
                        }
                    }
                }

                Arrangement.end -> {
                    when (alignment) {
                        MorpheusAlignment.top -> {
                            Alignment.TopEnd
                        }

                        MorpheusAlignment.center -> {
                            Alignment.CenterEnd
                        }

                        MorpheusAlignment.bottom -> {
                            Alignment.BottomEnd
                        }

                        else -> {
                            Alignment.TopEnd
                        }
                    }
                }

                else -> {
                    // An unmatched arrangement centres horizontally, and here an unmatched
                    // alignment gives Center rather than the top edge.
                    when (alignment) {
                        MorpheusAlignment.top -> {
                            Alignment.TopCenter
                        }

                        MorpheusAlignment.center -> {
                            Alignment.Center
                        }

                        MorpheusAlignment.bottom -> {
                            Alignment.BottomCenter
                        }

                        else -> {
                            Alignment.Center
                        }
                    }
                }
            }
        } else {
            // Any other parent type, or none at all, gives TopStart.
            Alignment.TopStart
        }
    }
}
