/*
 * Holds composable lambdas that are created once and reused: one calls Drawer(), and four RowScope
 * label bodies each emit a single Text with a constant string.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Composable singleton holders
 */
internal object ComposableSingletonsDCDrawer {
    internal val lambda_1: @Composable () -> Unit = {
        Drawer()
    }

    /**
     * The string mixes ASCII with Unicode escapes and is shown literally, without any resource
     * lookup.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(text = "navigate DC Page \u5546\u54c1\u9801")
    }

    internal val lambda_3: @Composable RowScope.() -> Unit = {
        Text(text = "Go to DC Page A")
    }

    internal val lambda_4: @Composable RowScope.() -> Unit = {
        Text(text = "Go to Old Page A")
    }

    internal val lambda_5: @Composable RowScope.() -> Unit = {
        Text(text = "close drawer")
    }
}
