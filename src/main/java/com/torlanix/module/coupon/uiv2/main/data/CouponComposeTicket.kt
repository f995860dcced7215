package com.torlanix.module.coupon.uiv2.main.data

/**
 * One coupon as the coupon pages draw it: the ticket (left part of the card) and its stub (the
 * right part, with the date and the buttons).
 */
data class CouponComposeTicket(
    val info: CouponComposeTicketInfo,
    val stubInfo: CouponComposeTicketStubInfo,
)

/**
 * The ticket's texts: [label] over the tags, then the title (the discount), subtitle, description
 * and caption (count or threshold); [hasStub] marks a pinned coupon, which gets the HOT SALE tag.
 */
data class CouponComposeTicketInfo(
    val label: String,
    val tags: List<String>,
    val title: String,
    val subtitle: String,
    val description: String,
    val caption: String,
    val imageUrl: String,
    val hasStub: Boolean,
)

/**
 * The stub: the coupon it acts on, the date it shows and its buttons, drawn last to first.
 */
data class CouponComposeTicketStubInfo(
    val couponId: Long,
    val couponSlaveId: Long,
    val dateTime: CouponDateTime,
    val buttons: List<CouponButton>,
    val hideCountdown: Boolean = false,
    val alertTextVisibility: Boolean = false,
    val showSharedMark: Boolean = false,
)

/** The date a stub shows (epoch millis) and what it is the end of. */
data class CouponDateTime(
    val endTime: Long,
    val type: CouponDateTimeType,
)

/** Which period a stub's date ends: taking, using, or exchanging the coupon. */
enum class CouponDateTimeType {
    Take,
    Use,
    Exchange,
}

/** A stub button: its look, label and what it does. */
data class CouponButton(
    val type: ButtonType,
    val text: String,
    val action: ButtonAction,
)

/** A stub button's look. */
enum class ButtonType {
    Primary,
    Secondary,
    Disable,
}
