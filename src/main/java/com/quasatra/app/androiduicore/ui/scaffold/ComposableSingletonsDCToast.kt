/*
 * Holds two composable bodies that are created once and reused: one emits nothing, and the other
 * draws a fixed sample message on a yellow box.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Composable singleton holders
 */
internal object ComposableSingletonsDCToast {
    internal val emptyContent: @Composable () -> Unit = {
    }

    /**
     * wrapContentSize after fillMaxHeight centres the box vertically and shrinks it to its text,
     * so the yellow background covers only the label.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .wrapContentSize()
                .background(color = Color.Yellow),
            contentAlignment = Alignment.TopStart
        ) {
            // The padding lies inside the yellow background, around the text.
            Text(
                text = "info.msg",
                modifier = Modifier.padding(12.dp),
                fontSize = 14.sp,
                lineHeight = 20.sp
            )
        }
    }
}
