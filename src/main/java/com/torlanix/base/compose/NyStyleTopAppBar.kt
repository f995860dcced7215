/*
 * Builds a themed Compose top app bar with a bold title, a clickable text header on the left and
 * up to three optional action icons on the right. NyStyleTopAppBar takes its colors from
 * ComposeCmsColor and adds statusBarHeight() both to the bar's height and as top padding on its
 * children, so the bar can reach behind the status bar. Each action icon appears only when its
 * callback is non-null. Each private icon composable turns the drawable from createIconDrawable
 * into a bitmap. In preview (inspection mode), a resource color and the default font stand in for
 * the runtime theme lookups.
 */
package com.torlanix.base.compose

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.TopAppBar
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.utils.ui.createIconDrawable
import com.torlanix.module.base.R
import com.torlanix.nineyiwebview.jsievent.setapp.HeaderIcon

/**
 * The lint suppression covers passing R.color.default_sub_theme_color, a resource id, to the color
 * argument in preview, where CmsColor is not read.
 */
@SuppressLint("ResourceAsColor")
@Composable
private fun CloseIcon(color: Color) {
    // The same inspection-mode switch is repeated in RefreshIcon and ShareIcon; a change to one
    // should be mirrored in the others.
    val inpectionMode = LocalInspectionMode.current
    val context = LocalContext.current
    // Icon draws the bitmap with the tint parameter, so the visible color comes from the color
    // argument passed in by NyStyleTopAppBar.
    Icon(
        createIconDrawable(
            context,
            null,
            R.string.ico_close,
            color = if (inpectionMode) {
                R.color.default_sub_theme_color
            } else {
                CmsColor.getInstance().subThemeColor
            },
        ).toBitmap().asImageBitmap(),
        contentDescription = "close",
        tint = color,
    )
}

@SuppressLint("ResourceAsColor")
@Composable
private fun RefreshIcon(color: Color) {
    val inpectionMode = LocalInspectionMode.current
    val context = LocalContext.current
    Icon(
        createIconDrawable(
            context,
            null,
            R.string.ico_refresh,
            color = if (inpectionMode) {
                R.color.default_sub_theme_color
            } else {
                CmsColor.getInstance().subThemeColor
            },
        ).toBitmap().asImageBitmap(),
        contentDescription = "refresh",
        tint = color,
    )
}

@SuppressLint("ResourceAsColor")
@Composable
private fun ShareIcon(color: Color) {
    val inpectionMode = LocalInspectionMode.current
    val context = LocalContext.current
    Icon(
        createIconDrawable(
            context,
            null,
            R.string.ico_share_2,
            color = if (inpectionMode) {
                R.color.default_sub_theme_color
            } else {
                CmsColor.getInstance().subThemeColor
            },
        ).toBitmap().asImageBitmap(),
        contentDescription = "share",
        tint = color,
    )
}

@Composable
fun NyStyleTopAppBar(
    modifier: Modifier = Modifier,
    title: String,
    headerText: String = "",
    icon: HeaderIcon? = null,
    onHeaderClick: () -> Unit = { },
    onRefreshClick: (() -> Unit)? = null,
    onCloseClick: (() -> Unit)? = null,
    onShareClick: (() -> Unit)? = null,
) {
    // Read once here and used later to fall back to the default font family in preview.
    val inpectionMode = LocalInspectionMode.current
    val cmsColor = ComposeCmsColor.current
    val context = LocalContext.current
    // If toolbar_height were 56dp and the status bar 24dp, the bar would be 80dp tall, with the
    // title, header text, refresh and close buttons pushed down 24dp.
    TopAppBar(
        modifier = modifier
            .height(
                dimensionResource(R.dimen.toolbar_height) + statusBarHeight()
            ),
        title = {
            Text(
                text = title,
                modifier = Modifier.padding(top = statusBarHeight()),
                color = cmsColor.getSubThemeColor(),
                fontWeight = FontWeight.Bold,
                fontSize = dpToSp(18.dp),
            )
        },
        navigationIcon = {
            val text = icon?.let {
                // A non-null icon always wins over headerText, because ?: only falls back on null.
                // With icon = HeaderIcon.Close and headerText = "Back", the header shows empty
                // text.
                resolveHeaderIconText(context, it)
            } ?: headerText

            Text(
                text = text,
                modifier = Modifier
                    .padding(12.dp)
                    .padding(top = statusBarHeight())
                    .noIndicationClickable(
                        onClick = { onHeaderClick() },
                    ),
                color = cmsColor.getSubThemeColor(),
                fontSize = dpToSp(20.dp),
                fontFamily = if (inpectionMode) {
                    // Without iconFontFamily() in preview, the header glyph text is drawn in the
                    // default font.
                    null
                } else {
                    iconFontFamily()
                },
            )
        },
        actions = {
            if (onRefreshClick != null) {
                // Actions are laid out in a fixed order: refresh, close, share. Each is present
                // only when its callback is supplied.
                IconButton(
                    modifier = Modifier.padding(top = statusBarHeight()),
                    onClick = onRefreshClick,
                ) {
                    RefreshIcon(cmsColor.getSubThemeColor())
                }
            }
            if (onCloseClick != null) {
                IconButton(
                    modifier = Modifier.padding(top = statusBarHeight()),
                    onClick = onCloseClick,
                ) {
                    CloseIcon(cmsColor.getSubThemeColor())
                }
            }
            if (onShareClick != null) {
                IconButton(
                    onClick = onShareClick,
                ) {
                    ShareIcon(cmsColor.getSubThemeColor())
                }
            }
        },
        backgroundColor = cmsColor.getMainThemeColor(),
    )
}

/**
 * The when expression is exhaustive over HeaderIcon. Only Back yields a string resource; Nothing
 * and Close both give an empty string.
 */
private fun resolveHeaderIconText(context: Context, icon: HeaderIcon): String {
    return when (icon) {
        HeaderIcon.Back -> context.getString(R.string.ico_chevron_left)
        HeaderIcon.Nothing -> ""
        HeaderIcon.Close -> ""
    }
}
