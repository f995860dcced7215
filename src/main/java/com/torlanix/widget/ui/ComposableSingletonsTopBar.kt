/*
 * Holds the top bar's row content as one shared composable lambda: a 20dp launcher icon, a 4dp
 * gap, and the app name in black 12sp text kept to a single line.
 */
package com.torlanix.widget.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

@Suppress("ktlint","ObjectPropertyNaming","unused")
internal class ComposableSingletonsTopBar {
    companion object {
        /**
         * As a companion property the lambda is created once and reused on every recomposition.
         * Its RowScope receiver means it can only be invoked inside a Row.
         */
        val topBarContent: @Composable (RowScope.() -> Unit) = {
            Image(ImageProvider(com.torlanix.R.mipmap.ic_launcher), null, GlanceModifier.size(20.dp))
            Spacer(GlanceModifier.width(4.dp))
            Text(
                LocalContext.current.getString(com.torlanix.module.base.R.string.app_name),
                style = TextStyle(color = ColorProvider(Color.Black), fontSize = 12.sp),
                maxLines = 1
            )
        }
    }
}
