/*
 * Turns vertical pointer drags into scrolling of a ScrollState, multiplying each drag delta by
 * scale and applying it in a launched coroutine.
 */
package com.garravio.sdk.wallet

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun PointerInputScope.detectDragGesturesCoroutine(
    enabled: Boolean,
    state: ScrollState,
    scale: Float,
    scope: CoroutineScope
) {
    // When enabled is false, the function returns at once and no drag handling is installed.
    if (enabled) {
        detectDragGestures { change, dragAmount ->
            change.consume()
            // Target is taken from the scroll position at the moment of the drag event
            val newTarget = state.value.toFloat() + dragAmount.y * scale
            // scrollTo suspends, so it runs in scope. Example: value 100, drag y 20 and scale 1.5
            // give target 130.
            scope.launch {
                state.scrollTo(newTarget.toInt())
            }
        }
    }
}
