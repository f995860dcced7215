package com.quasatra.app.androiduicore.ui.element.slot.tablayout.sticky

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.zIndex

/** The sticky host of the innermost StickyScope; null outside any scope. */
val LocalStickyHostState = compositionLocalOf<StickyHostState?> { null }

/** Where the scroll container of the innermost StickyScope sits in the root (null: at 0,0). */
private val LocalStickyContainerOffset = compositionLocalOf<State<Offset>?> { null }

/**
 * 粘性头部的作用域：其中以 [sticky] 标记的头部在滚动容器 [scrollableState] 顶部吸附，
 * 停在上层粘性头部 [parentStickyHeaderState] 的下方；
 * [anchorContainerOffsetState] 为滚动容器在根布局中的位置。
 */
@Composable
fun StickyScope(
    direction: StickyScopeDirection,
    scrollableState: ScrollState,
    parentStickyHeaderState: State<StickyHeaderState>? = null,
    anchorContainerOffsetState: State<Offset>? = null,
    content: @Composable () -> Unit,
) {
    val parentHost = LocalStickyHostState.current
    val hostState = remember(direction, scrollableState) {
        StickyHostState(direction, scrollableState, (parentHost?.baseZIndex ?: 0f) + 1f)
    }
    hostState.topOffset = { parentStickyHeaderState?.value?.size ?: 0 }
    CompositionLocalProvider(
        LocalStickyHostState provides hostState,
        LocalStickyContainerOffset provides anchorContainerOffsetState,
    ) {
        content()
    }
}

/** A header's state (its size, 0 until measured), kept across recompositions. */
@Composable
fun rememberStickyHeaderState(): MutableState<StickyHeaderState> =
    remember { mutableStateOf(StickyHeaderState()) }

/**
 * 标记作用域的结束：其后的头部列表中最后一项，滚出时把前面的粘性头部一同推出。
 */
@Composable
fun EmptyStickyHeader() {
    Box(modifier = Modifier.sticky(rememberStickyHeaderState()))
}

/**
 * Makes the element a sticky header of the enclosing StickyScope: it reports its size to [state],
 * stays at the scope's top offset once scrolled past it, and is pushed out by the next header
 * (see [StickyHostState.getStickyHeaderOffsetThreshold]). Outside a scope it only reports its size.
 */
fun Modifier.sticky(state: MutableState<StickyHeaderState>): Modifier = composed {
    val host = LocalStickyHostState.current
    val containerOffset = LocalStickyContainerOffset.current
    val sized = this.onSizeChanged {
        if (state.value.size != it.height) state.value = state.value.copy(size = it.height)
    }
    if (host == null) return@composed sized

    DisposableEffect(host, state) {
        host.addStickyHeaderState(state)
        onDispose { host.removeStickyHeaderState(state) }
    }
    val index = host.headerListState.value.indexOf(state)
    // The position before this header's own shift, relative to the scroll container's top.
    val position = remember { mutableIntStateOf(0) }
    sized
        .onGloballyPositioned { coordinates ->
            val inRoot = coordinates.positionInRoot()
            val origin = containerOffset?.value ?: Offset.Zero
            position.intValue = (inRoot.y - origin.y).toInt()
        }
        .zIndex(host.baseZIndex + index.coerceAtLeast(0))
        .offset {
            val pos = position.intValue
            val shift = when {
                index < 0 -> 0
                index == host.headerListState.value.lastIndex ->
                    maxOf(pos, host.getStickyHeaderOffsetThreshold(index, pos)) - pos
                else ->
                    minOf(maxOf(pos, host.topOffset()), host.getStickyHeaderOffsetThreshold(index, pos)) - pos
            }
            IntOffset(0, shift)
        }
}
