/*
 * Shows a 60dp circular progress indicator centred in a box that takes the caller's modifier,
 * which the widget screen uses for the loading state.
 */
package com.torlanix.widget.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.size

@Composable
fun LoadingContent(
    modifier: GlanceModifier = GlanceModifier
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(GlanceModifier.size(60.dp))
    }
}
