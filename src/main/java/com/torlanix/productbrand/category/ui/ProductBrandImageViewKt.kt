/*
 * Draws a collapsing brand header inside a parent Box as three stacked layers: a brand image
 * pinned to the top centre, a transparent or primary-coloured app bar with menu and share buttons,
 * and a collapsing brand title. All three layers read the same brandImageData and collapsingFactor
 * states, so one scroll-driven factor moves them together. An empty imageUrl switches the header
 * to its no-image look: a primary bar background, tertiary icon tint and a non-dark brand icon.
 * The status bar height is added to each height so the content clears the system bar.
 */
package com.torlanix.productbrand.category.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap

import com.torlanix.base.compose.statusBarHeight
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.utils.ui.createIconDrawable
import com.torlanix.module.base.R
import com.torlanix.productbrand.category.wrapper.BrandImageInfo
import com.torlanix.ui.compose.colorCmsPrimary
import com.torlanix.ui.compose.colorCmsTertiary

@Composable
fun BoxScope.ProductBrandImageView(
    brandImageData: State<BrandImageInfo>,
    maximumBrandImageHeight: Dp,
    minimumBrandImageHeight: Dp,
    collapsingFactor: State<Float>,
    onMenuClick: () -> Unit,
    onShareClick: () -> Unit
) {
    val paddingTop = statusBarHeight()

    // The image shrinks by exactly maximumBrandImageHeight, the same amount later passed as
    // collapseRange. For example, with a 24dp status bar, min 56dp and max 200dp, it goes from
    // 280dp to 80dp.
    collapsingBrandImage(
        modifier = Modifier.align(Alignment.TopCenter),
        imageUrl = brandImageData.value.imageUrl,
        startHeight = paddingTop + minimumBrandImageHeight + maximumBrandImageHeight,
        endHeight = (paddingTop + minimumBrandImageHeight),
        collapsingFactor = collapsingFactor
    )

    // The bar height equals the image's endHeight, so the fully collapsed image and the bar cover
    // the same area.
    TopAppBar(
        modifier = Modifier.height(paddingTop + minimumBrandImageHeight),
        backgroundColor = if (brandImageData.value.imageUrl
                .isEmpty()
        ) colorCmsPrimary else Color.Transparent,
        contentColor = Color.Transparent,
        elevation = 0.dp,
    ) {
        // Icons switch to the tertiary color once collapsed or when there is no brand image
        val color: State<Color> = remember {
            // The derived state recomputes whenever either State it reads changes. Only a factor
            // of exactly 1f counts as collapsed, so 0.99f still gives white icons.
            derivedStateOf {
                if (collapsingFactor.value == 1f || brandImageData.value.imageUrl.isEmpty()) {
                    colorCmsTertiary
                } else {
                    Color.White
                }
            }
        }

        // The top padding on each button pushes the icon below the status bar, because the bar's
        // height includes that strip.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            IconButton(onClick = onMenuClick, modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(top = paddingTop)
            ) {
                MenuIcon(tint = color.value)
            }
            IconButton(onClick = onShareClick, modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(top = paddingTop)) {
                ShareIcon(tint = color.value)
            }
        }
    }

    // The brand icon is drawn dark only when a brand image is present.
    CollapsingBrandTitle(
        logoUrl = brandImageData.value.logoUrl,
        brand = brandImageData.value.brandDisplayName,
        minToolbarHeight = minimumBrandImageHeight,
        collapseRange = maximumBrandImageHeight,
        collapsingFactor = collapsingFactor,
        isBrandIconDark = brandImageData.value.imageUrl.isNotEmpty()
    )
}

@Composable
private fun MenuIcon(tint: Color) {
    // Compose's Icon applies its tint as a colour filter, so the tint passed in replaces the
    // sub-theme colour baked into the drawable.
    Icon(
        bitmap = createIconDrawable(
            LocalContext.current,
            null, R.string.ico_menu,
            color = CmsColor.getInstance().getSubThemeColor()
        )
            .toBitmap().asImageBitmap(),
        contentDescription = "hamburger",
        tint = tint
    )
}

@Composable
private fun ShareIcon(tint: Color) {
    Icon(
        bitmap = createIconDrawable(
            LocalContext.current,
            null, R.string.ico_share_2,
            color = CmsColor.getInstance().getSubThemeColor()
        )
            .toBitmap().asImageBitmap(),
        contentDescription = "hamburger",
        tint = tint
    )
}
