package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf
import com.quasatra.app.morpheus.core.AppGlobal

/** The engine's globals (data store, mapper, event bus) of the page being shown. */
val LocalAppGlobal: ProvidableCompositionLocal<AppGlobal> =
    staticCompositionLocalOf { error("LocalAppGlobal: no AppGlobal provided") }

/** The id of the element being rendered (its node id in the component's template). */
val LocalElementId: ProvidableCompositionLocal<String> = compositionLocalOf { "" }

/** Whether an element of a render pass has started or finished drawing. */
enum class RenderState {
    START,
    FINISH,
}

/** Counts the elements of a render pass as they start and finish. */
interface ElementRenderTracker {
    fun render(globalId: String, componentIndex: Int, state: RenderState)
}

/** Told by each rendered child whether its element is visible (a parent spaces visible ones). */
fun interface ChildVisibleChecker {
    fun isVisible(visible: Boolean)
}

val localChildVisibleChecker: ProvidableCompositionLocal<ChildVisibleChecker?> = compositionLocalOf { null }

@Composable
fun ChildVisibleCheckerProvider(
    onChildVisible: (Boolean) -> Unit,
    content: @Composable () -> Unit,
) {
    val callback = rememberUpdatedState(onChildVisible)
    val checker = remember { ChildVisibleChecker { callback.value(it) } }
    CompositionLocalProvider(localChildVisibleChecker provides checker) {
        content()
    }
}

/** Reports a state of something a renderer loads (e.g. an image loaded) to whoever provides it. */
fun interface StateTracker<T> {
    fun onStateChange(value: T)
}

fun <T> localStateTrackerOf(): ProvidableCompositionLocal<StateTracker<T>> =
    compositionLocalOf { StateTracker<T> { } }

@Composable
fun <T> StateTrackerProvider(
    local: ProvidableCompositionLocal<StateTracker<T>>,
    onStateChange: (T) -> Unit,
    content: @Composable () -> Unit,
) {
    val callback = rememberUpdatedState(onStateChange)
    val tracker = remember { StateTracker<T> { callback.value(it) } }
    CompositionLocalProvider(local provides tracker) {
        content()
    }
}
