/*
 * Keeps three composable lambdas in one object, so each is built once and shared.
 */
package com.quasatra.app.androiduicore.ui.element.slot.carousel

import androidx.compose.runtime.Composable

/**
 * Singleton composable lambdas used by DCCarouselInfo.
 */
@Suppress("ObjectPropertyName")
internal object ComposableSingletonsDCCarouselInfoKt {
    val `lambda-1`: @Composable () -> Unit = {}

    val `lambda-2`: @Composable () -> Unit = {}

    /**
     * Delegates all of its content to dcCarouselInfoLambda3.
     */
    val `lambda-3`: @Composable () -> Unit = { dcCarouselInfoLambda3() }
}
