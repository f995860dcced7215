package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.Composable

/**
 * Composable singleton holders
 */
internal object ComposableSingletonsScaffoldUIProvider {
    // Empty placeholder content
    internal val emptyTopBar: @Composable () -> Unit = {
    }

    // Empty placeholder content
    internal val emptyHeader: @Composable () -> Unit = {
    }

    // Empty placeholder content
    internal val emptyFooter: @Composable () -> Unit = {
    }
}
