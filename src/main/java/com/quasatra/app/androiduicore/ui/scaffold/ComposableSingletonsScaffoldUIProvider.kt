package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.Composable

/**
 * Composable singleton holders
 */
internal object ComposableSingletonsScaffoldUIProvider {
    // Empty placeholder content
    internal val lambda_1: @Composable () -> Unit = {
    }

    // Empty placeholder content
    internal val lambda_2: @Composable () -> Unit = {
    }

    // Empty placeholder content
    internal val lambda_3: @Composable () -> Unit = {
    }
}
