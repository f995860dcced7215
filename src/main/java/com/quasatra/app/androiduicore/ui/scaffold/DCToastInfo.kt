package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.Composable

/**
 * What the scaffold's toast shows and for how long; it calls onDismissRequest once the duration
 * has passed. Hidden and empty by default.
 */
data class DCToastInfo(
    val show: Boolean = false,
    val durationMilliSeconds: Long = 2000L,
    val onDismissRequest: () -> Unit = {},
    val content: @Composable () -> Unit = ComposableSingletonsDCToast.emptyContent,
)
