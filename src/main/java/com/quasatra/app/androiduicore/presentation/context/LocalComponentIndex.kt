package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf

/**
 * Defaults to 0, so a component outside any provider reports as index 0 to the render tracker.
 */
val LocalComponentIndex = compositionLocalOf { 0 }

/**
 * A composable function that provides the index of a component within a composition hierarchy.
 *
 * This function utilizes the `CompositionLocalProvider` to provide the `index` as a local
 * composition value to all composable children contained within the `content` lambda. This
 * allows child composables to access the index value through the `LocalComponentIndex.current`
 * expression without explicitly passing it down the component tree.
 *
 * @param index The index of the component in the hierarchy.
 * @param content The composable content that has access to the provided `index` value.
 */
@Composable
fun ComponentIndexProvider(
    index: Int,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(LocalComponentIndex provides index) {
        content()
    }
}
