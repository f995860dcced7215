/*
 * Lays content out under a Material 3 top app bar scroll behavior. The content's measured height
 * is stored, negated, as the behavior's heightOffsetLimit, so the bar can collapse by exactly that
 * height. Measurement then shifts the content up by the current heightOffset and shrinks the
 * reported height to match. With a null behavior the offset is zero and the content is laid out
 * unchanged.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.torlanix.base.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt

@Composable
fun ScrollBehaviorLayout(
    modifier: Modifier = Modifier,
    behavior: TopAppBarScrollBehavior? = null,
    content: @Composable BoxScope.() -> Unit
) {
    // Shifts the content by the app bar's current height offset and shrinks the layout accordingly
    val measurePolicy = remember(behavior) {
        object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {
                // Only the wrapping Box below carries this id, and first throws if no child has
                // it.
                val measurable = measurables.first { it.layoutId == "content" }
                val contentPlaceable =
                    measurable.measure(
                        constraints.copy(minWidth = 0)
                    )
                // heightOffset runs from 0 down to the negative limit: content 200 px with offset
                // -50 gives a 150 px layout.
                val height = contentPlaceable.height + (behavior?.state?.heightOffset ?: 0f)
                return layout(
                    constraints.maxWidth,
                    height.roundToInt()
                ) {
                    // A negative y slides the top of the content above the layout bounds.
                    contentPlaceable.placeRelative(
                        x = 0,
                        y = (behavior?.state?.heightOffset ?: 0f).roundToInt()
                    )
                }
            }
        }
    }
    Layout(
        content = {
            Box(
                Modifier
                    .layoutId("content")
                    .onSizeChanged { size -> syncHeightOffsetLimit(behavior, size) },
                contentAlignment = Alignment.TopStart
            ) { content() }
        },
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}

private fun syncHeightOffsetLimit(
    behavior: TopAppBarScrollBehavior?,
    size: IntSize
) {
    // Runs after each size change of the content, so the limit tracks its current height.
    behavior?.state?.heightOffsetLimit = -size.height.toFloat()
}
