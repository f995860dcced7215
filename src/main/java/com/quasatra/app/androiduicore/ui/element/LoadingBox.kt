/*
 * Shows an indeterminate grey 40 dp spinner centred in a box whose size comes from the caller's
 * modifier.
 */
package com.quasatra.app.androiduicore.ui.element

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun LoadingBox(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // align(Center) overrides the box's TopStart content alignment for the spinner; with no
        // progress value it spins indefinitely.
        CircularProgressIndicator(
            modifier = Modifier
                .align(Alignment.Center)
                .size(40.dp),
            color = Color(android.graphics.Color.parseColor("#999999"))
        )
    }
}

/**
 * The preview gives the box a size; with the default Modifier the box would only wrap the 40 dp
 * spinner.
 */
@Preview
@Composable
fun Preview() {
    LoadingBox(
        Modifier
            .fillMaxWidth()
            .height(200.dp)
    )
}
