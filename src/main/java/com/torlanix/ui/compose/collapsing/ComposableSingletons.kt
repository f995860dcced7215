/*
 * Holds do-nothing composable lambdas, each stored once as a shared instance, for
 * collapsing-header and header-content slots of grid and list views.
 */
package com.torlanix.ui.compose.collapsing

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal object ComposableSingletons {

    internal object CollapsingListViewKt {

        val emptyGridCollapsingHeader: @Composable (collapsedRatio: State<Float>, lazyGridState: LazyGridState) -> Unit =
            { _, _ -> }

        val emptyGridHeaderContent: @Composable () -> Unit =
            { }

        /**
         * The list variant takes the same parameters as the grid one, LazyGridState included, and
         * ignores both.
         */
        val emptyListCollapsingHeader: @Composable (collapsedRatio: State<Float>, lazyGridState: LazyGridState) -> Unit =
            { _, _ -> }

        val emptyListHeaderContent: @Composable () -> Unit =
            { }
    }
}
