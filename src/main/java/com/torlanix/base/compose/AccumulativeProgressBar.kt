/*
 * Draws a full-width Material 3 linear progress bar from an absolute amount and its maximum. It
 * divides the two as floats to get the fraction the indicator expects. Passing an empty drawing
 * lambda suppresses the stop indicator.
 */
package com.torlanix.base.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp
import java.math.BigDecimal

/**
 * 累進進度條。
 *
 * 這個元件接受實際數值 [progress] 與 [max]，並換算成比例給 `LinearProgressIndicator` 使用。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccumulativeProgressBar(
    progress: BigDecimal,
    max: BigDecimal,
    color: Color = ProgressIndicatorDefaults.linearColor,
    trackColor: Color = ProgressIndicatorDefaults.linearTrackColor,
    strokeCap: StrokeCap = ProgressIndicatorDefaults.LinearStrokeCap,
    gapSize: Dp = ProgressIndicatorDefaults.LinearIndicatorTrackGapSize,
    modifier: Modifier
) {
    // The fraction is computed inside a lambda. For example, progress 25 and max 100 give 0.25.
    // BigDecimal.toFloat loses precision for very large or very fine values.
    LinearProgressIndicator(
        progress = { progress.toFloat() / max.toFloat() },
        modifier = modifier.fillMaxWidth(),
        color = color,
        trackColor = trackColor,
        strokeCap = strokeCap,
        gapSize = gapSize,
        drawStopIndicator = {}
    )
}
