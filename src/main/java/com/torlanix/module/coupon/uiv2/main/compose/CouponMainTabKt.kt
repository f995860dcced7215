/*
 * Holds two reassignable composable slots: an empty one, and a pager page renderer that shows the
 * page index as text.
 */
package com.torlanix.module.coupon.uiv2.main.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object CouponMainTabKt {

    // Empty composable slot
    var lambda1: @Composable () -> Unit = {}

    /**
     * Pager
     */

    var lambda2: @Composable PagerScope.(Int) -> Unit = { page ->
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // For page 2 this shows "page 2" at the top-start corner of a box that fills the page.
            Text("page $page")
        }
    }
}
