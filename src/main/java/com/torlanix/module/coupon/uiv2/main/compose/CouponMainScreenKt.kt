/*
 * Holds three reassignable composable slots; each draws nothing until code assigns it another
 * lambda.
 */
package com.torlanix.module.coupon.uiv2.main.compose

import androidx.compose.runtime.Composable

object CouponMainScreenKt {

    // Empty composable slots
    var lambda1: @Composable () -> Unit = {}

    var lambda2: @Composable () -> Unit = {}

    var lambda3: @Composable () -> Unit = {}
}
