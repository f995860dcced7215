/*
 * Draws a themed top bar: back and menu glyphs on the left, a one-line bold title in the middle,
 * and a share button on the right. All colours come from the main and sub-theme colours of
 * ComposeCmsColor. The bar's height is the toolbar dimension plus the status bar height, and each
 * child group gets top padding of that same status bar height so its content sits below the status
 * bar area. Callers pass the three click callbacks, which do nothing by default.
 */
package com.torlanix.web.nywebview.quasatra

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import com.torlanix.base.compose.ComposeCmsColor
import com.torlanix.base.compose.noIndicationClickable
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.iconFontFamily
import com.torlanix.base.compose.statusBarHeight
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.utils.ui.createIconDrawable
import com.torlanix.module.base.R

@Composable
fun DcTopAppBar(
    title: String,
    onBackClick: () -> Unit = { /* ignore */ },
    onMenuClick: () -> Unit = { /* ignore */ },
    onShareClick: () -> Unit = { /* ignore */ }
) {
    // In inspection mode (the IDE preview) the icon font is not applied, so the glyph strings show
    // in the default font there.
    val isPreview: Boolean = LocalInspectionMode.current
    val colors: ComposeCmsColor = ComposeCmsColor.current
    val toolbarHeight: Dp = dimensionResource(id = R.dimen.toolbar_height)
    Surface(color = colors.getMainThemeColor()) {
        // With, say, a 56dp toolbar and a 24dp status bar the row is 80dp tall, and the 24dp top
        // padding on each child pushes its content into the lower 56dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(toolbarHeight + statusBarHeight()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.padding(start = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The string resource is drawn with the icon font, so the text shows as an icon
                // glyph; its 20dp size is passed through dpToSp to give a font size.
                Text(
                    text = LocalContext.current.getString(R.string.ico_chevron_left),
                    modifier = Modifier
                        .padding(start = 8.dp, end = 8.dp)
                        .padding(top = statusBarHeight())
                        .noIndicationClickable(
                            onClick = { onBackClick() }
                        ),
                    color = colors.getSubThemeColor(),
                    fontSize = 20.dp.dpToSp(),
                    fontFamily = if (!isPreview) iconFontFamily() else null
                )
                Text(
                    text = LocalContext.current.getString(R.string.ico_menu),
                    modifier = Modifier
                        .padding(start = 8.dp, end = 8.dp)
                        .padding(top = statusBarHeight())
                        .noIndicationClickable(
                            onClick = { onMenuClick() }
                        ),
                    color = colors.getSubThemeColor(),
                    fontSize = 20.dp.dpToSp(),
                    fontFamily = if (!isPreview) iconFontFamily() else null
                )
            }
            // weight(1f) gives the title whatever width the two side groups leave, so a long title
            // is cut to one line with an ellipsis and does not push the share button out of the
            // row.
            Text(
                text = title,
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp)
                    .padding(top = statusBarHeight())
                    .weight(1f),
                color = colors.getSubThemeColor(),
                fontSize = 18.dp.dpToSp(),
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Arrangement.End acts only inside this row's own width; the title's weight is what
            // pushes this group to the right edge.
            Row(
                modifier = Modifier
                    .padding(top = statusBarHeight()),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Unlike the two text glyphs, the share action uses a Material IconButton, which
                // supplies its own touch target and press indication.
                IconButton(
                    onClick = onShareClick
                ) {
                    ShareIcon(color = colors.getSubThemeColor())
                }
            }
        }
    }
}

@SuppressLint("ResourceAsColor")
@Composable
private fun ShareIcon(color: Color) {
    val isPreview = LocalInspectionMode.current
    // Builds the share glyph as a drawable; in preview it uses the default_sub_theme_color
    // resource, otherwise the sub-theme colour from the CmsColor instance.
    val drawable = createIconDrawable(
        context = LocalContext.current,
        null,
        idRes = R.string.ico_share_2,
        color = if (isPreview) {
            R.color.default_sub_theme_color
        } else {
            CmsColor.getInstance().subThemeColor
        }
    )
    // The drawable is turned into a bitmap on each composition, and Icon then draws it tinted with
    // the colour passed in.
    Icon(
        bitmap = drawable.toBitmap().asImageBitmap(),
        contentDescription = "share",
        modifier = Modifier.padding(end = 8.dp),
        tint = color
    )
}
