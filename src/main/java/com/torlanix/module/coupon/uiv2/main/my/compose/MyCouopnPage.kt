/*
 * Shows the user's coupons through the shared CouponPage with an empty state whose button goes to
 * the coupon list, and hands controller events back to the controller.
 */
package com.torlanix.module.coupon.uiv2.main.my.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier

import com.torlanix.module.coupon.uiv2.main.compose.page.CouponPage
import com.torlanix.module.coupon.uiv2.main.keyin.CouponKeyInController
import com.torlanix.module.coupon.uiv2.main.my.MyCouponController

@Composable
fun MyCouponPage(
    modifier: Modifier = Modifier,
    controller: MyCouponController,
    isRefreshing: Boolean = false,
    keyInController: CouponKeyInController? = CouponKeyInController.empty,
) {
    CouponPage(modifier, controller, isRefreshing, keyInController, emptyView = {
        MyCouponEmptyView(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                controller.navigateToCouponList()
            },
        )
    })

    // Runs on first composition and again only when the event value differs from the previous key,
    // so an event equal to the last one is not handled a second time.
    LaunchedEffect(controller.events.value) {
        controller.handleEvent(controller.events.value)
    }
}
