package com.quasatra.app.androiduicore.presentation.style

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * Pixels for [dp] density-independent pixels on this screen (the style values of the page
 * description are in dp).
 */
fun dpToPx(dp: Double): Double = dp * Resources.getSystem().displayMetrics.density

fun dpToPx(dp: Dp): Float = dp.value * Resources.getSystem().displayMetrics.density

/**
 * The text size that is as large as [dp] on this screen, whatever the user's font scale.
 */
@Composable
fun dpToSp(dp: Dp): TextUnit = with(LocalDensity.current) { dp.toSp() }
