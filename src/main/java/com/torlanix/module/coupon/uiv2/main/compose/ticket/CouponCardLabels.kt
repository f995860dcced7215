package com.torlanix.module.coupon.uiv2.main.compose.ticket

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torlanix.base.compose.dpToSp
import com.torlanix.module.coupon.R

/**
 * Shared composable content used by the coupon card.
 */
object CouponCardLabels {

    /**
     * White "hot" tag label shown on a coupon card.
     */
    val hotTag: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.coupon_ticket_hot_tag),
            modifier = Modifier.padding(horizontal = 6.dp),
            color = colorResource(com.torlanix.module.base.R.color.cms_color_white),
            fontSize = dpToSp(12.dp),
        )
    }
}
