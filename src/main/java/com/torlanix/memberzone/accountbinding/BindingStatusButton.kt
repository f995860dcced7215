/*
 * Two Compose labels for the trailing control of an account-binding row. ActionButton shows a blue
 * label followed by a chevron icon, and NormalButton shows a plain label in a resource color.
 * Neither sets its own click handler or position, so the caller passes both through the modifier.
 */
package com.torlanix.memberzone.accountbinding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torlanix.base.compose.IconText
import com.torlanix.base.compose.dpToSp
import com.torlanix.module.base.R

@Composable
fun ActionButton(modifier: Modifier, text: String) {
    // The caller's modifier is applied to this Row, so any click handler or alignment it carries
    // covers both the label and the chevron.
    Row(modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        Text(
            modifier = Modifier.padding(end = 2.dp),
            text = text,
            color = Color(android.graphics.Color.parseColor("#0279FF")),
            fontSize = dpToSp(dp = 14.dp)
        )
        // The chevron is an icon glyph taken from a string resource. It uses the same color
        // literal as the label and is slightly larger, 18dp against the label's 14dp.
        IconText(
            text = stringResource(R.string.ico_chevron_right),
            color = Color(android.graphics.Color.parseColor("#0279FF")),
            fontSize = dpToSp(dp = 18.dp)
        )
    }
}

@Composable
fun NormalButton(modifier: Modifier, text: String) {
    // The 6dp end padding is added after the caller's modifier, so it sits inside any alignment or
    // sizing the caller applied.
    Text(
        modifier = modifier.padding(end = 6.dp),
        text = text,
        color = colorResource(R.color.cms_color_black_20),
        fontSize = dpToSp(dp = 14.dp)
    )
}
