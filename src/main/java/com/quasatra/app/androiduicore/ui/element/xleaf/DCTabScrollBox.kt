/*
 * Renders a horizontally scrolling row of caller-supplied composables inside the shared element
 * wrapper and style container. Each item records its horizontal center in root coordinates after
 * every layout. Each item also gets its own click behavior: it runs the click behavior inherited
 * from the surrounding composition, then animates the shared scroll state so the clicked item
 * moves toward the screen's middle. Optional horizontal gaps are placed between items.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.context.wrapper.LocalDefaultClickBehavior
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer
import com.quasatra.app.androiduicore.presentation.style.dpToPx

@Composable
fun RenderTabScrollBoxElement(
    info: DCTabScrollBoxInfo,
    list: List<@Composable () -> Unit>? = emptyList()
) {
    // The info object is destructured into its first two components; the box model may be null, in
    // which case no gap is applied.
    val (tabScrollBox, style) = info

    // Only an explicit false hides the box; a null model still renders.
    if (tabScrollBox?.visible == false) {
        return
    }

    // The inherited behavior is read before any item overrides it, so each item's new behavior can
    // call it first instead of recursing into itself.
    val currentOnClick = LocalDefaultClickBehavior.current
    val scrollState = rememberScrollState()
    // Screen width is converted to pixels because the item centers and scroll offsets are measured
    // in pixels.
    val screenWidthPx = dpToPx(LocalConfiguration.current.screenWidthDp.dp)

    ElementWrapper(
        context = ElementWrapperContext.from(
            model = info.model,
            event = ElementWrapperContext.Event(
                actions = info.model?.clickEvents,
                payload = info.model?.actionPayload,
            ),
        ),
    ) {
        DCStyleContainer(style = style) {
            // Horizontally scrollable row of items
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(scrollState), // Enables scrolling
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A null list draws an empty scrollable row.
                list?.forEachIndexed { index, item ->
                    // Track the horizontal center of each item in root coordinates
                    val itemCenterXState = remember { mutableFloatStateOf(0f) }

                    // For example, an item at x 300 with width 200 stores a center of 400.
                    Box(
                        modifier = Modifier.onGloballyPositioned { layoutCoordinates ->
                            itemCenterXState.floatValue =
                                layoutCoordinates.positionInRoot().x + layoutCoordinates.size.width / 2
                        },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Items get a click behavior that knows their position and the scroll state
                        CompositionLocalProvider(
                            LocalDefaultClickBehavior provides remember<suspend () -> Unit>(
                                currentOnClick,
                                scrollState,
                                screenWidthPx
                            ) {
                                {
                                    currentOnClick()
                                    // The center is read when the click runs, not when the lambda
                                    // is remembered, so it reflects the latest layout. With the
                                    // center at 700 and a 1080 px screen, the row scrolls by 160;
                                    // a negative value scrolls it back.
                                    scrollState.animateScrollBy(
                                        itemCenterXState.floatValue - screenWidthPx / 2f
                                    )
                                }
                            }
                        ) {
                            item()
                        }
                    }
                    // Spacers go only between items, never after the last one.
                    if (index != list.lastIndex) {
                        // A missing gap, zero or a negative value adds no spacer.
                        val spacingHorizontal = tabScrollBox?.gap?.horizontal ?: 0
                        if (spacingHorizontal > 0) {
                            Spacer(Modifier.width(spacingHorizontal.dp))
                        }
                    }
                }
            }
        }
    }
}
