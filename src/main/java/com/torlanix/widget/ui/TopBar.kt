/*
 * Lays out a top bar as a Glance row inset 16dp from the start, whose children come from
 * ComposableSingletonsTopBar.topBarContent called with the row scope.
 */
package com.torlanix.widget.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Row
import androidx.glance.layout.padding

@Composable
internal fun TopBar(
    modifier: GlanceModifier = GlanceModifier,
) {
        Row(
            modifier = modifier.padding(start = 16.dp)
        ) {
            ComposableSingletonsTopBar.topBarContent(this)
        }
}
