package com.quasatra.app.androiduicore.presentation.hoc.href

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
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
