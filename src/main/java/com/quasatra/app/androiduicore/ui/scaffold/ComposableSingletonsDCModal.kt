package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.Composable

/**
 * Composable singleton holders
 */
internal object ComposableSingletonsDCModal {
    // Empty placeholder content
    internal val lambda_1: @Composable () -> Unit = {
    }
}
