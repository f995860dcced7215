/*
 * Describes a booking pickup either as a date range or as a number of preparation days, and
 * renders the text that fits the chosen case.
 */
package com.torlanix.product.firstscreen.model

import com.torlanix.base.utils.datetimeformatter.DateTimeFormatter
import com.torlanix.data.model.gson.TorlanixDate

class BookingPickupDate(
    val prepareDays: Int = 0,
    val startDate: TorlanixDate? = null,
    val endDate: TorlanixDate? = null
) {
    val pickupDataType: BookingPickupDataType
        get() = if (startDate != null && endDate != null) {
            BookingPickupDataType.RANGE
        } else {
            BookingPickupDataType.EARLY
        }

    val displayText: String
        get() = when (pickupDataType) {
            BookingPickupDataType.RANGE -> DateTimeFormatter.fromDateRange(startDate, endDate).toString()
            BookingPickupDataType.EARLY -> prepareDays.toString()
        }
}
