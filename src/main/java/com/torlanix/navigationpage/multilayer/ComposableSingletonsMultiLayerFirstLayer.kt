/*
 * Holds one shared composable lambda for a lazy list item.
 */
package com.torlanix.navigationpage.multilayer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsMultiLayerFirstLayer {
    /**
     * Emits an empty Box with no content or background, so the item only takes up 50dp of height.
     */
    val boxLambda: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.height(50.dp),
        )
    }
}
