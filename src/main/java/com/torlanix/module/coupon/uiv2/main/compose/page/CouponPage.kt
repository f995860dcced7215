/*
 * Reads three state values from the CouponPageController while composing: filterOptions,
 * couponTickets and loadingState. A change to any of them recomposes the page. User actions flow
 * back the other way: a chip tap calls onFilterSelected, a stub button calls onTakeCoupon, and the
 * card's onIgnore callback calls onUseCoupon. All cards share one ComposeClock for their
 * countdowns.
 */
package com.torlanix.module.coupon.uiv2.main.compose.page

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torlanix.base.compose.clickableItem
import com.torlanix.module.coupon.uiv2.main.compose.ticket.ComposeClock
import com.torlanix.module.coupon.uiv2.main.compose.ticket.CouponCard
import com.torlanix.module.coupon.uiv2.main.data.ButtonAction
import com.torlanix.module.coupon.uiv2.main.filter.compose.FilterChip
import com.torlanix.module.coupon.uiv2.main.keyin.CouponKeyIn
import com.torlanix.module.coupon.uiv2.main.keyin.CouponKeyInController

/**
 * A coupon page of the coupon center (the coupons on offer, or the member's own): the key-in box
 * when the page has one, the filter chips of the page's filter group, then the coupons as cards
 * (the stub's buttons go to the page's button handler, a tap on the ticket opens the coupon), or [emptyView]
 * when there are none. [collected] tells a page of the member's own coupons.
 */
@Composable
internal fun CouponPage(
    modifier: Modifier = Modifier,
    controller: CouponPageController,
    collected: Boolean = false,
    keyInController: CouponKeyInController? = null,
    emptyView: @Composable () -> Unit,
) {
    // One clock for the page's countdowns, ticking while the page is shown.
    val clock = remember { ComposeClock() }
    // Keyed on the remembered clock, so it starts once when the page enters composition and stops
    // when the page leaves it.
    DisposableEffect(clock) {
        clock.start()
        onDispose { clock.stop() }
    }

    Column(modifier = modifier) {
        keyInController?.let {
            CouponKeyIn(modifier = Modifier.fillMaxWidth().padding(12.dp), controller = it)
        }

        val options = controller.filterOptions.value
        // An empty option list draws no chip row at all.
        if (options.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = 8.dp, vertical = 4.dp),
            ) {
                options.forEach { option ->
                    FilterChip(
                        modifier = Modifier
                            .padding(horizontal = 4.dp)
                            .clickableItem { controller.onFilterSelected(option) },
                        text = option.name,
                        selected = option.isSelected,
                    )
                }
            }
        }

        Box(modifier = Modifier.fillMaxSize()) {
            val tickets = controller.couponTickets.value
            if (tickets.isEmpty()) {
                // An empty list while loading shows only the spinner. The empty view appears once
                // loading is over and there are still no coupons.
                if (!controller.loadingState.value) {
                    emptyView()
                }
            } else {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Each key must be unique within the list. Including collected separates the
                    // two pages: coupon 12 with slave id 3 gets the key "12-3-false" on the offer
                    // page and "12-3-true" on the member's page.
                    items(tickets, key = { "${it.stubInfo.couponId}-${it.stubInfo.couponSlaveId}-$collected" }) { ticket ->
                        CouponCard(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 12.dp, vertical = 6.dp),
                            couponTicketInfo = ticket.info,
                            stubInfo = ticket.stubInfo,
                            clock = clock,
                            onButtonAction = { couponId, couponSlaveId, action ->
                                if (action != ButtonAction.NoAction) {
                                    // NoAction buttons are dropped here, so the controller only
                                    // hears about buttons that act.
                                    controller.onTakeCoupon(couponId, couponSlaveId, action)
                                }
                            },
                            onIgnore = { couponId, couponSlaveId -> controller.onUseCoupon(couponId, couponSlaveId) },
                        )
                    }
                }
            }
            // Drawn after the list in the same Box, so the spinner sits centred on top of any
            // cards.
            if (controller.loadingState.value) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}
