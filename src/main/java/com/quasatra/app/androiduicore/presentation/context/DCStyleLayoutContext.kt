package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import com.quasatra.app.morpheus.model.valueobject.Alignment
import com.quasatra.app.morpheus.model.valueobject.Arrangement

/**
 * What a container hands down to the style containers of its children: its element type, its
 * style's justify and items, a flow's arrangements, and how it nests them.
 */
data class DCStyleLayoutMeta(
    val fromElementType: String? = null,
    val justify: String? = null,
    val items: String? = null,
    val isBoxBlockLine: Boolean = false,
    val isNestingInFlexbox: Boolean = false,
    val isTabWidthFullScreen: Boolean = false,
    val flowHorizontalArrangement: Arrangement? = null,
    val flowVerticalArrangement: Alignment? = null,
)

val LocalDCStyleLayoutContext: ProvidableCompositionLocal<DCStyleLayoutMeta> =
    compositionLocalOf { DCStyleLayoutMeta() }

@Composable
fun DCStyleContextProvider(
    layoutMeta: DCStyleLayoutMeta,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(LocalDCStyleLayoutContext provides layoutMeta) {
        content()
    }
}
