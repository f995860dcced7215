/*
 * Builds localized labels for products that are not on sale yet and decides whether a
 * ComingSoonInfo is currently inside its coming-soon window. The two text functions turn epoch
 * milliseconds into a DateTimeFormatter value and put it into a string resource. isInSellingPeriod
 * checks a config flag and the item's own flag, then compares the device clock against the listing
 * and selling start times.
 */
package com.torlanix.utils

import android.content.Context

import com.torlanix.R
import com.torlanix.base.utils.datetimeformatter.DateTimeFormatter
import com.torlanix.productcard.repo.ProductCardConfig

import java.util.Date

fun getComingSoonText(
    context: Context,
    sellingStartDateTime: Long,
    isShowSellingStartDateTime: Boolean,
    isSellingStartDateWithTime: Boolean,
): String =
    if (isShowSellingStartDateTime) {
        // The minutes-only form is used only when isSellingStartDateWithTime is true. Otherwise
        // the formatter value itself fills the placeholder.
        val paramSellingStartDateTime = DateTimeFormatter.fromMillis(sellingStartDateTime)
        String.format(
            context.getString(R.string.product_coming_soon_text),
            if (isSellingStartDateWithTime) paramSellingStartDateTime.withMinutesOnly() else paramSellingStartDateTime,
        )
    } else {
        // When the date is hidden, a fixed text is returned and sellingStartDateTime is ignored.
        context.getString(R.string.salepage_coming_soon)
    }

fun getOnSaleTitle(
    context: Context,
    startTimeMillis: Long,
): String = String.format(
    context.getString(R.string.product_onsale_title),
    DateTimeFormatter.fromMillis(startTimeMillis).withMinutesOnly(),
)

fun ComingSoonInfo.isInSellingPeriod(context: Context): Boolean {
    val config = ProductCardConfig(context)
    // Both the feature flag from ProductCardConfig and the item's isComingSoon must hold,
    // otherwise the result is false regardless of time.
    if (!config.isComingSoonEnabled() || !isComingSoon) return false

    // Example: with listing start 1000 and selling start 2000, times 1000 and 1999 return true,
    // while 999 and 2000 return false.
    val currentTimeMillis = Date().time
    // The range includes the listing start and excludes the selling start, so the item stops
    // counting at the exact millisecond selling starts.
    return currentTimeMillis in listingStartDateTime..<sellingStartDateTime
}
