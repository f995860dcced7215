package com.torlanix.module.coupon.uiv2.main.compose.ticket

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shared composable content used by the coupon tags.
 */
object CouponTagSamples {

    /**
     * Sample tags of different lengths laid out in a flow row.
     */
    @OptIn(ExperimentalLayoutApi::class)
    val tags: @Composable FlowRowScope.() -> Unit = {
        CouponTag(Modifier.padding(4.dp), "\u8d85\u7d1a\u5238")
        CouponTag(Modifier.padding(4.dp), "\u8d85\u7d1a")
        CouponTag(Modifier.padding(4.dp), "\u8d85\u7d1a\u5238\u5238\u5238")
        CouponTag(Modifier.padding(4.dp), "\u8d85")
        CouponTag(Modifier.padding(4.dp), "\u8d85\u7d1a\u5238\u5238")
        CouponTag(Modifier.padding(4.dp), "\u8d85\u7d1a\u5238")
    }
}
