/*
 * Draws a single-line coupon label with red text on a faint red rounded chip.
 */
package com.torlanix.module.coupon.uiv2.main.compose.ticket

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torlanix.base.compose.ComposeCmsColor
import com.torlanix.base.compose.dpToSp

@Composable
fun CouponTag(modifier: Modifier = Modifier, text: String) {
    val cmsColor = ComposeCmsColor.current
    // Background comes before padding in the modifier chain, so the faint red fill also covers the
    // 4dp side and 2dp top and bottom inset; overlong text stops at one line with an ellipsis.
    Text(
        text = text,
        modifier = modifier
            .background(
                color = cmsColor.getRedFaintColor(),
                shape = RoundedCornerShape(3.dp),
            )
            .padding(horizontal = 4.dp, vertical = 2.dp),
        color = cmsColor.getRedMutedColor(),
        fontSize = dpToSp(11.dp),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
