/*
 * Keeps five composable lambdas in one object, so each is built once and reused; three fill their
 * bounds with a solid colour and two emit nothing.
 */
package com.quasatra.app.androiduicore.ui.element.slot.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Singleton composable lambdas used by DCCarousel.
 */
@Suppress("ObjectPropertyName")
internal object ComposableSingletonsDCCarouselKt {
    /**
     * The size is set before the background, so the red covers the whole space the parent allows.
     */
    val `lambda-1`: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize().background(Color.Red))
    }

    val `lambda-2`: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize().background(Color.Green))
    }

    val `lambda-3`: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize().background(Color.Blue))
    }

    /**
     * Emits no UI, like lambda-5.
     */
    val `lambda-4`: @Composable () -> Unit = {}

    val `lambda-5`: @Composable () -> Unit = {}
}
