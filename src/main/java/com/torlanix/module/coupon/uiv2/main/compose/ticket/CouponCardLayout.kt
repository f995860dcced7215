package com.torlanix.module.coupon.uiv2.main.compose.ticket

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.torlanix.module.coupon.uiv2.main.data.CouponComposeTicketStubInfo

/*
 * Where CouponCard places its parts: the ticket on top across the card, the dashed divider under
 * it, the stub under the divider, and the HOT SALE tag over the ticket's top-left corner with its
 * small triangle below the tag.
 */

internal fun ConstrainScope.constrainTicketStart() {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    width = Dimension.fillToConstraints
}

internal fun ConstrainScope.constrainDividerEnd(ticketRef: ConstrainedLayoutReference) {
    top.linkTo(ticketRef.bottom)
    start.linkTo(ticketRef.start)
    end.linkTo(ticketRef.end)
    width = Dimension.fillToConstraints
}

internal fun ConstrainScope.constrainStubStart(ticketRef: ConstrainedLayoutReference) {
    top.linkTo(ticketRef.bottom)
    start.linkTo(ticketRef.start)
    end.linkTo(ticketRef.end)
    width = Dimension.fillToConstraints
}

internal fun ConstrainScope.constrainIgnoreTagTop() {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
}

internal fun ConstrainScope.constrainHotTag(tagRef: ConstrainedLayoutReference) {
    top.linkTo(tagRef.bottom)
    start.linkTo(tagRef.start)
}

/** A tap on the ticket hands the stub's coupon ids to the card's handler. */
internal fun ticketClickAction(
    onClick: (Long, Long) -> Unit,
    stubInfo: CouponComposeTicketStubInfo,
) = onClick(stubInfo.couponId, stubInfo.couponSlaveId)
