/*
 * Emits a 1 dp by 1 dp spacer as a minimal gap between neighbouring composables.
 */
package com.quasatra.app.androiduicore.ui.commoncomponent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun TinySpaceComponent() {
    // The transparent background draws nothing visible; only the fixed size affects layout.
    Spacer(
        Modifier
            .width(1.dp)
            .height(1.dp)
            .background(Color.Transparent)
    )
}
