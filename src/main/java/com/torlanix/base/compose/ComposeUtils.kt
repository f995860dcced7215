/*
 * Compose helpers for a censorable image, dp-to-sp conversion, an icon font loaded from assets,
 * click and select modifiers without visual indication, and status bar height in Dp. The functions
 * do not depend on each other, apart from the Dp extension that calls `dpToSp`. Those marked
 * composable read composition locals such as the context, density or inspection mode, so they can
 * only be called during composition.
 */
package com.torlanix.base.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import coil3.compose.AsyncImage
import com.torlanix.base.helper.CensorHelper
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.base.utils.ui.getStatusBarHeight
import com.torlanix.module.base.R

/**
 * @param url Image URL path.
 * @param modifier Compose UI Modifier.
 * @param description Description text for accessibility, device voice over or inspection mode usage.
 */
@Composable
fun RiskyImage(
    url: String,
    modifier: Modifier = Modifier,
    description: String? = null,
    error: Painter? = null,
    placeholder: Painter? = null,
    scale: ContentScale = ContentScale.Fit,
) {
    // In inspection mode the condition short-circuits, so `CensorHelper` is never queried and the
    // real image is always loaded.
    if (LocalInspectionMode.current || !CensorHelper.getInstance().shouldCensor()) {
        AsyncImage(
            model = url,
            contentDescription = description,
            modifier = modifier,
            contentScale = scale,
            placeholder = placeholder,
            error = error,
        )
    } else {
        // When censoring is active, `url`, `error`, `placeholder` and `description` are all
        // ignored. The blur drawable has no content description, so accessibility services skip
        // it.
        Image(
            painter = painterResource(R.drawable.blur),
            contentDescription = null,
            modifier = modifier.background(colorResource(R.color.blur_background)),
            alignment = Alignment.Center,
            contentScale = scale,
        )
    }
}

/**
 * The result divides by the current font scale, so 16.dp gives 16.sp at a font scale of 1.0 and
 * about 10.67.sp at 1.5.
 */
@Composable
fun dpToSp(dp: Dp) = with(LocalDensity.current) { dp.toSp() }

/** The same as [dpToSp], called on the size: `16.dp.dpToSp()`. */
@Composable
@JvmName("dpToSpOfSize")
fun Dp.dpToSp() = dpToSp(this)

/**
 * A new FontFamily is built from the asset file on each call, because nothing here is remembered.
 */
@Composable
fun iconFontFamily() = LocalContext.current.assets.let { assets ->
    FontFamily(Font("fonts/icon_font.ttf", assets))
}

/**
 * Wrapping the modifier in `composed` gives each element its own remembered interaction source.
 * The null indication removes visual feedback while the click and its semantics are kept.
 */
fun Modifier.noIndicationClickable(
    enabled: Boolean = true,
    onClick: () -> Unit,
) = composed {
    clickable(
        indication = null,
        interactionSource = remember { MutableInteractionSource() },
        enabled = enabled,
        onClick = onClick,
    )
}

/**
 * No enabled flag is passed, so the element is always selectable and only shows `selected` without
 * any indication.
 */
fun Modifier.noIndicationSelectable(
    selected: Boolean,
    onClick: () -> Unit,
) = composed {
    selectable(
        selected = selected,
        onClick = onClick,
        indication = null,
        interactionSource = remember { MutableInteractionSource() },
    )
}

/**
 * Works like `noIndicationClickable`; the trailing lambda simply forwards each click to `onClick`.
 */
fun Modifier.noRippleClickable(enabled: Boolean = true, onClick: () -> Unit) = composed {
    clickable(
        indication = null,
        interactionSource = remember { MutableInteractionSource() },
        enabled = enabled,
    ) {
        onClick()
    }
}

@Composable
fun statusBarHeight() = LocalContext.current.let {
    // The pixel height from `getStatusBarHeight` is converted with the context's display metrics,
    // and the result is wrapped as a Dp value.
    Dp(UiUtils.pxToDp(getStatusBarHeight(it).toFloat(), it.resources.displayMetrics).toFloat())
}
