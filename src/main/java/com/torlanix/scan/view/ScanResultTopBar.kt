/*
 * Builds a title-less scan result top bar with a back button on the left and a close button on the
 * right, each calling the lambda it is given. The bar reaches up behind the status bar, and both
 * buttons are pushed down by that inset. Colors come from ComposeCmsColor.current: the main theme
 * color fills the background and the sub theme color tints the icons. Each icon is a bitmap made
 * by createIconDrawable from a string resource id.
 */
package com.torlanix.scan.view

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.dimensionResource
import androidx.core.graphics.drawable.toBitmap
import com.torlanix.base.compose.ComposeCmsColor
import com.torlanix.base.compose.statusBarHeight
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.utils.ui.createIconDrawable
import com.torlanix.module.base.R

@SuppressLint("ResourceAsColor")
@Composable
private fun BackIcon(color: Color) {
    val mContext = LocalContext.current
    // Inspection mode is true in tooling previews, where a fixed color resource is used instead of
    // the value read from the CmsColor singleton.
    val isPreview = LocalInspectionMode.current
    // The drawable is rebuilt and rasterized on every recomposition, and because tint is set, the
    // Icon draws it in that tint rather than the color it was built with.
    Icon(
        bitmap = createIconDrawable(
            mContext,
            null,
            R.string.ico_chevron_left,
            if (isPreview) R.color.default_sub_theme_color else CmsColor.getInstance().subThemeColor
        ).toBitmap()
            .asImageBitmap(),
        contentDescription = "back",
        tint = color
    )
}

@SuppressLint("ResourceAsColor")
@Composable
private fun CloseIcon(color: Color) {
    val mContext = LocalContext.current
    val isPreview = LocalInspectionMode.current
    Icon(
        bitmap = createIconDrawable(
            mContext,
            null,
            R.string.ico_close,
            if (isPreview) R.color.default_sub_theme_color else CmsColor.getInstance().subThemeColor
        ).toBitmap()
            .asImageBitmap(),
        contentDescription = "close",
        tint = color
    )
}

@Composable
fun ScanResultTopBar(
    onBack: () -> Unit,
    onClose: () -> Unit
) {
    val color = ComposeCmsColor.current
    // The bar's height is this value plus the status bar inset, so 56dp plus 24dp gives 80dp. Each
    // button gets the same inset as top padding, which keeps it in the lower 56dp.
    val toolbarHeight = dimensionResource(id = R.dimen.toolbar_height)
    TopAppBar(
        title = {
        },
        modifier = Modifier.height(toolbarHeight + statusBarHeight()),
        navigationIcon = {
            IconButton(
                onClick = onBack,
                modifier = Modifier.padding(top = statusBarHeight())
            ) {
                BackIcon(color = color.getSubThemeColor())
            }
        },
        actions = {
            IconButton(
                onClick = onClose,
                modifier = Modifier.padding(top = statusBarHeight())
            ) {
                CloseIcon(color = color.getSubThemeColor())
            }
        },
        backgroundColor = color.getMainThemeColor(),
        contentColor = color.getSubThemeColor()
    )
}
