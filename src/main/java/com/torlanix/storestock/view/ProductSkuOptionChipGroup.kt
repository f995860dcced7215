/*
 * Draws one SKU option group as a wrapping grid of tappable chips. ProductSkuOptionChipGroup emits
 * a ProductSkuOptionChip for each visible wrapper, and every chip gets the same corner style and
 * click callback. Each chip takes its text color, background and border from the wrapper's
 * selected and unavailable flags, and passes the wrapper back through onSkuChipClick. The chips
 * keep no state, so their look changes only when the caller recomposes with updated wrappers.
 */
package com.torlanix.storestock.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.torlanix.base.compose.ChipVerticalGrid
import com.torlanix.base.compose.ComposeCmsColor
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.module.base.R
import com.torlanix.product.sku.productskuoption.ProductSkuOptionWrapper
import com.torlanix.product.sku.viewmodel.optionparser.ProductSkuOptionGroup

@Composable
fun ProductSkuOptionChip(
    wrapper: ProductSkuOptionWrapper,
    squareCorners: Boolean,
    onSkuChipClick: (ProductSkuOptionWrapper) -> Unit
) {
    val context = LocalContext.current

    val borderColor = colorResource(R.color.cms_color_black_350)
    val borderStroke = BorderStroke(1.dp, borderColor)

    val colors = ComposeCmsColor.current

    // The minimum height is UiUtils.pxToDp(36f) for the current display, and longer text can still
    // make the chip taller.
    val heightDp = UiUtils.pxToDp(36f, context.resources.displayMetrics).dp

    // Selection takes priority over availability, so a selected chip has white text even when
    // isUnavailable() is true.
    val textColor = if (wrapper.isSelected) {
        colors.getWhiteColor()
    } else {
        if (!wrapper.isUnavailable()) {
            colorResource(R.color.cms_color_black)
        } else {
            colorResource(R.color.cms_color_black_40)
        }
    }

    val bgColor = if (wrapper.isSelected) {
        colors.getSecondaryRedColor()
    } else {
        Color.White
    }

    val border = if (wrapper.isSelected) {
        null
    } else {
        borderStroke
    }

    val shape = RoundedCornerShape(if (squareCorners) {
        0.dp
    } else {
        2.dp
    })

    Surface(modifier = Modifier
        .defaultMinSize(
            minHeight = heightDp
        )
        .selectable(wrapper.isSelected) {
            // Clicks are passed on for unavailable options too, because nothing here blocks them.
            onSkuChipClick.invoke(wrapper)
        }
        .layout { measurable, constraints ->
            // Each chip takes at least a quarter of the width left after 24dp
            val minSize: Int =
                ((constraints.maxWidth - UiUtils.dpToPx(24f, context.resources.displayMetrics)) / 4).toInt()
            // Example: with maxWidth 1080 and dpToPx(24f) returning 72, minSize is (1080 - 72) / 4
            // = 252. Short labels are widened to 252px, and longer ones keep their measured width.
            val placeable = measurable.measure(constraints.copy(minWidth = minSize))
            layout(placeable.width, placeable.height) {
                placeable.placeRelative(0, 0)
            }
        },
        color = bgColor,
        shape = shape,
        border = border
    ) {
        Text(
            wrapper.label,
            modifier = Modifier
                .padding(8.dp)
                .wrapContentHeight(Alignment.CenterVertically),
            color = textColor,
            fontSize = 13.dp.dpToSp(),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun ProductSkuOptionChipGroup(
    optionGroup: ProductSkuOptionGroup,
    squareCorners: Boolean,
    onSkuChipClick: (ProductSkuOptionWrapper) -> Unit
) {
    ChipVerticalGrid(
        spacing = 8.dp
    ) {
        // Wrappers whose isVisible is false are skipped and take no grid slot. The rest keep the
        // order of optionGroup.wrappers.
        for (option in optionGroup.wrappers) {
            if (option.isVisible) {
                ProductSkuOptionChip(option, squareCorners, onSkuChipClick)
            }
        }
    }
}
