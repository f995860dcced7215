/*
 * A composable lambda that draws the mobile device icon tinted with the black_600 colour resource,
 * with an empty content description.
 */
package com.garravio.sdk.wallet

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

public val VerifySingletons: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.icon_device_mobile),
        contentDescription = "",
        colorFilter = ColorFilter.tint(colorResource(R.color.black_600))
    )
}
