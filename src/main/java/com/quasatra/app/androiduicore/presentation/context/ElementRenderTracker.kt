/*
 * Exposes a render tracker to descendant composables through a composition local, and each
 * RenderStatusTrigger reports its render state to it under the current component index. The
 * provider sizes the tracker by its index argument and builds a new one when key or index changes.
 */
package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import com.quasatra.app.androiduicore.presentation.infra.component.LocalComponentUIState

val LocalElementRenderTracker = compositionLocalOf<ElementRenderTracker?> {
    null
}

@Composable
fun ElementRenderTrackerProvider(
    key: Any? = null,
    index: Int,
    onComplete: () -> Unit,
    content: @Composable () -> Unit
) {
    val elementRenderTracker = rememberElementRenderTracker(key = key, index, onComplete)

    // Provide the tracker to all descendant composables
    CompositionLocalProvider(LocalElementRenderTracker provides elementRenderTracker) {
        content()
    }
}

@Composable
fun RenderStatusTrigger(
    renderState: RenderState,
    dependency: Int?
) {
    val elementId = LocalElementId.current
    val elementRenderTracker = LocalElementRenderTracker.current
    val layoutUIState = LocalComponentUIState.current
    val localComponentIndex = LocalComponentIndex.current
    // A null dependency shows up as the text null in this id; DefaultElementRenderTracker uses the
    // id only in its debug log.
    val elementGlobalId = "${layoutUIState.id}.$dependency.$elementId"

    // Keyed on renderState, so a state is reported on first composition and on each change, not on
    // every recomposition; with no provider above, the tracker is null and nothing is reported.
    LaunchedEffect(renderState) {
        elementRenderTracker?.render(elementGlobalId, localComponentIndex, renderState)
    }
}

@Composable
fun rememberElementRenderTracker(key: Any? = null, index: Int, onComplete: () -> Unit): ElementRenderTracker {
    // Completion reads the latest onComplete through this state, even though the remembered
    // tracker is not rebuilt when the lambda changes.
    val onCompleteState = rememberUpdatedState(onComplete)
    return remember(key, index) {
        // The index argument becomes the tracker's trackCount, so index 0 completes at once.
        DefaultElementRenderTracker(index) {
            onCompleteState.value
        }
    }
}
