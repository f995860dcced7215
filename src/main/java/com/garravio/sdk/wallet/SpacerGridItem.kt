/*
 * Provides a lazy-grid item extension that emits a 40 dp high empty Spacer, callable only inside
 * grid item content, for vertical spacing.
 */
package com.garravio.sdk.wallet

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object SpacerGridItem {

    @Composable
    fun LazyGridItemScope.addSpacer(){
        Spacer(modifier = Modifier.height(40.dp))
    }
}
