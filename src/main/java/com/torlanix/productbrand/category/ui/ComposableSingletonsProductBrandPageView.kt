/*
 * Holds one composable lambda that draws a Spacer as tall as brandImageHeight plus
 * headerTopPadding, and getSpacerLambda hands back that same instance on every call.
 */
package com.torlanix.productbrand.category.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsProductBrandPageView {
    private val spacerLambda = @Composable { _: LazyGridItemScope -> Spacer(modifier = Modifier.height(brandImageHeight + headerTopPadding))
    }

    fun getSpacerLambda(): @Composable (LazyGridItemScope) -> Unit {
        return spacerLambda
    }
}
