/*
 * Draws a timed toast card from a DCToastInfo. renderDCToast wraps the info in a composable lambda
 * that calls the private DCToast, which draws nothing unless info.show is true. While the toast is
 * shown, a coroutine waits durationMilliSeconds and then calls onDismissRequest, and the card
 * makes the info available to its content slot through LocalToastInfoContext.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import kotlinx.coroutines.delay

/**
 * Has no default value, so reading it outside a CompositionLocalProvider that supplies a
 * DCToastInfo throws IllegalStateException.
 */
val LocalToastInfoContext =
    compositionLocalOf<DCToastInfo> { throw IllegalStateException("LocalDCToastInfoContext error") }

@Composable
private fun DCToast(info: DCToastInfo) {

    // Keyed on info.show, so the remembered value is rebuilt whenever the incoming flag changes.
    // Nothing here writes to it.
    val show by remember(info.show) { mutableStateOf(info.show) }

    // Returning before the LaunchedEffect keeps the timer out of composition while hidden, so it
    // starts fresh each time the toast appears and is cancelled if it disappears early.
    if (!show) return

    // Dismiss the toast once its duration has elapsed
    LaunchedEffect(Unit) {
        delay(info.durationMilliSeconds)
        info.onDismissRequest.invoke()
    }

    val radius = 8.dp
    val shape = RoundedCornerShape(radius)

    // Lets info.content() read the same DCToastInfo through LocalToastInfoContext.current.
    CompositionLocalProvider(
        LocalToastInfoContext provides info
    ) {
        // Padding comes before shadow and background, so the white rounded card sits 32 dp in from
        // the sides and 100 dp from the top and bottom, and clip trims the content to the 8 dp
        // corners.
        Column(
            modifier = Modifier
                .padding(horizontal = 32.dp, vertical = 100.dp)
                .shadow(elevation = 50.dp, shape = shape)
                .wrapContentSize()
                .background(Color.White, shape)
                .clip(shape),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            info.content()
        }
    }
}

@Preview
@Composable
fun DCToastPreview() {
    DCToast(DCToastInfo())
}

@Composable
private fun Toast() {
    val info = LocalToastInfoContext.current
    Popup(alignment = Alignment.BottomCenter) {
    }
}


/**
 * The returned lambda captures this info, so every time it is composed it draws the same toast.
 */
fun renderDCToast(
    info: DCToastInfo
): (@Composable () -> Unit) {
    return {
        DCToast(info)
    }
}
