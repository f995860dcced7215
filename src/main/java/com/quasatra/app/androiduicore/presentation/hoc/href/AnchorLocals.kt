package com.quasatra.app.androiduicore.presentation.hoc.href

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.geometry.Offset

/** Where a registered anchor sits in the root (x, y), null until it has been laid out. */
data class AnchorMeta(
    val coordinateInRoot: Pair<Float, Float>? = null,
)

/** The scroll state of the enclosing anchor container. */
val LocalScrollStateContext = compositionLocalOf { ScrollState(0) }

/** The position of the enclosing anchor container in the root. */
val LocalAnchorContainerOffsetState = compositionLocalOf<State<Offset>> { mutableStateOf(Offset.Zero) }

/** The anchors registered in the enclosing anchor container, by key. */
val LocalAnchorKeyMap = compositionLocalOf<Map<String, AnchorMeta>> { emptyMap() }

/**
 * Scrolls the enclosing anchor container to the anchor of the key, leaving the given header height
 * above it; does nothing outside a container.
 */
val LocalAnchorListener = compositionLocalOf<suspend (key: String, headerHeight: Float) -> Unit> { { _, _ -> } }

/**
 * Makes the element the anchor [key] of the enclosing anchor container: each time it is laid out,
 * its position in the root is kept in the container's key map ([LocalAnchorKeyMap], a state map
 * the container provides). Outside a container it only lays out.
 */
fun Modifier.dcAnchor(key: String): Modifier = composed {
    val anchors = LocalAnchorKeyMap.current as? SnapshotStateMap<String, AnchorMeta>
    if (anchors == null) {
        this
    } else {
        onGloballyPositioned { coordinates ->
            val position = coordinates.positionInRoot()
            anchors[key] = AnchorMeta(position.x to position.y)
        }
    }
}
