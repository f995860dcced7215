/*
 * Resolves a string resource in Glance code through LocalContext, formatting it with any given
 * arguments.
 */
package com.torlanix.widget.ui

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.glance.LocalContext

@Composable
internal fun stringResource(@StringRes id: Int, vararg formatArgs: Any): String {
    return LocalContext.current.getString(id, *formatArgs)
}
