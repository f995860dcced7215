package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * What the host app puts around a design-cloud page: its top bar, a header under it, a footer over
 * the page's bottom, and the body's constraints. Each slot shows nothing unless the host sets it.
 */
class ScaffoldUIProvider(
    val topBar: @Composable () -> Unit = ComposableSingletonsScaffoldUIProvider.emptyTopBar,
    val header: @Composable () -> Unit = ComposableSingletonsScaffoldUIProvider.emptyHeader,
    val footer: @Composable () -> Unit = ComposableSingletonsScaffoldUIProvider.emptyFooter,
    val bodyConstraints: BodyConstraint = BodyConstraint(),
)

/**
 * Room the page body keeps free: [bottomSpacerHeight] below its content (e.g. the height of the
 * host's bottom navigation bar, so the last content is not hidden behind it).
 */
data class BodyConstraint(
    val bottomSpacerHeight: Dp = 0.dp,
)
