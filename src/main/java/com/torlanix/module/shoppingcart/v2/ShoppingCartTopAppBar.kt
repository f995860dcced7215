/*
 * Draws the shopping cart's top app bar: a main-theme background, an icon-font navigation glyph, a
 * bold title and an invisible 40dp action area. Its height is the toolbar dimension plus the
 * status bar height. The glyph and the title are each padded down by the status bar height so
 * their content sits below the status bar area. The only ways out of this composable are the
 * onBackClick and onDebug callbacks.
 */
package com.torlanix.module.shoppingcart.v2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torlanix.base.compose.ComposeCmsColor
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.iconFontFamily
import com.torlanix.base.compose.noIndicationClickable
import com.torlanix.base.compose.statusBarHeight
import com.torlanix.module.base.R
import com.torlanix.nineyiwebview.jsievent.setapp.HeaderIcon

/**
 * The opt-in is required for combinedClickable, which the hidden debug Spacer uses.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ShoppingCartTopAppBar(
    icon: HeaderIcon,
    title: String,
    showNavigationIcon: Boolean,
    onBackClick: () -> Unit,
    onDebug: () -> Unit,
) {
    // Text and glyphs use the sub-theme color, and the bar background uses the main-theme color.
    val cmsColor = ComposeCmsColor.current
    val toolbarHeight = dimensionResource(R.dimen.toolbar_height)

    // For example, a 56dp toolbar dimension with a 24dp status bar gives an 80dp bar.
    TopAppBar(
        modifier = Modifier
            .height(toolbarHeight + statusBarHeight()),
        navigationIcon = {
            if (showNavigationIcon) {
                // The glyph is a string resource drawn as text in the icon font. It gets 12dp
                // padding on each side plus the status bar offset on top, and a tap runs
                // onBackClick without a ripple. Nothing is drawn at all when showNavigationIcon is
                // false.
                Text(
                    text = when(icon) {
                        HeaderIcon.Back -> stringResource(id = R.string.ico_chevron_left)
                        HeaderIcon.Close -> stringResource(id = R.string.ico_close)
                        // With HeaderIcon.Nothing the text is empty, but the padded, clickable
                        // Text is still composed. A tap on that blank area still calls
                        // onBackClick.
                        HeaderIcon.Nothing -> ""
                    },
                    fontFamily = iconFontFamily(),
                    fontSize = dpToSp(20.dp),
                    color = cmsColor.getSubThemeColor(),
                    modifier = Modifier
                        .padding(12.dp)
                        .padding(top = statusBarHeight())
                        .noIndicationClickable(onClick = onBackClick)
                )
            }
        },
        actions = {
            // Hidden debug trigger: long press opens debug, a plain tap does nothing
            val interaction = remember { MutableInteractionSource() }
            Spacer(
                modifier = Modifier.width(40.dp)
                    .height(40.dp)
                    .combinedClickable(
                    onClick = {},
                    onLongClick = onDebug,
                    indication = null,
                    interactionSource = interaction
                ))
        },
        title = {
            Text(
                text = title,
                fontSize = dpToSp(18.dp),
                fontWeight = FontWeight.Bold,
                color = cmsColor.getSubThemeColor(),
                modifier = Modifier.padding(top = statusBarHeight())
            )
        },
        backgroundColor = cmsColor.getMainThemeColor()
    )
}
