package com.torlanix.utils

/**
 * The coming-soon state of a product: listed from listingStartDateTime, sold from
 * sellingStartDateTime (epoch milliseconds); it is "coming soon" in between when isComingSoon is on.
 */
data class ComingSoonInfo(
    val sellingStartDateTime: Long,
    val listingStartDateTime: Long,
    val isShowSellingStartDateTime: Boolean,
    val isComingSoon: Boolean,
)
