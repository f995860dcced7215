/*
 * Delays drawing a view until its spot on screen comes near the top, then draws the view's current
 * state. LazyRenderer reads a LazyProperty from the composition. While shouldLazy is set and
 * nothing is shown yet, it shows a fixed placeholder whose layout position decides when to show
 * the content. After that, or when lazy is off, it collects the view's state flow. It keeps the
 * placeholder up during ViewLoading and then calls renderView.
 */
package com.quasatra.app.androiduicore.presentation.element.renderer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.ViewLoading
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.ViewStateFlow

val LocalLazyProperty: ProvidableCompositionLocal<LazyProperty> = compositionLocalOf { LazyProperty() }

@Composable
fun LazyPlaceHolder(modifier: Modifier = Modifier) {
    Spacer(modifier = modifier.size(100.dp).background(Color.Transparent))
}

@Composable
fun LazyRenderer(content: ViewStateFlow) {
    val lazyProperty = LocalLazyProperty.current
    // Remembered across recompositions and never reset, so once the content appears it stays.
    val isDisplay = remember { mutableStateOf(false) }
    if (lazyProperty.shouldLazy && !isDisplay.value) {
        // Content is shown once the placeholder lies within two screen heights of the root's top.
        val threshold = LocalContext.current.resources.displayMetrics.heightPixels * 2
        LazyPlaceHolder(modifier = Modifier.onGloballyPositioned {
            // With a 2000-pixel-high display the threshold is 4000, so a placeholder at y 3500
            // shows its content and one at y 4500 waits.
            val rootY = it.positionInRoot().y.toInt()
            if (!isDisplay.value && rootY < threshold) {
                isDisplay.value = true
            }
        })
    } else {
        val contentValue = content.flow.collectAsState()
        if ((contentValue.value is ViewLoading)) {
            LazyPlaceHolder()
        } else {
            // Nested content sees LazyProperty(false) instead of the inherited value.
            CompositionLocalProvider(LocalLazyProperty provides LazyProperty(false)) {
                renderView(contentValue.value)
            }
        }
    }
}
