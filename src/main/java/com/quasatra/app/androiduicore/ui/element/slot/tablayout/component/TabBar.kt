/*
 * Wraps tab bar content in a Box. When a header state is given, the sticky modifier driven by that
 * state is chained after the caller's modifier; with null, the caller's modifier is used
 * unchanged.
 */
package com.quasatra.app.androiduicore.ui.element.slot.tablayout.component

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.quasatra.app.androiduicore.ui.element.slot.tablayout.sticky.StickyHeaderState
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.sticky.sticky

@Composable
fun TabBar(
    modifier: Modifier = Modifier,
    state: MutableState<StickyHeaderState>? = null,
    content: @Composable () -> Unit
) {
    val finalModifier: Modifier = when(state) {
        null -> modifier
        else -> {
            modifier.sticky(state)
        }
    }
    Box(
        modifier = finalModifier
    ) {
        content()
    }
}
