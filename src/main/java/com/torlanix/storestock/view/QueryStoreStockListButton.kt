/*
 * Draws the full-width query button for the store stock list in the theme's secondary red with
 * white content. Every tap goes straight to onClick, and no state is kept here.
 */
package com.torlanix.storestock.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torlanix.base.compose.ComposeCmsColor
import com.torlanix.base.compose.dpToSp
import com.torlanix.module.base.R

@Composable
fun QueryStoreStockListButton(
    squareCorners: Boolean,
    onClick: () -> Unit
) {
    val colors = ComposeCmsColor.current
    // The 10dp elevation casts the only shadow, and it covers the whole strip, padding included.
    Surface(
        elevation = 10.dp
    ) {
        // Padding comes before height, so the 44dp height applies to the button itself and the
        // 12dp padding sits outside it. The strip is therefore 44 + 2 × 12 = 68dp tall. Default
        // and pressed elevation are both zero, so pressing does not change the shadow. Corners are
        // 0dp when squareCorners is true and 2dp otherwise.
        Button(
            onClick = onClick,
            modifier = Modifier
                .padding(12.dp)
                .height(44.dp)
                .fillMaxWidth(),
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp
            ),
            shape = RoundedCornerShape(if (squareCorners) { 0.dp } else { 2.dp }),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colors.getSecondaryRedColor(),
                contentColor = colors.getWhiteColor()
            )
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(3.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // No color is set on the label, so it takes the white content color from
                // buttonColors.
                Text(
                    text = stringResource(id = R.string.storestock_list_option_query),
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                    fontSize = 16.dp.dpToSp(),
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}
