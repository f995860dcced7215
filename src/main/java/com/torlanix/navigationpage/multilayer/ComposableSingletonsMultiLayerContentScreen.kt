/*
 * Holds two fixed composable item lambdas in one object, one for lazy lists and one for lazy
 * grids, each kept as a single shared instance.
 */
package com.torlanix.navigationpage.multilayer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.torlanix.module.base.R

object ComposableSingletonsMultiLayerContentScreen {
    /**
     * Because padding comes after height, the background fills only the inner area: 9dp minus 4dp
     * top and 4dp bottom leaves a 1dp full-width line.
     */
    val boxLambda: @Composable LazyItemScope.() -> Unit = {
        Box(
            Modifier
                .height(9.dp)
                .fillMaxWidth()
                .padding(vertical = 4.dp)
                .background(colorResource(R.color.cms_color_black_350)),
        )
    }

    /**
     * Adds a blank 4dp vertical gap as a grid item.
     */
    val spacerLambda: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(4.dp))
    }
}
