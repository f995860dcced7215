/*
 * Renders the shared CouponPage for a CouponListController and supplies the empty-list view as its
 * trailing content. The view's button asks the controller to select the collected-coupon tab, and
 * controller events are handled whenever the event state value changes.
 */
package com.torlanix.module.coupon.uiv2.main.list.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier

import com.torlanix.module.coupon.uiv2.main.compose.page.CouponPage
import com.torlanix.module.coupon.uiv2.main.keyin.CouponKeyInController
import com.torlanix.module.coupon.uiv2.main.list.CouponListController

@Composable
internal fun CouponListPage(
    modifier: Modifier = Modifier,
    controller: CouponListController,
    collected: Boolean = false,
    keyInController: CouponKeyInController? = CouponKeyInController.empty,
) {

    CouponPage(
        modifier = modifier,
        controller = controller,
        collected = collected,
        keyInController = keyInController
    ) {
        CouponListEmptyView(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                controller.selectCollectedCouponListTab()
            }
        )
    }

    // Handle each new event emitted by the controller
    LaunchedEffect(controller.eventState.value) {
        // LaunchedEffect compares its key by equality, so an event equal to the previous one does
        // not restart the effect and is not handled again.
        controller.handleEvent(controller.eventState.value)
    }

}
